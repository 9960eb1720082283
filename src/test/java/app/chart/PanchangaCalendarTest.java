/*
 * Builds one day's almanac for a fixed place and moment and compares each element with published
 * times, each within a few minutes. A second calendar, built just after sunset, checks the night's
 * first division.
 */
package app.chart;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.astro.time.JulianDate;

/** One day's almanac at New Delhi against a published panchanga. */
@RunWith(RobolectricTestRunner.class)
public class PanchangaCalendarTest {

    @Test
    public void newDelhiOnNinthApril2024() {
        // Noon IST; the zone goes in negated (-5.5), as the screens pass the stored gmt.
        PanchangaCalendar day = new PanchangaCalendar(RuntimeEnvironment.getApplication(),
                new JulianDate(2024, 4, 9, 12.0d), 77.2090d, 28.6139d, -5.5d, 0.0d);
        // Published: Tuesday, sunrise 06:02 and sunset 18:44 IST, Chaitra Shukla Pratipada until
        // 20:31, Ashwini until 05:06 on 10 April, Vaidhriti yoga (the 27th) until 14:18.
        assertEquals(2, day.getWeekdayIndex());
        // Sunrise and sunset come back as local hours; 2/60 of an hour is two minutes.
        assertEquals(6.0d + 2.0d / 60.0d, day.getSunrise(), 2.0d / 60.0d);
        assertEquals(18.0d + 44.0d / 60.0d, day.getSunset(), 2.0d / 60.0d);
        // Zero-based: the 27th yoga is 26.
        assertEquals(26, day.getKaranaIndex());
        // Compared as a Julian day with the yoga's end; 3/1440 of a day is three minutes.
        assertEquals(new JulianDate(2024, 4, 9, 14.0d + 18.0d / 60.0d).julianDay, day.getSunsetOffset(), 3.0d / 1440.0d);
        // 0 is the first tithi, Pratipada.
        assertEquals(0, day.getTithiIndex());
        // Chaitra, the month after the new moon of 8 April with the Sun in Pisces, found back from the day.
        assertEquals(0, day.getRashiIndex());
        assertEquals(new JulianDate(2024, 4, 9, 20.0d + 31.0d / 60.0d).julianDay, day.getMidnightTime(), 3.0d / 1440.0d);
        assertEquals(0, day.getNakshatraIndex());
        // Five minutes here, 5/1440 of a day, for the star's end after midnight.
        assertEquals(new JulianDate(2024, 4, 10, 5.0d + 6.0d / 60.0d).julianDay, day.getNextSunTime(), 5.0d / 1440.0d);
        // Two minutes after sunset the night's first hora, Saturn's on a Tuesday, is in its first
        // twelfth, which is Saturn's own sign: Aquarius (Saturn at 320 deg).
        PanchangaCalendar dusk = new PanchangaCalendar(RuntimeEnvironment.getApplication(),
                new JulianDate(2024, 4, 9, 18.0d + 46.0d / 60.0d), 77.2090d, 28.6139d, -5.5d, 0.0d);
        // Counting zero-based from Aries, Aquarius is 10.
        assertEquals(10, dusk.getDayPeriodTimes());
    }
}
