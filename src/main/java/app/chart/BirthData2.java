package app.chart;

/**
 * Birth date, time and place as read by TabPagerAdapter.buildArguments. No seconds field is kept.
 */
public final class BirthData2 {
    public int day; //Day of the month
    public int month;
    public int year;
    public int hour;
    public int minute;
    public double longitude;
    public double latitude;
    public double timezone; //Timezone offset
    public double dst;
}
