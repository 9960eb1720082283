/*
 * Click listener whose route is fixed at construction: onClick sends id 0 to onSelected, id 1 to
 * onDismissed, and ignores any other id.
 */
package app.chart;

import android.view.View;

public final class ButtonClickListener
    implements android.view.View.OnClickListener
{

    /**
     * Final, so a listener keeps the same route for its whole life.
     */
    public final int buttonId;

    @Override
    public final void onClick(View v)
    {
        switch(buttonId)
        {
        default:
            return;

        case 0: // '\0'
            onSelected(v);
            return;

        case 1: // '\001'
            onDismissed(v);
            break;
        }
    }

    private final void onSelected(View view)
    {
    }

    private final void onDismissed(View view)
    {
    }

    public ButtonClickListener(int i)
    {
        buttonId = i;
    }
}
