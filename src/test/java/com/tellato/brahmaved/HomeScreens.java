/*
 * Shared set-up helpers, each of which advances Robolectric's main looper itself. startAsNewUser
 * writes a fixed device id into secure settings before building the launcher, then idles two
 * seconds of virtual time so its delayed start fires. openHome prepares WorkManager and the static
 * recreate flag before building the home screen, and saveChartAnswering drives that screen's save
 * dialog to the intent it starts.
 */
package com.tellato.brahmaved;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared set-up of the start, licence, home and settings tests. */
final class HomeScreens {
    /**
     * The fixed android id written into secure settings; the licence tests compare the key and the
     * stored uuid against it.
     */
    static final String DEVICE_ID = "9774d56d682e549c";

    private HomeScreens() {
    }

    /** Starts the launcher as a new user on a device with an id and lets the splash's 2 s pass. */
    static Welcome startAsNewUser() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return welcome;
    }

    /** The home screen, started directly behind the licence screen. */
    static choice openHome() {
        // Robolectric starts no content providers, so WorkManager is started here as the
        // manifest's androidx.startup provider starts it on a device.
        Context context = RuntimeEnvironment.getApplication();
        try {
            // getInstance throws IllegalStateException when nothing has initialised WorkManager; a
            // default configuration is installed then, and later calls in the same process find it
            // ready.
            WorkManager.getInstance(context);
        } catch (IllegalStateException notStarted) {
            WorkManager.initialize(context, new Configuration.Builder().build());
        }
        // The once-per-process recreate would only repeat onCreate.
        StaticDeclaration.recreated = true;
        return Robolectric.buildActivity(choice.class).setup().get();
    }

    /** Taps "Chart of this moment", enters the name and answers with the button; returns the intent started. */
    static Intent saveChartAnswering(choice home, int button, String name) {
        home.findViewById(R.id.saveChart).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.saveChartName)).setText(name);
        dialog.getButton(button).performClick();
        // Idling runs whatever the click posted to the main looper before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }
}
