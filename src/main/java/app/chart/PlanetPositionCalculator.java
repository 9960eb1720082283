/*
 * Derives chart angles for a date and place by combining a PanchangaCalendar's sidereal value and
 * sunrise with a ChartCalculator run at that sunrise. siderealLongitude writes cachedTropical and
 * cachedOffset on each call and then reads them back, so overlapping calls on one instance share
 * those two fields. nakshatraPada runs computeHouseSigns and checks the result against the order
 * and pairIndices tables of BoardLayout, giving one of four results.
 */
package app.chart;

import android.content.Context;

import app.astro.ChartCalculator;
import app.astro.time.JulianDate;

public final class PlanetPositionCalculator
{
    /**
     * Value from getSiderealMinutes in the latest siderealLongitude call.
     */
    public double cachedTropical;
    /**
     * First planet longitude of the sunrise chart from the latest call.
     */
    public double cachedOffset;
    public final BoardLayout tables;
    public final ChartCalculator astroMath;
    public final Context context;

    /**
     * Each call computes both cached values afresh from its own date and place.
     */
    public final double siderealLongitude(JulianDate jd, double lat, double lon, double alt, double daylightSaving)
    {
        double longitudeCorrection = 0.0D;
        double tropicalLong;

        // Recomputed on every call, so a later call with another date or place gets its own values.
        {
            Context context = this.context;
            PanchangaCalendar pc = new PanchangaCalendar(context, jd, lat, lon, alt,daylightSaving);
            cachedTropical = pc.getSiderealMinutes();

            double localRise = pc.getSunrise();
            int hour = (int)localRise;
            double minuteFraction = (localRise - hour) * 60.0D;
            int minute = (int)minuteFraction;
            int second = (int)((minuteFraction - minute) * 60D);

            ChartCalculator cv;
            Context context2 = this.context;
            int year = jd.year;
            int month = jd.month;
            int day = jd.day;

            cv = new ChartCalculator(context2,day,month,year,hour,minute,second,lat,lon,alt,daylightSaving);
            cv.computePlanets();

            double firstPlanetLon = ((ChartResult)cv.result).planetLongitudes[0];
            cachedOffset = firstPlanetLon;
        }

        // The sidereal value times 60/15 = 4 is reduced by normalizeDegrees with 12, scaled by 30
        // and added to cachedOffset.
        tropicalLong = ChartCalculator.normalizeDegrees((cachedTropical * 60D) / 15D, 12) * 30D + cachedOffset;
        // The offset's sign index mod 3 picks the correction: 0 adds nothing, 1 adds 240, 2 adds
        // 120; an offset of 45° gives (int)(45/30) % 3 = 1, so 240.
        int signIndex = (int)(cachedOffset / 30D) % 3;


        if(signIndex == 1)
            longitudeCorrection = 240D;
        else
        if(signIndex == 2)
            longitudeCorrection = 120D;

		double finalLon = tropicalLong + longitudeCorrection;
		finalLon = ChartCalculator.normalizeDegrees(finalLon, 360);

        return finalLon;
    }

    /**
     * Returns 0 when signIndex equals the order entry for the first cusp's wrapped
     * getNakshatraIndex, 1 when it equals the entry five places on (wrapped with 9), 2 when it
     * equals the pairIndices entry for the first cusp's sign, else 3; the checks run in that
     * order, so an earlier match wins, and argument order into computeHouseSigns does not matter
     * since it uses only their sum.
     */
    public final int nakshatraPada(int signIndex, double middleCusp, double birthTransit)
    {
        double[] signCusps = computeHouseSigns(birthTransit, middleCusp);
        double ascendant = signCusps[0];

        int nakshatraIndex = ChartCalculator.wrapIndex(ChartCalculator.getNakshatraIndex(ascendant), 9);

        int[] order = tables.order;
        int nakshatra = order[nakshatraIndex];
        if(signIndex == nakshatra)
            return 0;

        nakshatraIndex += 5;
        int nextNakshatraPhaseIndex = ChartCalculator.wrapIndex(nakshatraIndex, 9);
        nakshatra = order[nextNakshatraPhaseIndex];
        if(signIndex == nakshatra)
            return 1;

        int nadiIndex = (int)(signCusps[0] / 30D);
        int nadi = tables.pairIndices[nadiIndex];
        if(signIndex == nadi)
            return 2;
        else
            return 3;

    }

    /**
     * Both values depend only on dayFraction + planetLong: the first adds 5600/60 ≈ 93.33 degrees
     * and the second about 186.67 more, each reduced by normalizeDegrees with 360; a sum of 10
     * gives a first value of about 103.33.
     */
    public final double[] computeHouseSigns(double dayFraction, double planetLong)
    {
        double firstLong = ChartCalculator.normalizeDegrees(((dayFraction + planetLong) * 60D + 5600D) / 60D, 360);

        double secondLong = ChartCalculator.normalizeDegrees((firstLong * 60D + 11200D) / 60D, 360);

        return (new double[] {
            firstLong, secondLong
        });
    }

    public PlanetPositionCalculator(Context context)
    {
        astroMath = new ChartCalculator(context);
        tables = new BoardLayout(context);
        // The context is kept for building a calendar and a calculator on each siderealLongitude
        // call.
        this.context = context;
    }
}
