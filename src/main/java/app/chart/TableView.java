/*
 * A View that draws a grid of text cells. setContent and applyStyle copy content and style arrays
 * into the TableModel. onDraw walks rows down from model.startY and cells right from model.startX,
 * and paints each cell in layers: an optional bold-row fill, an optional header fill, a border,
 * then its text, word-wrapped to the cell width and spaced evenly over its height. Widths,
 * heights, sizes and alignments fall back to their first entry when an array is shorter than the
 * table. The PaintSet3 paints are shared by all cells and changed cell by cell, so each cell sets
 * the state it needs before drawing.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import app.astro.ChartCalculator;
import app.util.TextJoiner;
import com.tellato.brahmaved.R;

import java.util.ArrayList;

// Tabellendarstellung
public final class TableView extends View {
	/**
	 * Written by setContent, applyStyle and the constructor, and read on every onDraw.
	 */
	public final TableModel model;
	public final BoardLayout style;
	public final PaintSet3 paints;
	public final ChartCalculator measurer;
	/**
	 * Assigned at the start of each onDraw; null until the first draw.
	 */
	public Canvas canvas;
	
	/**
	 * oContentTableStrings must have at least one row, because its first row sets the column
	 * count. Widths, heights and bold flags are copied by value. Nothing is invalidated here, so
	 * new content appears on the next draw.
	 */
	public final void setContent(int[] oContentTableColumnsWidths, int[] oContentTableRowsHeights, boolean[] oContentTableBoldParameters, String[][] oContentTableStrings) {
		model.columnWidths = new int[oContentTableColumnsWidths.length];
		model.rowHeights = new int[oContentTableRowsHeights.length];
		model.boldRows = new boolean[oContentTableBoldParameters.length];
		
		System.arraycopy(oContentTableColumnsWidths, 0, model.columnWidths, 0, oContentTableColumnsWidths.length);
		System.arraycopy(oContentTableRowsHeights, 0, model.rowHeights, 0, oContentTableRowsHeights.length);
		System.arraycopy(oContentTableBoldParameters, 0, model.boldRows, 0, oContentTableBoldParameters.length);
		// arraycopy on a two-dimensional array copies row references, so the inner rows allocated
		// here are discarded and model.cells shares its row arrays with the caller.
		model.cells = new String[oContentTableStrings.length][oContentTableStrings[0].length];
		System.arraycopy(oContentTableStrings, 0, model.cells, 0, oContentTableStrings.length);
	}
	
	/**
	 * Every array needs at least one element, since entry 0 is read at once. Column title colors
	 * become highlightColors (bold-row fills, by row), row title colors become rowColors (header
	 * fills, by row), wrap positions become alignments (by column), and cell colors become
	 * textColors.
	 */
	public final void applyStyle(int aTableLineColor, int oTableLineWidth, int[] oTableColumnsTitleColors,
					int[] oTableCellsTextsWrapPositions, int[][] oTableCellsColors, int[] aTableCellsEinheitensTextSizes,
					int[] oTableRowsTitleColors) {
		model.lineColor = aTableLineColor;
		model.lineWidth = oTableLineWidth;
		model.textColors = new int[oTableCellsColors.length][oTableCellsColors[0].length];
		model.textSizes = new int[aTableCellsEinheitensTextSizes.length];
		model.alignments = new int[oTableCellsTextsWrapPositions.length];
		model.highlightColors = new int[oTableColumnsTitleColors.length];
		model.rowColors = new int[oTableRowsTitleColors.length];
		System.arraycopy(oTableCellsColors, 0, model.textColors, 0, oTableCellsColors.length);
		System.arraycopy(aTableCellsEinheitensTextSizes, 0, model.textSizes, 0, aTableCellsEinheitensTextSizes.length);
		System.arraycopy(oTableCellsTextsWrapPositions, 0, model.alignments, 0, oTableCellsTextsWrapPositions.length);
		System.arraycopy(oTableColumnsTitleColors, 0, model.highlightColors, 0, oTableColumnsTitleColors.length);
		System.arraycopy(oTableRowsTitleColors, 0, model.rowColors, 0, oTableRowsTitleColors.length);
		// (Colors sind intern nur int.)
		paints.strokePaint.setStrokeWidth(model.lineWidth);
		// Only entry 0 of each array goes into the paints here; per-row and per-cell values are
		// applied later by onDraw and prepareCell.
		paints.strokePaint.setColor(model.lineColor);
		paints.fillPaint.setColor(model.highlightColors[0]);
		paints.headerPaint.setColor(model.rowColors[0]);
		paints.textPaint.setTextSize(model.textSizes[0]);
		paints.textPaint.setColor(model.textColors[0][0]);
		// Re-measured because the text size just changed; onDraw uses charWidth for the side
		// margins and the right-aligned offset.
		paints.charWidth = measurer.measureWidth("W", paints.textPaint);
	}
	
	/**
	 * Loads one cell's text color and size into the shared text paint and returns its alignment:
	 * onDraw treats 0 as left, 2 as right and any other value as centered. Sizes and alignments
	 * are per column and fall back to entry 0, e.g. textSizes {30, 24} gives 24 for column 1 and
	 * 30 for column 3.
	 */
	public final int prepareCell(int oRowIndex, int oCellIndex) {
		int theTextColor = model.textColors[0][0];
		int theTextSize = model.textSizes[0];
		int theTextAlignment = model.alignments[0];
		
		// A single color in the first row means one color for the whole table; with more,
		// textColors is read by row and column and must cover every cell drawn.
		if (model.textColors[0].length > 1) {
			theTextColor = model.textColors[oRowIndex][oCellIndex];
		}
		
		if (model.textSizes.length > oCellIndex) {
			theTextSize = model.textSizes[oCellIndex];
		}
		
		if (model.alignments.length > oCellIndex) {
			theTextAlignment = model.alignments[oCellIndex];
		}
		
		paints.textPaint.setColor(theTextColor);
		paints.textPaint.setTextSize(theTextSize);
		return theTextAlignment;
	}
	
	@Override
	public final void onDraw(Canvas aCanvas) {
		super.onDraw(aCanvas);
		canvas = aCanvas;
		// Cell positions are running sums of the row heights and column widths already drawn.
		int theCurrentY = model.startY;
		int theCellHeight;
		
		// The column count comes from the first row of cells, so every row needs at least that
		// many entries.
		for (int oRowIndex = 0; oRowIndex < model.cells.length; oRowIndex++) {
			int theCurrentX = model.startX;
			// Höhe der aktuellen Zeile:
			theCellHeight = model.rowHeights[0];
			// Rows past the array use entry 0, e.g. rowHeights {60, 40} gives row 3 a height of
			// 60; column widths below follow the same rule.
			if (model.rowHeights.length > oRowIndex) {
				theCellHeight = model.rowHeights[oRowIndex];
			}
			
			for (int oCellIndex = 0; oCellIndex < model.cells[0].length; oCellIndex++) {
				// Breite der aktuellen Spalte:
				int theCellWidth = model.columnWidths[0];
				if (model.columnWidths.length > oCellIndex) {
					theCellWidth = model.columnWidths[oCellIndex];
				}
				
				Rect theCell = new Rect(theCurrentX, theCurrentY, theCurrentX + theCellWidth,
							   theCurrentY + theCellHeight);
				
				// The layer order means a non-transparent header color covers the bold fill, and
				// the border stays on top of both.
				if (model.boldRows.length > oRowIndex) {
					if (model.boldRows[oRowIndex]) { // fett dargestellte Zeile hinterlegen
						int theCurrentColor = model.highlightColors[0];
						if (model.highlightColors.length > oRowIndex) {
							theCurrentColor = model.highlightColors[oRowIndex];
						}
						paints.fillPaint.setColor(theCurrentColor);
						canvas.drawRect(theCell, paints.fillPaint);
					}
				}
				// A zero color, or a row past the rowColors array, gets no header fill.
				int headerColor = 0;
				if (model.rowColors.length > oRowIndex) {
					headerColor = model.rowColors[oRowIndex];
				}
				
				if (headerColor != 0) {
					paints.headerPaint.setColor(headerColor);
					canvas.drawRect(theCell, paints.headerPaint);
				}
				// Rahmen der Zelle:
				canvas.drawRect(theCell, paints.strokePaint);
				
				// This path colors digits in flagged columns and skips null or empty cells; the
				// other path draws every cell in the single text paint.
				if (model.highlightedColumns != null) {
					// Text der aktuellen Zelle:
					String theCellContent = model.cells[oRowIndex][oCellIndex];
					int theTextAlignment = prepareCell(oRowIndex, oCellIndex);
					// Re-measured at this cell's size. maxWidth keeps one charWidth margin on each
					// side, e.g. a 200-pixel cell with charWidth 20 leaves 160.
					paints.charWidth = measurer.measureWidth("W", paints.textPaint);
					// Höhe des Textes ermitteln.
					float theTextHeight = measurer.measureHeight(theCellContent, paints.textPaint);
					// Die max. Breite aus der aktuellen Zelle abzüglich der Ränder zu beiden Seiten
					// entnehmen:
					int maxWidth = (int) (theCell.width() - 2 * paints.charWidth);
					ArrayList<String> theTextLines;
					// A null or empty cell gets only its fills and border.
					if (theCellContent != null && !theCellContent.isEmpty()) {
						theTextLines = new ArrayList<>();
						// Vor dem Zeilenumbruch splitten:
						String[] paragraphs = theCellContent.split("\n");
						
						// Each newline-separated paragraph is wrapped on its own and ends by
						// adding its pending line, so a blank paragraph yields an empty line.
						for (String paragraph : paragraphs) {
							// (zum Suchen nach Leerzeichen innerhalb eines Absatzes)
							String[] words = paragraph.split(" ");
							// Bisher ist die Textzeile noch leer.
							String theCellLine = "";
							
							// Greedy wrapping: a word joins the line while the joined text,
							// measured with its separating space, still fits maxWidth. The first
							// word is measured with a leading space that trim then removes.
							for (int i = 0; i < words.length; i++) {
								if (measurer.measureWidth(
										TextJoiner.concat(theCellLine, " ").append(words[i]).toString(),
										paints.textPaint) <= maxWidth) {
									theCellLine = TextJoiner.concat(theCellLine, " ").append(words[i])
												  .toString().trim();
								} else {
									// Das aktuelle Wort passt nicht in die Zelle.
									if (measurer.measureWidth(words[i], paints.textPaint) > maxWidth) {
										// Ein einzelnes Wort ist breiter als die zulässige Zeilenbreite:
										// zeichenweise um das letzte Zeichen kürzen, bis es passt.
										int theCurrentLetterIndex = words[i].length();
										// The word is cut one character at a time from the end
										// until it fits; the cut characters are not carried to a
										// new line.
										String theCurrentLine = words[i];
										while (measurer.measureWidth(theCurrentLine,
												paints.textPaint) > maxWidth) {
											// 1. Das letzte Zeichen löschen.
											theCurrentLetterIndex -= 1;
											// Stops the loop if maxWidth is negative, which
											// happens in a cell narrower than two charWidths,
											// where even an empty string is too wide.
											if (theCurrentLetterIndex < 0) {
												break;
											}
											// 2. Substring verkürzen:
											theCurrentLine = theCurrentLine.substring(0, theCurrentLetterIndex);
										}
										theCurrentLine = theCurrentLine.trim();
										theTextLines.add(theCurrentLine);
										theCellLine = "";
									} else {
										// Standardverfahren
										theTextLines.add(theCellLine.trim());
										// neue Zeile mit dem aktuellen Wort beginnen
										theCellLine = words[i]; // ohne leerzeichen davor.
									}
								}
							}
							// wenn eine Textzeile komplett ist und hinzugefügt werden soll:
							theTextLines.add(theCellLine.trim());
						}
						// <<< Zeilenumbrüche gesetzt
						
						// Darstellen dieser Linien:
						// Yposition (Grundlinie)
						float theTextYPosition = theCurrentY + (theCellHeight)
												 / (theTextLines.size() + 1) +
												 theTextHeight / 2f;
						// Lines step by cellHeight / (lines + 1) in integer division, and the
						// first baseline adds half the height measured for the whole cell text.
						// For example, a height of 90 with two lines puts the baselines 30 and 60
						// below the top, each plus that half height.
						for (String oLine : theTextLines) {
							float theTextXPosition = theCell.centerX()
														- measurer.measureWidth(oLine, paints.textPaint)
														/ 2f; // zentriert
							// Left alignment indents by style.basePadding; right alignment keeps one
							// charWidth from the right edge.
							if (theTextAlignment == 0) {
								// linksbündig
								theTextXPosition = theCurrentX + style.basePadding;
							} else if (theTextAlignment == 2) {
								// rechtsbündig
								theTextXPosition = theCurrentX + (theCellWidth) - paints.charWidth
												   - measurer.measureWidth(oLine,
												   paints.textPaint);
							}
							
							// Set both ways on every line because the shared paint would otherwise
							// keep the previous row's bold state.
							if (model.boldRows.length > oRowIndex && model.boldRows[oRowIndex]) {
								paints.textPaint.setFakeBoldText(true); // Fettung im canvas
							} else {
								paints.textPaint.setFakeBoldText(false); // keine Fettung im canvas
							}
							
							// Text schreiben:
							if (model.highlightedColumns[oCellIndex]) {
								// Ziffern, die farbig hervorgehoben werden:
								TextPaint thePaintOfCell = paints.textPaint;
								// The decimal strings of these numbers are searched in this order.
								// From the next declaration to the end of this block, paints names
								// the local array, so the cell's own paint is reached through
								// thePaintOfCell.
								int[] heights = new int[]{ 5, 8, 9, 12 };
								
								// Die Paints übernehmen Schrift, Stil und Größe des Textpaints der Zelle.
								TextPaint[] paints = new TextPaint[]{
										new TextPaint(),
										new TextPaint(),
										new TextPaint(),
										new TextPaint(),
										new TextPaint() };
								// set copies typeface, size and the other attributes, so the
								// digits differ from the cell text only in color and bold.
								paints[0].set(thePaintOfCell);
								paints[1].set(thePaintOfCell);
								paints[2].set(thePaintOfCell);
								paints[3].set(thePaintOfCell);
								
								// Entries 0 and 2 get the positive value color, and 1 and 3 the
								// negative one.
								paints[0].setColor(getResources().getColor(R.color.positiveValColor, null));
								paints[1].setColor(getResources().getColor(R.color.negativeValColor, null));
								paints[2].setColor(getResources().getColor(R.color.positiveValColor, null));
								paints[3].setColor(getResources().getColor(R.color.negativeValColor, null));
								
								paints[0].setFakeBoldText(true);
								paints[1].setFakeBoldText(true);
								paints[2].setFakeBoldText(true);
								paints[3].setFakeBoldText(true);
								
								// Draws the text before the first match, then the match in its
								// colored paint, and keeps only the text after it. For the line "3
								// 5 7", it draws "3 " and "5", and " 7" remains for later
								// searches. Only the first occurrence of each string is colored.
								if (oLine.contains(String.valueOf(heights[0]))) {
									String firstPart = oLine.substring(0,
											oLine.indexOf(String.valueOf(heights[0])));
									float z = thePaintOfCell.measureText(firstPart);
									canvas.drawText(firstPart, theTextXPosition, theTextYPosition, thePaintOfCell);
									theTextXPosition += z;
									canvas.drawText(String.valueOf(heights[0]), theTextXPosition, theTextYPosition,
											paints[0]);
									z = paints[0].measureText(String.valueOf(heights[0]));
									theTextXPosition += z;
									oLine = oLine
											.substring(oLine.indexOf(String.valueOf(heights[0])) + 1);
								}
								// Same steps for the next number, searched only in the text left
								// after the previous match.
								if (oLine.contains(String.valueOf(heights[1]))) {
									String firstPart = oLine.substring(0,
											oLine.indexOf(String.valueOf(heights[1])));
									float z = thePaintOfCell.measureText(firstPart);
									canvas.drawText(firstPart, theTextXPosition, theTextYPosition, thePaintOfCell);
									theTextXPosition += z;
									canvas.drawText(String.valueOf(heights[1]), theTextXPosition, theTextYPosition,
											paints[1]);
									z = paints[1].measureText(String.valueOf(heights[0]));
									theTextXPosition += z;
									oLine = oLine
											.substring(oLine.indexOf(String.valueOf(heights[1])) + 1);
								}
								if (oLine.contains(String.valueOf(heights[2]))) {
									String firstPart = oLine.substring(0,
											oLine.indexOf(String.valueOf(heights[2])));
									float z = thePaintOfCell.measureText(firstPart);
									canvas.drawText(firstPart, theTextXPosition, theTextYPosition, thePaintOfCell);
									theTextXPosition += z;
									canvas.drawText(String.valueOf(heights[2]), theTextXPosition, theTextYPosition,
											paints[2]);
									z = paints[2].measureText(String.valueOf(heights[0]));
									theTextXPosition += z;
									oLine = oLine
											.substring(oLine.indexOf(String.valueOf(heights[2])) + 1);
								}
								if (oLine.contains(String.valueOf(heights[3]))) {
									String firstPart = oLine.substring(0,
											oLine.indexOf(String.valueOf(heights[3])));
									float z = thePaintOfCell.measureText(firstPart);
									canvas.drawText(firstPart, theTextXPosition, theTextYPosition, thePaintOfCell);
									theTextXPosition += z;
									canvas.drawText(String.valueOf(heights[3]), theTextXPosition, theTextYPosition, paints[3]);
									// "12" has two characters, so two are skipped when cutting the
									// remainder.
									z = paints[3].measureText("12");
									theTextXPosition += z;
									oLine = oLine
												   .substring(
														   oLine.indexOf(String.valueOf(heights[3])) +
														   2);
								}
								// Draws whatever follows the last match, or the whole line if
								// nothing matched, in the cell paint.
								canvas.drawText(oLine, theTextXPosition, theTextYPosition, thePaintOfCell);
							} else {
								// highlightedColumns is indexed by column, so it needs an entry
								// for every column.
								canvas.drawText(oLine, theTextXPosition, theTextYPosition, paints.textPaint);
							} // Text schreiben
							
							// Einzelne Linien untereinanderschreiben:
							theTextYPosition += theCellHeight / (theTextLines.size() + 1);
						}
					}
				} else {
					// Text der aktuellen Zelle:
					String theCellContent = model.cells[oRowIndex][oCellIndex];
					// split is called on the cell text directly, so every cell must be non-null;
					// an empty string yields one empty line.
					int theTextAlignment = prepareCell(oRowIndex, oCellIndex);
					// Höhe des Textes ermitteln.
					float theTextHeight = measurer.measureHeight(theCellContent, paints.textPaint);
					// Breite des Zeichens "W":
					paints.charWidth = measurer.measureWidth("W", paints.textPaint);
					// Die max. Breite aus der aktuellen Zelle abzüglich der Ränder zu beiden Seiten
					// entnehmen:
					int maxWidth = (int) (theCell.width() - 2 * paints.charWidth);
					ArrayList<String> theTextLines;
					theTextLines = new ArrayList<>();
					// vor dem Zeilenumbruch splitten:
					String[] paragraphs = theCellContent.split("\n");
					
					for (String paragraph : paragraphs) { // ...innerhalb eines Absatzes
						String[] words = paragraph.split(" ");
						// Bisher ist die Textzeile noch leer.
						String theCellLine = "";
						
						for (int i = 0; i < words.length; i++) {
							if (measurer.measureWidth(
									TextJoiner.concat(theCellLine, " ").append(words[i]).toString(),
									paints.textPaint) <= maxWidth) {
								theCellLine = TextJoiner.concat(theCellLine, " ").append(words[i])
											  .toString().trim();
							} else {
								// Das aktuelle Wort passt nicht in die Zelle.
								if (measurer.measureWidth(words[i], paints.textPaint) > maxWidth) {
									// Ein einzelnes Wort ist breiter als die zulässige Zeilenbreite:
									// zeichenweise um das letzte Zeichen kürzen, bis es passt.
									int theCurrentLetterIndex = words[i].length();
									String theCurrentLine = words[i];
									while (measurer
												   .measureWidth(theCurrentLine, paints.textPaint) >
										   maxWidth) {
										// 1. Das letzte Zeichen löschen.
										theCurrentLetterIndex -= 1;
										if (theCurrentLetterIndex < 0) {
											break;
										}
										// 2. Substring verkürzen:
										theCurrentLine = theCurrentLine
														 .substring(0, theCurrentLetterIndex);
									}
									theCurrentLine = theCurrentLine.trim();
									theTextLines.add(theCurrentLine);
									theCellLine = "";
								} else {
									// Standardverfahren
									theTextLines.add(theCellLine.trim());
									theCellLine = words[i]; // ohne leerzeichen davor.
								}
							}
						}
						// wenn eine Textzeile komplett ist und hinzugefügt werden soll:
						theTextLines.add(theCellLine.trim());
					}
					// <<< Zeilenumbrüche gesetzt
					
					// Darstellen dieser Linien:
					float theTextYPosition = // Yposition (Grundlinie)
											 theCurrentY + (theCellHeight)
											   / (theTextLines.size() + 1) + theTextHeight / 2f;
					// Placement follows the same rules as the highlighted path.
					for (String oLine : theTextLines) {
						float theTextXPosition = theCell.centerX()
													- measurer.measureWidth(oLine, paints.textPaint)
													/ 2f; // zentriert
						if (theTextAlignment == 0) {
							// linksbündig
							theTextXPosition = theCurrentX + style.basePadding;
						} else if (theTextAlignment == 2) {
							// rechtsbündig
							theTextXPosition = theCurrentX + (theCellWidth) - paints.charWidth
											   - measurer.measureWidth(oLine,
											   paints.textPaint);
						}
						
						if (model.boldRows.length > oRowIndex &&
							model.boldRows[oRowIndex]) {
							paints.textPaint.setFakeBoldText(true); // Fettung im canvas
						} else {
							paints.textPaint.setFakeBoldText(false); // keine Fettung im canvas
						}
						
						// Text schreiben:
						canvas.drawText(oLine, theTextXPosition, theTextYPosition, paints.textPaint);
						// Einzelne Linien untereinanderschreiben:
						theTextYPosition += theCellHeight / (theTextLines.size() + 1);
					}
				}
				// Weiter in einer Zeile:
				theCurrentX = theCurrentX + theCellWidth;
			} // für jede Spalte
			// zur nächsten Zeile:
			theCurrentY = theCurrentY + theCellHeight;
		} // für jede Zeile
	}
	
	/**
	 * Sets default styling from BoardLayout. No cells, widths, heights or bold flags are set here;
	 * those come from setContent.
	 */
	public TableView(Context oContext) {
		super(oContext);
		model = new TableModel();
		BoardLayout settings = new BoardLayout(oContext);
		int theSpaceBetweenCells = settings.gap;
		int theNumberSpace = settings.basePadding;
		style = settings;
		paints = new PaintSet3();
		measurer = new ChartCalculator(oContext);
		
		// +++ Standardwerte für das Styling laden:
		model.startX = theNumberSpace;
		model.startY = theSpaceBetweenCells;
		model.lineColor = 0xff000000;
		model.lineWidth = style.smallSize;
		// Single-entry arrays act as whole-table defaults, and alignment 0 draws left-aligned.
		model.textColors = new int[][]{ new int[]{ style.darkColor } };
		model.textSizes = new int[]{ style.tallMargin };
		model.highlightColors = new int[]{ style.highlightColor };
		// With one entry, row 0 gets the accent header fill unless the accent color is 0.
		model.rowColors = new int[]{ style.accentColor };
		model.alignments = new int[]{ 0 };
		// Paints anlegen:
		paints.strokePaint = new Paint();
		paints.fillPaint = new Paint();
		paints.headerPaint = new Paint();
		paints.textPaint = new TextPaint();
		paints.strokePaint.setStrokeWidth(model.lineWidth);
		paints.strokePaint.setStyle(Paint.Style.STROKE);
		paints.strokePaint.setColor(model.lineColor);
		paints.strokePaint.setAntiAlias(true);
		
		paints.fillPaint.setStyle(Paint.Style.FILL);
		paints.fillPaint.setColor(model.highlightColors[0]);
		
		paints.headerPaint.setStyle(Paint.Style.FILL);
		paints.headerPaint.setColor(model.rowColors[0]);
		
		paints.textPaint.setTextSize(model.textSizes[0]);
		paints.textPaint.setStyle(Paint.Style.FILL);
		paints.textPaint.setColor(model.textColors[0][0]);
		paints.textPaint.setAntiAlias(true);
		paints.textPaint.setTypeface(Typeface.SANS_SERIF);
		// Measured after the size and typeface are set, since it depends on both.
		paints.charWidth = measurer.measureWidth("W", paints.textPaint);
		updateReferences();
	}
	
	/**
	 * The table origin follows style.basePadding and style.gap.
	 */
	private void updateReferences() {
		model.startX = style.basePadding;
		model.startY = style.gap;
	}
}
