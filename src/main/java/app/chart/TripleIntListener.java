/*
 * Callback that receives a time as separate hour, minute and second.
 */
package app.chart;

public interface TripleIntListener {
    void onTimeChanged(int hour, int minute, int second);
}
