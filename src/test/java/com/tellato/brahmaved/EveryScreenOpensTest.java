/*
 * Opens every activity the manifest declares, each with an intent shaped like the one its caller
 * sends, and checks that it neither finishes at once nor leaves its content view empty. The
 * launcher, licence, home-screen and chart-tab intents are captured by clicking through the real
 * screens. The deeper screens get hand-built extras. The class-to-intent map is then matched
 * against the package's activity list, so a newly declared activity fails here until a caller's
 * intent is added.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Every activity in the manifest opens with the extras its caller sends (drawn as on a device). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EveryScreenOpensTest {

    @Test
    public void everyActivityOpensWithItsCallersExtras() throws Exception {
        // Keyed by activity class, so a later put for the same class replaces the earlier intent
        // and the last caller seen wins.
        Map<Class<?>, Intent> sent = new HashMap<>();
        // The start (which makes the key pair) and the home screen send their own intents.
        Welcome welcome = HomeScreens.startAsNewUser();
        sent.put(Welcome.class, welcome.getIntent());
        // The launcher's next started activity is taken as the licence screen's intent, so the
        // splash delay in startAsNewUser must already have passed.
        sent.put(Locked.class, shadowOf(welcome).getNextStartedActivity());
        choice home = HomeScreens.openHome();
        int[] buttons = {R.id.getDetails, R.id.prashna, R.id.starsButton, R.id.muhurthaCalculate, R.id.transit,
                R.id.sarvatobadra, R.id.preferences, R.id.about, R.id.privacy, R.id.newFeature};
        for (int button : buttons) {
            home.findViewById(button).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            // Only the prashna button may carry the flag as true; every other target must carry
            // false or leave it out, since a missing extra reads as the default false.
            assertEquals(button == R.id.prashna, intent.getBooleanExtra("prashna", false));
            // The class comes from the started component's name, so whichever screen a button
            // actually opens receives the captured intent.
            sent.put(Class.forName(intent.getComponent().getClassName()), intent);
        }
        // Declining the save dialog with an empty name still starts the chart tab, and that intent
        // is kept for it.
        sent.put(Tabs.class, HomeScreens.saveChartAnswering(home, DialogInterface.BUTTON_NEGATIVE, ""));
        // The deeper screens, with the extras their callers put.
        sent.put(choice.class, new Intent());
        sent.put(MMHoroGetDetails.class, new Intent().putExtra("name", "Stellar"));
        sent.put(MatchMakingDetails.class, couple());
        sent.put(StellarMatchingDetails.class, couple());
        sent.put(SearchedMuhurtha.class, new Intent().putExtra("day", 14).putExtra("month", 1).putExtra("year", 2025)
                .putExtra("hour", 9).putExtra("minute", 30).putExtra("second", 0).putExtra("longitude", 77.5946)
                .putExtra("latitude", 12.9716).putExtra("timezone", -5.5).putExtra("dst", 0.0));
        sent.put(updateUserDetails.class, new Intent().putExtra("name", "Meera").putExtra("gender", "female")
                .putExtra("day", 3).putExtra("month", 2).putExtra("year", 1985).putExtra("hour", 14)
                .putExtra("minute", 5).putExtra("second", 9).putExtra("place", "Colombo").putExtra("longitude", 79.8612)
                .putExtra("latitude", 6.9271).putExtra("timezone", -5.5).putExtra("dst", 0.0)
                .putExtra("filename", "Meera_1.brahmaved"));
        // Screens whose callers send no extras at all.
        for (Class<?> plain : new Class<?>[]{MMStarDetails.class, StarReference.class, UserList.class,
                searchPlace.class, AddNewLocation.class, Upload2GoogleDrive.class}) {
            sent.put(plain, new Intent());
        }

        ActivityInfo[] activities = home.getPackageManager()
                .getPackageInfo(home.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The count pins the manifest; adding or removing an activity changes it and must be
        // matched here and in the map.
        assertEquals(24, activities.length);
        for (ActivityInfo info : activities) {
            Class<? extends Activity> screen = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = sent.get(screen);
            assertNotNull(info.name + " has no caller here", intent);
            // A copy is retargeted at the screen so the stored intent stays as captured; setup
            // drives the activity through create, start and resume.
            Activity activity = Robolectric.buildActivity(screen, new Intent(intent).setClass(home, screen)).setup().get();
            assertFalse(info.name, activity.isFinishing());
            // The first child of the content frame is the inflated layout, so null would mean no
            // content view was set.
            assertNotNull(info.name, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        }
    }

    /** The two births that the matching form sends, suffixed 1 and 2. */
    private static Intent couple() {
        // Both people share the place, day, month and time and differ only in name, gender and
        // year; the suffix p[0] produces keys such as name1 and year2, which is how the matching
        // screens tell the pair apart.
        Intent intent = new Intent();
        String[][] people = {{"1", "Ravi", "male", "1990"}, {"2", "Asha", "female", "1992"}};
        for (String[] p : people) {
            intent.putExtra("name" + p[0], p[1]).putExtra("gender" + p[0], p[2]).putExtra("placeofbirth" + p[0], "Bangalore")
                    .putExtra("day" + p[0], 12).putExtra("month" + p[0], 5).putExtra("year" + p[0], Integer.parseInt(p[3]))
                    .putExtra("hour" + p[0], 10).putExtra("minute" + p[0], 30).putExtra("second" + p[0], 0)
                    .putExtra("longitude" + p[0], 77.5946).putExtra("latitude" + p[0], 12.9716)
                    .putExtra("timezone" + p[0], -5.5).putExtra("dst" + p[0], 0.0);
        }
        return intent;
    }
}
