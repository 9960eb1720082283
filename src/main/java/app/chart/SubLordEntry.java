package app.chart;

/**
 * Immutable holder; all three values are fixed at construction.
 */
public final class SubLordEntry {
    public final double longitude;
    public final int sign, house;

    public SubLordEntry(int sign, int house, double longitude) {
        this.longitude = longitude;
        this.sign = sign;
        this.house = house;
    }
}
