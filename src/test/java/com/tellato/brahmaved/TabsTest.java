/*
 * Opens the horoscope screen, Tabs, with the same extras the details screen sends and checks what
 * it builds. The helpers build the intent, open the screen and idle the looper, and read texts
 * from the first two pages. One test walks the screen through date, time, rotation and "now"
 * changes, checking that the page arguments and texts follow each change. It also checks the
 * shorter prashna tab list. Others check that the transit date shown is today in the chart's own
 * zone, and that share produces a JPEG through the file provider for ordinary, Dasha and Cuspal
 * pages.
 */
package com.tellato.brahmaved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;

import app.chart.DatePickerListener;
import app.chart.TabsFixture;
import app.chart.TimeSetListener;
import app.astro.time.JulianDate;

/** The horoscope screen opened as the details screen opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabsTest {

    /**
     * JUnit applies this rule around each test. The share test resolves file-provider URIs into
     * files under the cache folder.
     */
    @Rule
    public final FreshFileProvider files = new FreshFileProvider();

    /**
     * The extras GetDetails sends: 12 April 1992 05:30 IST at Bangalore (zone kept negated); a
     * prashna number, or -1 for a birth chart.
     */
    static Intent birth(int prashna) {
        // The explicit component makes Robolectric build Tabs from this intent.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Tabs.class);
        // TabsFixture.args supplies the date, time and zone extras. Coordinates and the prashna
        // number are added after it.
        intent.putExtras(TabsFixture.args(12, 4, 1992, 5, 30));
        intent.putExtra("longitude", 77.5946);
        intent.putExtra("latitude", 12.9716);
        // -1 marks a birth chart with the full tab list. Any other number, such as 100 below,
        // gives the ten-tab prashna list.
        intent.putExtra("prashna", prashna);
        return intent;
    }

    /** The value after label on the Horoscope Details page (page 0). */
    static String detail(Tabs tabs, String label) {
        // Texts are gathered in view order and the value is taken as the text right after the
        // label. If the label is absent, indexOf returns -1 and the first text is returned
        // instead.
        List<String> texts = TabsFixture.texts(tabs.fragments[0].getView());
        return texts.get(texts.indexOf(label) + 1);
    }

    /** The position line under the rasi chart of the Kundali page (page 1). */
    static String rasiLine(Tabs tabs) {
        // The first text inside chart_result is the ascendant line, for example "ASC: Pisces …".
        return TabsFixture.texts(tabs.fragments[1].getView().findViewById(R.id.chart_result)).get(0);
    }

    static Tabs open(Intent intent) {
        // Idling after setup() lets posted work finish, so the fragments and their views exist
        // before the tests read them.
        ActivityController<Tabs> controller = Robolectric.buildActivity(Tabs.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void theScreenBuildsItsTabsAndRebuildsThemForNewValues() {
        Tabs tabs = open(birth(-1));
        TabLayout titles = tabs.findViewById(R.id.tab_layout);
        // A birth chart gets 21 pages. Tab 1 is Kundali and tab 19 is Notepad.
        assertEquals(21, tabs.pager.getAdapter().getItemCount());
        assertEquals("Kundali", titles.getTabAt(1).getText().toString());
        assertEquals("Notepad", titles.getTabAt(19).getText().toString());
        // The selected tab's title is recoloured, the one left goes back to black.
        int tabon = tabs.getColor(R.color.tabon);
        // The first tab starts out selected, so it shows the tabon colour.
        assertEquals(tabon, ((TextView) titles.getTabAt(0).getCustomView().findViewById(R.id.title)).getCurrentTextColor());
        titles.getTabAt(2).select();
        // The tab selection callbacks run from the looper, so it is idled before the colours are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(tabon, ((TextView) titles.getTabAt(2).getCustomView().findViewById(R.id.title)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) titles.getTabAt(0).getCustomView().findViewById(R.id.title)).getCurrentTextColor());
        Bundle pageArgs = tabs.fragments[0].getArguments();
        assertEquals(1992, pageArgs.getInt("year"));
        // The longitude reaches the page arguments unchanged, hence the tolerance of 0.0.
        assertEquals(77.5946, pageArgs.getDouble("placeLongitude"), 0.0);

        // A new transit date rebuilds the pages with it: the age is counted to 15 January 2024.
        new DatePickerListener(tabs, 8).onDateSet(null, 2024, 0, 15);
        ShadowLooper.idleMainLooper();
        assertEquals("15-01-2024", ((Button) tabs.findViewById(R.id.date_button)).getText().toString());
        assertEquals(2024, tabs.fragments[0].getArguments().getInt("transit_year"));
        // From 12 April 1992 to 15 January 2024 is 31 years to 12 April 2023, then 9 months to 12
        // January 2024. The failure message shows the actual value.
        assertTrue(detail(tabs, "Age:"), detail(tabs, "Age:").startsWith("31y 9m"));

        // A new transit time (the time dialog's callback, mode 7) too.
        new TimeSetListener(tabs, 7).onTimeSelected(9, 15, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(9, tabs.fragments[0].getArguments().getInt("transit_hour"));
        assertEquals(15, tabs.fragments[0].getArguments().getInt("transit_minute"));

        // A new rotation too: the Kundali takes the fourth cusp, in Gemini, for its ascendant.
        assertTrue(rasiLine(tabs), rasiLine(tabs).startsWith("ASC: Pisces"));
        // Spinner position 3 rotates the chart to the fourth cusp. It is stored as rotation 3 and
        // moves the ascendant to Gemini.
        tabs.rotationSpinner.setSelection(3);
        ShadowLooper.idleMainLooper();
        assertEquals(3, tabs.fragments[0].getArguments().getInt("rotation"));
        assertTrue(rasiLine(tabs), rasiLine(tabs).startsWith("ASC: Gemini"));

        // Now puts the transit moment back to the present.
        tabs.findViewById(R.id.recalculate).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(new JulianDate().year, tabs.fragments[0].getArguments().getInt("transit_year"));

        // A prashna chart gets the short list of ten tabs.
        Tabs prashna = open(birth(100));
        TabLayout shortTitles = prashna.findViewById(R.id.tab_layout);
        assertEquals(10, prashna.pager.getAdapter().getItemCount());
        assertEquals("Placidus Bhava", shortTitles.getTabAt(1).getText().toString());
        assertEquals("Nadi Significator", shortTitles.getTabAt(9).getText().toString());
    }

    @Test
    public void theTransitDateIsTodayInTheChartsZone() {
        // Tonga (+13) and Niue (-11), kept negated: at any hour one of them is on another date than Greenwich.
        for (int zone : new int[]{13, -11}) {
            // The zone extra is stored negated, so +13 is passed as -13.0. This replaces the zone
            // from TabsFixture.
            Tabs tabs = open(birth(-1).putExtra("timezone", (double) -zone));
            assertEquals(LocalDate.now(ZoneOffset.ofHours(zone)).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                    ((Button) tabs.findViewById(R.id.date_button)).getText().toString());
        }
    }

    @Test
    public void shareSendsTheCurrentPageAsAnImage() throws Exception {
        Tabs tabs = open(birth(-1));
        // On page 0, share goes through a chooser that wraps an ACTION_SEND intent.
        tabs.findViewById(R.id.share).performClick();
        Intent chooser = Shadows.shadowOf(tabs).getNextStartedActivity();
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.tellato.brahmaved.fileprovider", image.getAuthority());
        // The image is saved under cacheDir/images, using the URI's last path segment as its file
        // name.
        File saved = new File(new File(tabs.getCacheDir(), "images"), image.getLastPathSegment());
        assertTrue(saved.length() > 0);

        // The Dasha page is drawn whole into a JPEG and sent without a chooser.
        tabs.pager.setCurrentItem(4);
        ShadowLooper.idleMainLooper();
        tabs.findViewById(R.id.share).performClick();
        Intent dasha = Shadows.shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, dasha.getAction());
        Uri dashaImage = dasha.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(new File(tabs.getCacheDir(), "images"), dashaImage.getLastPathSegment()).length() > 0);

        // The Cuspal page is shared as the full report that ChartRenderer2 draws off screen.
        tabs.pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        tabs.findViewById(R.id.share).performClick();
        Intent report = Shadows.shadowOf(tabs).getNextStartedActivity();
        assertNotNull(report);
        Uri reportImage = ((Intent) report.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        File reportFile = new File(new File(tabs.getCacheDir(), "images"), reportImage.getLastPathSegment());
        byte[] jpeg = Files.readAllBytes(reportFile.toPath());
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight, without decoding the pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, size);
        // The whole report at the page's width, taller than the page itself.
        assertEquals(tabs.pager.getWidth(), size.outWidth);
        // A height greater than the pager's shows that the whole report was drawn, not just the
        // visible page.
        assertTrue(size.outHeight > tabs.pager.getHeight());
    }
}
