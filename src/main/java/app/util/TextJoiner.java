/*
 * Starts a StringBuilder from two strings, so callers can keep appending to the returned builder.
 */
package app.util;

// Joins text pieces.
public final class TextJoiner {

    private TextJoiner() {
    }

    /** A builder holding first then second, for more to be appended. */
    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
