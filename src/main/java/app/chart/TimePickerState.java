/*
 * Saves a picker's hour and minute on top of the view's superclass state. The parcel constructor
 * must read in the order writeToParcel writes: the superclass state, then hour, then minute.
 */
package app.chart;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class TimePickerState extends View.BaseSavedState {
    /**
     * Kind 0 of ParcelCreator calls the parcel constructor below.
     */
    public static final Parcelable.Creator<TimePickerState> CREATOR = new ParcelCreator(0);
    public final int hour;
    public final int minute;

    public TimePickerState(Parcel parcel) {
        super(parcel);
        this.hour = parcel.readInt();
        this.minute = parcel.readInt();
    }

    @Override // android.view.View.BaseSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.hour);
        parcel.writeInt(this.minute);
    }

    public TimePickerState(Parcelable parcelable, int hour, int minute) {
        super(parcelable);
        this.hour = hour;
        this.minute = minute;
    }
}
