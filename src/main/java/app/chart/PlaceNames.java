/*
 * Plain pair of strings: a place's name and its further details.
 */
package app.chart;

public final class PlaceNames
{
    public String placeName;
    public String placeDetails;
}
