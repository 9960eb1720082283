package app.chart;

import app.astro.ChartCalculator;
import app.astro.time.JulianDate;

/**
 * The chart record: birth date, time and place, with what the screens keep beside them (saved
 * file, notes, horary number, the saved rectified time and ruling-planet place). Every birth-data
 * holder of the screens and tabs is this class.
 */
public final class BirthData2 {
    public String name;
    public int day; //Day of the month
    public int month;
    public int year;
    public int hour;
    public int minute;
    public int second;
    /** hour + minute / 60 + second / 3600. */
    public double decimalHour;
    public String placeOfBirth;
    public String gender;
    /** Decimal degrees, east and north positive. */
    public double longitude;
    public double latitude;
    public double timezone; //Timezone offset
    public double dst;
    /** KP horary number 1 to 249; -1 when the chart has none. */
    public int prashna;
    public String notes;
    public String events;
    /** Saved file name; empty for an unsaved chart. */
    public String fileName;
    /** Load order of the record in a list of saved charts. */
    public int index;
    /** The chart moment. */
    public JulianDate julianDate;
    /** Julian day saved with the chart (rectified time); 0 when none. */
    public double julianDay;
    /** Ruling-planet moment (Julian day) and its place. */
    public double rp;
    public double rpLongitude;
    public double rpLatitude;
    public double rpTimezone;
    public double rpDst;
    public double ascendant;
    /** Selected divisional chart, -1 for none. */
    public int divisionIndex;
    /** The birth chart computed from this record. */
    public ChartCalculator viewer;
}
