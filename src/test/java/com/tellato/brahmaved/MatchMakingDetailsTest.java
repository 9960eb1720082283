package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import app.astro.ChartCalculator;
import app.chart.ChartResult;
import chart.ChartMatcher;
import chart.ChartSummary;

/**
 * The standard match of two births, as the birth form sends them. Native graphics:
 * the screen draws each chart once onto a 10 by 10 bitmap, which the legacy shadow bitmap can't.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchMakingDetailsTest {

    @Rule
    public final FreshFileProvider files = new FreshFileProvider();

    @Test
    public void showsTheKootasOfTheTwoMoons() throws Exception {
        MatchMakingDetails screen = Robolectric.buildActivity(MatchMakingDetails.class, MatchBackupFixtures.twoBirths()).setup().get();

        // The same Moons computed here give the same kootas: female first, male second.
        ChartSummary expected = new ChartMatcher(RuntimeEnvironment.getApplication())
                .matchStars(MatchBackupFixtures.moon(true), MatchBackupFixtures.moon(false));
        assertEquals(expected.varna[2], text(screen, R.id.varna3));
        assertEquals(expected.yoni[2], text(screen, R.id.yoni3));
        assertEquals(expected.nadi[2], text(screen, R.id.nadi3));
        assertEquals(Float.parseFloat(expected.totals[2]), Float.parseFloat(text(screen, R.id.total2)), 0);
        assertEquals(screen.getString(expected.resultCode == 0 ? R.string.dosha_found : R.string.dosha_not_found),
                text(screen, R.id.remark));
        assertEquals("ASHA", text(screen, R.id.matchperson1name));
        assertFalse(text(screen, R.id.dosha1).isEmpty());
        assertFalse(text(screen, R.id.maha0).isEmpty());
        // The male strength rows show Ravi's chart (the man), not Asha's.
        ChartCalculator ravi = new ChartCalculator(screen, 12, 5, 1990, 10, 30, 0, 77.59, 12.97, -5.5, 0.0);
        ravi.computePlanets();
        float[] male = new ChartMatcher(screen).computeStrengths(((ChartResult) ravi.result).planetLongitudes);
        assertEquals(String.valueOf(male[0]), text(screen, R.id.male_sunrise));
        assertEquals(String.valueOf(male[2]), text(screen, R.id.male_sunset));

        // Export: the whole details layout as a JPEG through the app's FileProvider.
        shadowOf(screen).clickMenuItem(R.id.levelbutton);
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.tellato.brahmaved.fileprovider", image.getAuthority());
        byte[] jpeg = Files.readAllBytes(new File(new File(screen.getCacheDir(), "images"), image.getLastPathSegment()).toPath());
        assertEquals(screen.findViewById(R.id.matchmakingdetailslayout).getWidth(), BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
    }

    private static String text(MatchMakingDetails screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
