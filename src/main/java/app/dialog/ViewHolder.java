/*
 * Plain holder tying each dialog button to its Message. A click sends that message through handler
 * and the dialog is then dismissed, so handler and dialog must be set before any click.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * The buttons of a dialog with the message each one sends when clicked, the handler that delivers
 * them and the dialog that the handler dismisses afterwards (ViewActionListener's default branch).
 */
public final class ViewHolder {
    public Button positiveButton;
    public Message positiveMessage;
    public Button negativeButton;
    public Message negativeMessage;
    public Button neutralButton;
    public Message neutralMessage;
    public Handler handler;
    public DialogInterface dialog;
}
