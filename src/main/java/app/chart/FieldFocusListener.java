/*
 * Focus listener routed by the index fixed at construction: index 0 passes each focus change, with
 * its hasFocus flag, to onFocusUpdate, and every other index returns at once.
 */
package app.chart;

import android.view.View;

public final class FieldFocusListener
    implements android.view.View.OnFocusChangeListener
{

    /**
     * Final, so the route cannot change after construction.
     */
    public final int index;

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        switch(index)
        {
        default:
            return;

        case 0: // '\0'
            onFocusUpdate(view, hasFocus);
            break;
        }
    }

    private final void onFocusUpdate(View view, boolean hasFocus)
    {
    }

    private final void onFocusReset(View view, boolean hasFocus)
    {
    }

    public FieldFocusListener(int i)
    {
        index = i;
    }
}
