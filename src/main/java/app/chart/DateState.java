/*
 * Plain holder of a Julian date, an ayanamsa table, and hour, coordinate, timezone and dst values.
 */
package app.chart;

import app.astro.time.AyanamsaTable;
import app.astro.time.JulianDate;

public final class DateState
{
     public JulianDate dateTime;
     public AyanamsaTable settings;

	 public double hour;
	 public double longitude;
	 public double latitude;
	 public double timezone;
	 public double dst;
}
