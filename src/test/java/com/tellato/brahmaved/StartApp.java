/*
 * Runs the app from its launcher activity for up to five screens and records each one. It does not
 * assert anything. For each screen it builds the activity from the last started intent, runs the
 * main looper, draws the window into a PNG under target/screens, and prints the visible texts. It
 * then lets 2 s pass so that delayed starts fire, and follows the next started intent. Native
 * graphics mode is used so the bitmaps hold real drawing.
 */
package com.tellato.brahmaved;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the launcher activity under Robolectric as Android does, lets
 * 2 s pass, follows each activity started, and for every screen reached writes a PNG to
 * target/screens and prints its visible texts. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // A device has an id; Robolectric has none unless one is set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // The intent is limited to this package so that resolveActivity finds the app's own
        // launcher entry.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Setting the component lets the loop load the activity class by its name.
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // The loop ends when a screen starts nothing further, or after five screens, so a chain of
        // screens that keeps starting others cannot run forever.
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            // The intent itself is passed to the activity, so extras set by the previous screen
            // reach the next one.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Idling runs work the activity posted during setup before the screen is drawn.
            shadowOf(Looper.getMainLooper()).idle();
            show(screen, activity);
            // Advancing the clock 2 s fires delayed starts; getNextStartedActivity then consumes
            // the started intent, or returns null to end the loop.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window that was never laid out has width 0. It is measured and laid out at exactly
        // 1080 × 1920 so that the bitmap has a size.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screen number prefixes the file name, so the files sort in the order the screens
        // were reached. The path is relative to the working directory.
        File file = new File("target/screens", screen + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Hidden views and their whole subtrees are skipped, so only visible text is printed.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels are printed as well. Empty
        // texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
