/*
 * Sets an expandable list's height from the owner's finished flag and ignores the height its
 * parent offers. When finished is set, width and height are exact, and the height is six header
 * sizes plus four _15sdp units. Otherwise both width and height are upper bounds, and the height
 * is three header sizes plus three units.
 */
package app.chart;

import android.content.Context;
import android.widget.ExpandableListView;

import com.tellato.brahmaved.R;

public final class MeasuredExpandableList extends ExpandableListView {
    public final Context context;
    public final ScheduleController owner;

    public MeasuredExpandableList(ScheduleController cont, Context context) {
        super(context);
        this.owner = cont;
        this.context = context;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Context context = this.context;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode;
        int multiplier;
        float height;
        float sum = context.getResources().getDimension(R.dimen._15sdp);
        if (this.owner.finished) {
            heightMode = MeasureSpec.EXACTLY;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            multiplier = 4;
            height = context.getResources().getDimension(R.dimen.headerSize) * 6.0F;
        } else {
            heightMode = MeasureSpec.AT_MOST;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            multiplier = 3;
            height = context.getResources().getDimension(R.dimen.headerSize) * 3.0F;
        }

        // For instance, headerSize 40 px and _15sdp 20 px give 240 + 80 = 320 px exactly when
        // finished, and at most 120 + 60 = 180 px otherwise.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)(height + sum * (float)multiplier), heightMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
