package com.tellato.brahmaved;

/** State shared by the screens for the life of the process. */
public final class StaticDeclaration {

    private StaticDeclaration() {
    }

    /**
     * The expanded group of each of the chart screen's four expandable lists (-1: none), kept
     * while the lists are rebuilt; a newly opened chart resets it to four -1.
     */
    public static int[] expandedPositions = {-1, -1, -1, -1};

    /** Whether the home screen has already recreated itself once in this process. */
    public static boolean recreated;
}
