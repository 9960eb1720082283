package app.chart;

/*
    Receives the hours, minutes and seconds of the time selected by the user.
 */
public interface TimeCallback {
    /**
     * Called only from the dialog's "Set Time" button, and only when a callback was given.
     */
    void onTimeSelected(final int hours, final int minutes, final int seconds);
}
