/*
 * Static helpers shared by the match and backup tests. saveChart fills a Bundle with the keys
 * ChartCalculator.saveChart takes and returns the saved file name. chartFolder and backupFolder
 * give the source and destination that a backup check compares byte for byte through read.
 * twoBirths builds the two-person intent the match screen receives, and moon computes the same
 * Moons independently so expected kootas can be derived; the births in both must stay identical.
 */
package com.tellato.brahmaved;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.astro.ChartCalculator;
import app.chart.ChartResult;

/** Shared set-up of the match-making and backup tests: two births, and saved charts. */
public final class MatchBackupFixtures {

    /**
     * Only static members; no instances are made.
     */
    private MatchBackupFixtures() {
    }

    /** Saves a chart born on that day of May 1990 in Bangalore; returns its file name. */
    public static String saveChart(String name, int day) {
        // Every saved chart shares the month, year, time and place; only the name and day differ
        // between calls.
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putInt("day", day);
        bundle.putInt("month", 5);
        bundle.putInt("year", 1990);
        bundle.putInt("hour", 10);
        bundle.putInt("minute", 30);
        bundle.putInt("second", 0);
        bundle.putString("placeofbirth", "Bangalore");
        bundle.putDouble("longitude", 77.59);
        bundle.putDouble("latitude", 12.97);
        // The zone is -5.5, the same value twoBirths and moon use for both births.
        bundle.putDouble("timezone", -5.5);
        bundle.putDouble("dst", 0.0);
        bundle.putString("gender", "female");
        bundle.putString("events", "");
        bundle.putString("notes", "");
        // The second argument is passed as null; the returned file name is what the backup check
        // looks up in both folders.
        return new ChartCalculator(RuntimeEnvironment.getApplication()).saveChart(bundle, null);
    }

    /** Saves the two charts Asha and Ravi; returns their file names. */
    public static String[] saveTwoCharts() {
        // Days 12 and 23 give two different charts for the backup to copy.
        return new String[]{saveChart("Asha", 12), saveChart("Ravi", 23)};
    }

    /** The app's folder of saved charts. */
    public static File chartFolder() {
        Context context = RuntimeEnvironment.getApplication();
        // Saved charts live in a subfolder of the app-specific external Documents directory.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Brahmaved");
    }

    /** The public Downloads folder the local backup copies to. */
    public static File backupFolder() {
        // The backup's copies are expected in this subfolder of the public Downloads directory,
        // under the same file names.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Brahmaved Horoscopes");
    }

    public static byte[] read(File folder, String name) throws IOException {
        // Files.readAllBytes throws NoSuchFileException when the file is absent, so a missing copy
        // fails the calling check.
        return Files.readAllBytes(new File(folder, name).toPath());
    }

    /** Ravi (male, Bangalore) as "1" and Asha (female, Mumbai), as the birth form sends them. */
    public static Intent twoBirths() {
        // Every field is stored twice, once with the suffix "1" and once with "2", one set per
        // person.
        Intent intent = new Intent();
        put(intent, "1", "Ravi", "male", 12, 5, 1990, 10, 30, 77.59, 12.97);
        put(intent, "2", "Asha", "female", 3, 11, 1992, 6, 15, 72.88, 19.08);
        return intent;
    }

    /** The sidereal Moon of Asha (female) or Ravi, as the match screens compute it. */
    public static double moon(boolean female) {
        // Constructor arguments are day, month, year, hour, minute, second, longitude, latitude,
        // zone and dst; they must equal the ones twoBirths sends, or the expected kootas will not
        // match the screen.
        ChartCalculator chart = female
                ? new ChartCalculator(RuntimeEnvironment.getApplication(), 3, 11, 1992, 6, 15, 0, 72.88, 19.08, -5.5, 0.0)
                : new ChartCalculator(RuntimeEnvironment.getApplication(), 12, 5, 1990, 10, 30, 0, 77.59, 12.97, -5.5, 0.0);
        // computePlanets must run before result is read; index 1 of planetLongitudes is taken as
        // the Moon.
        chart.computePlanets();
        return ((ChartResult) chart.result).planetLongitudes[1];
    }

    private static void put(Intent intent, String n, String name, String gender, int d, int m, int y, int h, int min,
                            double lon, double lat) {
        // Both persons get the same zone and dst and a fixed place name; only the date, time and
        // coordinates differ.
        intent.putExtra("name" + n, name).putExtra("gender" + n, gender).putExtra("placeofbirth" + n, "Here")
                .putExtra("day" + n, d).putExtra("month" + n, m).putExtra("year" + n, y)
                .putExtra("hour" + n, h).putExtra("minute" + n, min).putExtra("second" + n, 0)
                .putExtra("longitude" + n, lon).putExtra("latitude" + n, lat)
                .putExtra("timezone" + n, -5.5).putExtra("dst" + n, 0.0);
    }
}
