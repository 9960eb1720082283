/*
 * Builds a read-only star reference table. On creation it loads the layout, registers a
 * window-insets listener, shows the system bars with dark status-bar icons and keeps the screen on
 * or lets it sleep according to the "screenON" setting. It fills a ChartColors description with a
 * 28-row heading column and a 28-by-4 grid whose rows come from comma-separated resource entries.
 * ChartCalculator.buildTable turns this description into a view, which replaces the contents of
 * the mancharts container. Back and the menu's home item both close the activity.
 */
package com.tellato.brahmaved;

import app.astro.ChartCalculator;

import app.chart.BoardLayout;
import app.chart.ChartColors;
import app.chart.SwitchListener;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.appcompat.app.AppCompatActivity;

public class StarReference extends AppCompatActivity {

    /**
     * Index into the one-element arrays set on the ChartColors description below.
     */
    public static final int ZERO = 0;

    /**
     * Created in onCreate and used both for the keep-screen-on setting and to build the table, so
     * it is null before onCreate runs.
     */
    public ChartCalculator settings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mancharts);
        LinearLayout root = findViewById(R.id.main_content);

        ViewCompat.setOnApplyWindowInsetsListener(root, new SwitchListener(11));

        // Always true, so the status bar is always asked for dark icons on a light background.
        final boolean lightMode = true;

        WindowInsetsControllerCompat controller =
                new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());

        controller.show(WindowInsetsCompat.Type.systemBars());

        controller.setAppearanceLightStatusBars(lightMode);
        settings = new ChartCalculator(this);
        // Both branches set the flag explicitly, so a recreated activity matches the current
        // setting whichever way it changed.
        if (settings.isEnabled("screenON")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        ChartColors aspectorialData = new ChartColors(this);
        // Row 0 is the heading and rows 1 to 27 take entries 0 to 26 of reference_planets, so that
        // array needs at least 27 entries or the loop throws ArrayIndexOutOfBoundsException.
        aspectorialData.labelsPrimary = new String[28][1];
        aspectorialData.labelsPrimary[0][0] = getResources().getString(R.string.planets_title);
        for (int i = 1; i < aspectorialData.labelsPrimary.length; i++) {
            aspectorialData.labelsPrimary[i][0] = getResources().getStringArray(R.array.reference_planets)[i - 1];
        }
        aspectorialData.boundaryColors = new int[1];
        // Two dimensions in pixels are added and then truncated, for example 300.0 + 80.5 gives
        // 380.
        aspectorialData.boundaryColors[ZERO] = (int) (getResources().getDimension(R.dimen.table_width) + getResources().getDimension(R.dimen.column_width));

        // Row 0 holds the four column headings, which are the star_name string followed by " 1" to
        // " 4".
        aspectorialData.labelsSecondary = new String[28][4];
        aspectorialData.labelsSecondary[0][0] = getResources().getString(R.string.star_name) + " 1";
        aspectorialData.labelsSecondary[0][1] = getResources().getString(R.string.star_name) + " 2";
        aspectorialData.labelsSecondary[0][2] = getResources().getString(R.string.star_name) + " 3";
        aspectorialData.labelsSecondary[0][3] = getResources().getString(R.string.star_name) + " 4";

        for (int j = 1; j < aspectorialData.labelsSecondary.length; j++) {
            String starRef = getResources().getStringArray(R.array.rn_list)[j - 1];
            // Each rn_list entry needs at least four comma-separated fields. Extra fields are
            // ignored, and split drops trailing empty strings, so an entry like "a,b,c," yields
            // three fields and index 3 throws.
            String[] starRefArray = starRef.split(",");
            aspectorialData.labelsSecondary[j][0] = starRefArray[0];
            aspectorialData.labelsSecondary[j][1] = starRefArray[1];
            aspectorialData.labelsSecondary[j][2] = starRefArray[2];
            aspectorialData.labelsSecondary[j][3] = starRefArray[3];
        }

        BoardLayout chartTypeData = new BoardLayout(this);
        aspectorialData.textColors = new int[1];
        // The text size dimension is stored as whole pixels, with the fraction truncated.
        aspectorialData.textColors[ZERO] = (int) getResources().getDimension(R.dimen.table_text_size);
        aspectorialData.defaultMargins = new int[1];
        aspectorialData.defaultMargins[ZERO] = 1;
        // These two hold view ids, not positions, and buildTable receives them with the rest of
        // the description.
        aspectorialData.selectedSubIndex = R.id.cslayout;
        aspectorialData.selectedIndex = R.id.noteditable;

        View aspectTable = getLayoutInflater().inflate(2131492900, null);
        // buildTable may return a different view than the one passed in, so only the returned one
        // is added.
        aspectTable = settings.buildTable(aspectTable, aspectorialData);
        LinearLayout table = findViewById(R.id.mancharts);
        // Clears whatever the layout placed in the container, so the built table is its only
        // child.
        table.removeAllViews();
        table.addView(aspectTable);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // finish runs after the default back handling, so the activity closes.
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.hamburger_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home goes through onBackPressed, so it closes the activity the same way. Other items do
        // nothing, yet true still reports them as handled.
        if (id == R.id.action_home) {
            onBackPressed();
        }
        return true;
    }
}
