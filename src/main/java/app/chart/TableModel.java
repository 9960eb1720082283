/*
 * Plain data holder with no logic of its own: a screen fills the fields and TableView reads them
 * to lay out and draw the grid.
 */
package app.chart;

/**
 * Content and styling of a TableView. Arrays that are shorter than the rows or columns fall back
 * to entry 0 where TableView reads them.
 */
public final class TableModel {
    // Content
    public String[][] cells;
    public int[] columnWidths;
    public int[] rowHeights;
    public boolean[] boldRows;

    // Styling
    public int lineColor;
    public int lineWidth;
    public int[][] textColors;
    public int[] textSizes;
    public int[] alignments;
    public int[] highlightColors;
    public int[] rowColors;
    // Columns whose values are drawn in colour; null draws every cell plainly.
    public boolean[] highlightedColumns;

    // Top left corner of the table in the view
    public int startX;
    public int startY;
}
