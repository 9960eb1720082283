package app.ui;

/** The twelve labels of one small sign chart and the sign its first house stands in. */
public final class Drawable2 {
    /** The sign (0-11) of the chart's first house. */
    public int index;
    /** One label per sign, from Aries. */
    public String[] labels;
}
