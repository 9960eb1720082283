package chart;

/**
 * Result of an Ashtakoota match made by ChartMatcher. Each koota row holds three strings: the
 * first (bride's) Moon's value, the second (groom's) Moon's value, and the points, which always
 * parse as a float.
 */
public final class ChartSummary {
    // The eight kootas, worth 1, 2, 3, 4, 5, 6, 7 and 8 points at most (36 in all).
    public String[] varna;
    public String[] vasya;
    public String[] tara;
    public String[] yoni;
    public String[] maitri;
    public String[] gana;
    public String[] bhakoot;
    public String[] nadi;
    /** Extra row: {"Total", "36", total points}. */
    public String[] totals;
    /** Rating of the total, e.g. "Good match". */
    public String heading;
    /** The doshas found (nadi, bhakoot) or that none was found. */
    public String commentary;
    /** One-line verdict: the total and its rating. */
    public String summary;
    /** 0 when a nadi or bhakoot dosha is found (the koota scores 0), 1 otherwise. */
    public int resultCode;
}
