/*
 * Shows a star-matching screen. Four spinners pick two positions, whose indexes become two numbers
 * passed to ChartMatcher.matchStars. The returned ChartSummary fills labelled text views with each
 * row's three strings, a summed score and a good or bad verdict. onCreate wires the spinners so
 * every selection reruns updateStarDetails. It then builds a 36 by 36 table by running the same
 * match for every pair of entries in a fixed index list and hands the totals to
 * ChartCalculator.buildTable.
 */
package com.tellato.brahmaved;

import app.util.StringUtils;

import app.astro.ChartCalculator;

import chart.ChartSummary;
import app.chart.ChartColors;
import chart.ChartMatcher;
import app.chart.ViewActionListener;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class MMStarDetails extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Created in onCreate and used there both for the screen-on setting and to build the result
     * table.
     */
    public ChartCalculator settings;
    /**
     * Assigned in onCreate before the first updateStarDetails call, which reads their selected
     * positions and would fail on null fields.
     */
    public Spinner firstDegreeSpinner, firstOffsetSpinner, secondDegreeSpinner, secondOffsetSpinner;
    public static final int DEFAULT_INDEX = 0;

    public MMStarDetails() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_mm_star_details);


        final LinearLayout mCoordinatorLayout = (findViewById(R.id.lockview));
        // A set listener replaces the view's own insets handling, so this layout adds no inset
        // padding itself; returning the insets unchanged still lets its children receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mCoordinatorLayout, (v, insets) -> {//A listener for WindowInsets changes.
            // Return CONSUMED if you don't want want the window insets to keep being
            // passed down to descendant views.

            return insets;
        });

        final WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Show both the status bar and the navigation bar.
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
        // Light status bars means the status bar icons are drawn dark, for a light background
        // behind them.
        windowInsetsController.setAppearanceLightStatusBars(true);

        settings = new ChartCalculator(this);
        // The stored "screenON" setting decides whether the screen stays awake while this screen
        // is shown; the flag is cleared explicitly otherwise.
        if (settings.isEnabled("screenON")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        firstDegreeSpinner = findViewById(R.id.firstDegreeSpinner);
        firstOffsetSpinner = findViewById(R.id.firstOffsetSpinner);
        secondDegreeSpinner = findViewById(R.id.secondDegreeSpinner);
        secondOffsetSpinner = findViewById(R.id.secondOffsetSpinner);
        Button detailsButton = findViewById(R.id.detailsButton);
        // All four spinners share this activity as listener, so changing any of them recomputes
        // the whole match.
        firstDegreeSpinner.setOnItemSelectedListener(this);
        secondDegreeSpinner.setOnItemSelectedListener(this);
        firstOffsetSpinner.setOnItemSelectedListener(this);
        secondOffsetSpinner.setOnItemSelectedListener(this);
        detailsButton.setOnClickListener(new ViewActionListener(this, 1));
        // Runs once with the spinners' initial positions; with all four at position 0 both numbers
        // come to 10 / 60, about 0.167.
        updateStarDetails();

        /*Table To Show Details*/
        LinearLayout layout = findViewById(R.id.details_container);
        // Cleared first so only the freshly built table is shown in the container.
        layout.removeAllViews();
        ChartMatcher starMatcher = new ChartMatcher(this);
        // Each pair indexes two string arrays: the first value into pallancha_symbol_names and the
        // second into sourIndex_symbol_names. The same pair also yields the number given to
        // matchStars. Its 36 entries become both the 36 rows and the 36 columns of the table.
        int location[][] = {
                {0, 0},
                {1, 0},
                {2, 0},
                {2, 1},
                {3, 0},
                {4, 0},
                {4, 2},
                {5, 0},
                {6, 0},
                {6, 3},
                {7, 0},
                {8, 0},

                {9, 0},
                {10, 0},
                {11, 0},
                {11, 1},
                {12, 0},
                {13, 0},
                {13, 2},
                {14, 0},
                {15, 0},
                {15, 3},
                {16, 0},
                {17, 0},

                {18, 0},
                {19, 0},
                {20, 0},
                {20, 1},
                {21, 0},
                {22, 0},
                {22, 2},
                {23, 0},
                {24, 0},
                {24, 3},
                {25, 0},
                {26, 0}
        };
        ChartColors table = new ChartColors(this);
        View View = getLayoutInflater().inflate(R.layout.muhurtha_chart, null);
        // 37 rows: row 0 holds a blank corner cell and rows 1 to 36 hold one label each, matching
        // location[0] to location[35].
        table.labelsPrimary = new String[36 + 1][1];
        table.labelsPrimary[0][0] = " ";
        for (int i = 1; i <= 36; i++) {
            // For example the pair {2, 1} gives element 2 of the first array, a hyphen, then
            // element 1 of the second array.
            table.labelsPrimary[i][0] = (getResources().getStringArray(R.array.pallancha_symbol_names))[location[i - 1][0]] + "-" + (getResources().getStringArray(R.array.sourIndex_symbol_names))[location[i - 1][1]];
        }
        table.boundaryColors = new int[]{((int) getResources().getDimension(R.dimen.table_text_size))};
        // Row 0 holds the 36 column headers and rows 1 to 36 hold the scores, so row i matches
        // entry i - 1 of location.
        table.labelsSecondary = new String[36 + 1][36];

        for (int i = 0; i < 36; i++) {
            table.labelsSecondary[0][i] = (getResources().getStringArray(R.array.pallancha_symbol_names))[location[i][0]] + "-" + (getResources().getStringArray(R.array.sourIndex_symbol_names))[location[i][1]];
        }
        for (int i = 1; i <= 36; i++) {
            for (int j = 0; j < 36; j++) {
                // The row entry uses location[i - 1] because row 0 is the header row; for the pair
                // {2, 1} this is (1600 + 200 + 10) / 60 ≈ 30.167, and for {0, 0} it is 10 / 60 ≈
                // 0.167.
                double dob = (location[i - 1][0] * 800 + (location[i - 1][1] * 200) + 10) / 60d;
                double tob = (location[j][0] * 800 + (location[j][1] * 200) + 10) / 60d;
                // The row entry goes in as the first argument and the column entry as the second,
                // so cell [i][j] is row i matched against column j.
                ChartSummary data = starMatcher.matchStars(dob, tob);
                // Running sum of the third column of all eight rows
                float sutotal = StringUtils.addParsed(data.bhakoot[2], StringUtils.addParsed(data.gana[2], StringUtils.addParsed(data.maitri[2], StringUtils.addParsed(data.yoni[2], StringUtils.addParsed(data.tara[2], StringUtils.addParsed(data.vasya[2], Float.valueOf(data.varna[2]))))))) + Float.valueOf(data.nadi[2]);
                // Stored as the float's text, so the table cells show values such as "18.5" rather
                // than whole numbers.
                table.labelsSecondary[i][j] = String.valueOf(sutotal);
            }
        }
        table.textColors = new int[]{((int) getResources().getDimension(R.dimen.table_text_size))};
        table.selectedSubIndex = R.id.details_container;
        table.selectedIndex = R.id.show_details;
        // The cast needs buildTable to return a LinearLayout; any other view type throws
        // ClassCastException here.
        LinearLayout add = (LinearLayout) settings.buildTable(View, table);
        layout.addView(add);
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position and parent are ignored because updateStarDetails rereads all four spinners on
        // every call.
        updateStarDetails();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Rereads the four spinners, reruns matchStars and rewrites every result view; the views are
     * looked up again on each call rather than kept in fields.
     */
    public final void updateStarDetails() {
        ChartMatcher astroCalculations = new ChartMatcher(this);
        // The two degree spinners give the first number and the two offset spinners the second;
        // positions 3 and 2 give (2400 + 400 + 10) / 60 ≈ 46.833.
        double dob = (firstDegreeSpinner.getSelectedItemPosition() * 800 + (secondDegreeSpinner.getSelectedItemPosition() * 200) + 10) / 60d;
        double tob = (firstOffsetSpinner.getSelectedItemPosition() * 800 + (secondOffsetSpinner.getSelectedItemPosition() * 200) + 10) / 60d;
        ChartSummary data = astroCalculations.matchStars(dob, tob);
        TextView male = (findViewById(R.id.male_star_deg));
        TextView male1 = findViewById(R.id.female_star_deg_min);
        TextView male2 = (findViewById(R.id.female_star_deg_sec));
        TextView male3 = findViewById(R.id.female_star_deg);
        TextView male4 = (findViewById(R.id.male_star_deg_min));
        TextView male5 = findViewById(R.id.male_star_deg_sec);
        TextView male6 = (findViewById(R.id.male_star_deg_Total));
        TextView male7 = (findViewById(R.id.male_star_caran));
        TextView male8 = (findViewById(R.id.male_star_caran_min));
        TextView male9 = (findViewById(R.id.male_star_caran_sec));
        TextView male10 = (findViewById(R.id.male_star_caran_ghatiBalam));
        TextView male11 = (findViewById(R.id.male_star_caran_ghatiBalam_min));
        TextView male12 = (findViewById(R.id.male_star_caran_ghatiBalam_sec));
        TextView male13 = (findViewById(R.id.female_star_caran));
        TextView male14 = (findViewById(R.id.female_star_caran_min));
        TextView male15 = (findViewById(R.id.female_star_caran_sec));
        TextView male16 = (findViewById(R.id.female_star_caran_ghatiBalam));
        TextView male17 = (findViewById(R.id.female_star_caran_ghatiBalam_min));
        TextView male18 = (findViewById(R.id.female_star_caran_ghatiBalam_sec));
        TextView male19 = (findViewById(R.id.goodness_of_star));
        TextView male20 = (findViewById(R.id.female_star_name));
        TextView male21 = (findViewById(R.id.male_star_name));
        TextView male22 = (findViewById(R.id.female_star_dosha));
        TextView male23 = (findViewById(R.id.male_star_dosha_min));
        TextView male24 = (findViewById(R.id.male_star_dosha_sec));
        TextView male25 = (findViewById(R.id.female_star_Year_Month_Date_total));
        TextView male26 = (findViewById(R.id.male_star_name_1));
        TextView male27 = (findViewById(R.id.female_star_name_2));
        TextView male28 = (findViewById(R.id.summary_first));
        TextView male29 = (findViewById(R.id.summary_second));
        TextView male30 = (findViewById(R.id.summary_third));
        TextView male31 = (findViewById(R.id.star_result));
        // Each ChartSummary row array holds three strings; index 2 is the one summed into the
        // total below, so it must parse as a number.
        male19.setText(data.summary);
        male.setText(data.varna[1]);
        male3.setText(data.varna[0]);
        male1.setText(data.varna[2]);
        male4.setText(data.vasya[1]);
        male5.setText(data.vasya[0]);
        male2.setText(data.vasya[2]);
        male7.setText(data.tara[1]);
        male8.setText(data.tara[0]);
        male9.setText(data.tara[2]);
        male10.setText(data.yoni[1]);
        male11.setText(data.yoni[0]);
        male12.setText(data.yoni[2]);
        male13.setText(data.maitri[1]);
        male14.setText(data.maitri[0]);
        male15.setText(data.maitri[2]);
        male16.setText(data.gana[1]);
        male17.setText(data.gana[0]);
        male18.setText(data.gana[2]);
        male21.setText(data.bhakoot[1]);
        male20.setText(data.bhakoot[0]);
        male6.setText(data.bhakoot[2]);
        male22.setText(data.nadi[1]);
        male23.setText(data.nadi[0]);
        male24.setText(data.nadi[2]);
        male27.setText(data.commentary);
        male26.setText(data.heading);
        male28.setText(data.totals[0]);
        male29.setText(data.totals[1]);
        male30.setText(data.totals[2]);

        // Running sum of the third column of all eight rows
        float sutotal = StringUtils.addParsed(data.bhakoot[2], StringUtils.addParsed(data.gana[2], StringUtils.addParsed(data.maitri[2], StringUtils.addParsed(data.yoni[2], StringUtils.addParsed(data.tara[2], StringUtils.addParsed(data.vasya[2], Float.valueOf(data.varna[2]))))))) + Float.valueOf(data.nadi[2]);
        // The sum is shown as float text, for example "24.5".
        male25.setText(String.valueOf(sutotal));
        // Only a match with no nadi or bhakoot dosha (resultCode 1) shows the good-star text.
        if (data.resultCode != 0) {
            male31.setText(getResources().getString(R.string.good_star));
        } else {
            male31.setText(getResources().getString(R.string.bad_star));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The menu is always inflated before the superclass call, so menu_main appears on this
        // screen.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        if (item.getItemId() == R.id.action_back) super.onBackPressed();
        // Returns true for every item, so each menu click counts as handled even when it is not
        // action_back.
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
