/*
 * Click listener that dispatches on the type fixed at construction and casts target to the
 * matching owner: 0 counts clicks on a Locked screen, 1 opens StarReference from MMStarDetails, 2
 * toggles AM/PM on a TimePicker, and 3 shows a toast for a list adapter. Any other type handles a
 * dialog's buttons through a ViewHolder. A target of the wrong type for its code throws
 * ClassCastException.
 */
package app.chart;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.tellato.brahmaved.Locked;
import com.tellato.brahmaved.MMStarDetails;
import com.tellato.brahmaved.StarReference;
import com.tellato.brahmaved.TimePicker;
import com.tellato.brahmaved.UserList;
import com.tellato.brahmaved.choice;

import app.dialog.ViewHolder;

public final class ViewActionListener
    implements android.view.View.OnClickListener
{

    public final int type;
    public final Object target;

    @Override
    public final void onClick(View v)
    {
        switch(type)
        {
        case 0: // '\0'
            // The count is compared for equality, so only the 24th click opens the choice screen
            // and finishes this one; later clicks keep counting with no effect.
            if(++((Locked) (Locked)target).failCount == 24)
            {
                ((Locked) target).startActivity(new Intent(((Locked) (Locked)target), choice.class));
                ((Locked) target).finish();
            }
            return;

        case 1: // '\001'
            ((MMStarDetails)target).startActivity(new Intent(((Context) ((MMStarDetails)target)), StarReference.class));
            return;

        case 3: // '\003'
            // The toast uses the application of the adapter's controller; duration 0 is
            // Toast.LENGTH_SHORT.
            Toast.makeText(((UserList)((NodeListAdapter)target).controller).getApplication(), "Clicked on Send Mail", 0).show();
            return;

        case 2: // '\002'
        {
            TimePicker timepicker = (TimePicker)target;
            timepicker.requestFocus();
            boolean flag = timepicker.isAm;
            int hour = timepicker.hour;
            // switch the stored hour between the morning and afternoon half of the day
            if(flag)
            {
                // With isAm true, hour 9 becomes 21; with it false, 21 becomes 9; an hour already
                // in the target half stays as it is.
                if(hour < 12)
                    timepicker.hour = hour + 12;
            } else
            if(hour >= 12)
                timepicker.hour = hour - 12;
            // The flag flips after the hour changes, and the label follows the new value: true
            // shows amText, false pmText.
            boolean flag2 = timepicker.isAm = !flag;
            timepicker.amPmLabel.setText(flag2 ? timepicker.amText : timepicker.pmText);
            timepicker.updateTime();
            return;
        }

        default:
        {
            Message message;
            // At most one message is sent: the first button that matches the clicked view and has
            // a stored message wins, and Message.obtain sends a copy so the stored message can be
            // sent again on a later click.
            if(v == ((ViewHolder)target).positiveButton && ((ViewHolder)target).positiveMessage != null)
            {
                message = Message.obtain(((ViewHolder)target).positiveMessage);
            } else
            {
                message = null;
                if(v == ((ViewHolder)target).negativeButton && ((ViewHolder)target).negativeMessage != null)
                {
                    message = Message.obtain(((ViewHolder)target).negativeMessage);
                } else
                if(v == ((ViewHolder)target).neutralButton && ((ViewHolder)target).neutralMessage != null)
                    message = Message.obtain(((ViewHolder)target).neutralMessage);
            }
            if(message != null)
                message.sendToTarget();
            ((ViewHolder) target).handler.obtainMessage(1, ((ViewHolder) target).dialog).sendToTarget();
            return;
        }
        }
    }

    public ViewActionListener(Object obj, int i)
    {
        type = i;
        target = obj;
    }
}
