/*
 * Shows and saves the chart preferences screen. onCreate reads a ChartSettings2 from a
 * ChartCalculator and sets the radio groups, checkboxes and text fields from it. The save button
 * reads those widgets back into the settings object, writes it into a private SharedPreferences
 * file and finishes with RESULT_OK. The place button opens searchPlace for a result, and
 * onActivityResult copies the returned name and extra into placeButton and placeExtra for save to
 * store. The options menu either goes back or captures the layout as a JPEG and offers it through
 * a share chooser.
 */
package com.tellato.brahmaved;

import app.astro.ChartCalculator;

import app.chart.CheckChangeListener;
import app.chart.ChartSettings2;
import app.chart.SwitchListener;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Locale;

/**
 * The load and save paths each hold their own id-to-value tables, which must stay in the same
 * order for a saved choice to reselect the same button.
 */
public class preferences extends AppCompatActivity implements View.OnClickListener {
    /**
     * Language codes stored in settings.language; 0, 1 and 2 index the {english, kannada, tamil}
     * button arrays used on load and are set by the matching branches on save.
     */
    public static final int defaultIndex = 0;
    private static final int kannadaIndex = 1, tamilIndex = 2;

    /**
     * Its visible text is the place name that save stores as settings.placeDefault, so a pick made
     * in searchPlace is shown here and also kept.
     */
    public Button placeButton;
    /**
     * Created in onCreate and used later by save, by the share action for its context and
     * saveBitmap, so nothing here may run before onCreate.
     */
    public ChartCalculator prefs;
    /**
     * Only set by onActivityResult; if no place is picked on this screen it is still null when
     * save copies it into settings.
     */
    public String placeExtra;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preferences_activity);
        SwitchListener insetsListener = new SwitchListener(16);
        ViewCompat.setOnApplyWindowInsetsListener((CoordinatorLayout) findViewById(R.id.coordiantion), insetsListener);
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), this.getWindow().getDecorView());
        insetsController.hide(7);
        insetsController.setAppearanceLightStatusBars(true);
        // Must be created before the isEnabled check and the settings read that follow.
        prefs = new ChartCalculator(this);
        // The keep-screen-on flag is applied from the stored value on each open, so a change saved
        // here takes effect the next time a screen reads it.
        if(prefs.isEnabled("screenON"))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Both buttons share this activity as listener; onClick tells them apart by view id.
        placeButton = findViewById(R.id.place);
        FloatingActionButton buttonListener = findViewById(R.id.save);
        placeButton.setOnClickListener(this);
        buttonListener.setOnClickListener(this);
        RadioButton customAyanaButton = findViewById(R.id.customAyanamsa);
        customAyanaButton.setOnCheckedChangeListener(new CheckChangeListener(this, 2));

        // All widget states below are filled from this one settings object, read once.
        ChartSettings2 settings = prefs.settings();
        // placeDefault is shown as the button label, which save later reads back as the stored
        // place.
        placeButton.setText(settings.placeDefault);
        ((EditText)findViewById(R.id.astrologer)).setText(prefs.getString("astrologer"));
        ((EditText)findViewById(R.id.astrologer1)).setText(prefs.getString("astrologer1"));
        ((EditText)findViewById(R.id.astrologer2)).setText(prefs.getString("astrologer2"));

        //Chart style
        int[] chartStyle = new int[]{R.id.northIndian, R.id.eastIndian, R.id.southIndian};
        ((RadioGroup)findViewById(R.id.chartStyle)).check(chartStyle[settings.chartStyle]);

        //Paddati Preferences
        ((RadioGroup)findViewById(R.id.paddati)).check(settings.paddati == 'O' ? R.id.Parashari : settings.paddati == 'P' ? R.id.Jaimini : R.id.khullarKP);
        RadioGroup ayanaGroup = findViewById(R.id.ayanamsa);
        // Position i here must match ayanaValue[i] in onClick, since load maps a stored code to a
        // position and save maps a position back to a code.
        int[] ayanaSelect = new int[]{R.id.defaultAyana, R.id.horizontal, R.id.swePush, R.id.sweDef, R.id.sweKP, R.id.sweHuber, R.id.sweKrishNamoorti, R.id.swetrueChitra,
                R.id.sweMode5, R.id.sweMode6, R.id.sweMode7, R.id.sweMode8, R.id.sweMode15, R.id.sweMode16, R.id.sweMode255, R.id.customAyanamsa,
                R.id.informal1, R.id.informal2, R.id.informal3, R.id.informal4, R.id.informal5};

        // Computed by the switch below as the inverse of the save table.
        int selectedAyanaIndex;
        // Each case returns the table position whose save code is the stored ayanamsa; for example
        // code 25 gives position 3, sweDef, and save maps position 3 back to 25.
        switch (settings.ayanamsa){
            // Code 1 is written by both defaultAyana and customAyanamsa, so the stored custom
            // value decides which button is checked again.
            case 1:
                //a stored custom value selects the custom ayanamsa button
                if(settings.customAyanaValue == 0L || settings.customAyanaValue == 0) {
                    // A zero value means the default button was saved, because save resets the
                    // value to 0 for every non-custom choice.
                    selectedAyanaIndex = 0;
                    break;
                }
                // Position 15 is customAyanamsa.
                selectedAyanaIndex = 15;
                break;
            case 0:
                selectedAyanaIndex = 4;
                break;
            case 25:
                selectedAyanaIndex = 3;
                break;
            case 26:
                selectedAyanaIndex = 1;
                break;
            case 29:
                selectedAyanaIndex = 2;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                // Codes 2 to 8 sit at positions 5 to 11 in order, so adding 3 finds them: code 5
                // gives position 8, sweMode5.
                selectedAyanaIndex = settings.ayanamsa + 3;
                break;
            case 15:
                selectedAyanaIndex = 12;
                break;
            case 16:
                selectedAyanaIndex = 13;
                break;
            case 255: //custom
                selectedAyanaIndex = 14;
                break;
            case 300: //Informal1
            case 301: //Informal2
            case 304: //Informal5
                // Subtracting 300 and adding 16 puts Informal1 at position 16 and Informal5 at 20;
                // 302 and 303 below land on 18 and 19, the same as this formula would give.
                selectedAyanaIndex = settings.ayanamsa + 16 - 300;
                break;
            case 302: //Informal3
                selectedAyanaIndex = 18;
                break;
            case 303: //Informal4
                selectedAyanaIndex = 19;
                break;
            // Any code not listed falls back to the default button rather than indexing outside
            // the table.
            default:
                selectedAyanaIndex = 0;
                break;
        }
        ayanaGroup.check(ayanaSelect[selectedAyanaIndex]);
        // The field shows only the magnitude, and the spinner carries the sign: position 0 for
        // positive, position 1 for negative; a stored -23.5 shows "23.5" with position 1.
        if(ayanaSelect[selectedAyanaIndex] == R.id.customAyanamsa) {
            Spinner customAyanamsaSpinner = findViewById(R.id.spinner);
            ((EditText) findViewById(R.id.customAyanamsa2)).setText(String.valueOf(Math.abs(settings.customAyanaValue)));
            // Reset to 0 first so that only a negative value moves it to 1.
            customAyanamsaSpinner.setSelection(0);
            if(settings.customAyanaValue < 0)
                customAyanamsaSpinner.setSelection(1);
        }

        //Language choice
        ((RadioGroup)findViewById(R.id.language)).check(new int[]{R.id.english, R.id.kannada, R.id.tamil}[settings.language]);

        //screenOn
        ((RadioGroup)findViewById(R.id.screenON)).check(settings.screenOn ? R.id.yes1 : R.id.no1);

        //hrs24hrs
        ((RadioGroup)findViewById(R.id.hours24)).check(settings.hora24 ? R.id.hours24HRS : R.id.hours12HRS);

        //daysInYear
        ((RadioGroup)findViewById(R.id.daysInYear)).check(settings.daysInYear == 360.0F ? R.id.days360 : R.id.days365);

        //RADIOS
        ((RadioGroup)findViewById(R.id.nodes)).check(settings.nodes ? R.id.meanTrue : R.id.mean);
        ((RadioGroup)findViewById(R.id.ashatakavarga)).check(settings.varahamihira ? R.id.Varahamihira : R.id.prashara);
        ((RadioGroup)findViewById(R.id.shadbalaSystem)).check(settings.shadbala ? R.id.parashara : R.id.shadbalaAlternate);
        ((RadioGroup)findViewById(R.id.yogi)).check(settings.yogi ? R.id.yogi2 : R.id.nillogi);
        ((RadioGroup)findViewById(R.id.yogiAvayogi)).check(settings.yogiAvayogi ? R.id.chaturvimsamsa : R.id.saptavimsamsa);

        //Sunrise
        ((RadioGroup)findViewById(R.id.sunrise)).check(new int[]{R.id.savitru, R.id.sunRise, R.id.custom}[settings.sunriseIndex]);

        //Checkbox'es
        if(settings.moonProgression == true)
            ((CheckBox)findViewById(R.id.moonPrg)).setChecked(true);
        // These boxes are only ever checked here, never unchecked, so a false setting keeps
        // whatever initial state the layout gives the box.
        if(settings.lagnaProgression == true)
            ((CheckBox)findViewById(R.id.lagnaPrg)).setChecked(true);
        if(settings.cssLord == true)
            ((CheckBox)findViewById(R.id.cssLord1)).setChecked(true);
        if(settings.cStarLord == true)
            ((CheckBox)findViewById(R.id.cStarLord1)).setChecked(true);
        if(settings.srcPlanet == true)
            ((CheckBox)findViewById(R.id.srcPlanet1)).setChecked(true);
        if(settings.planetPosLinks == true)
            ((CheckBox)findViewById(R.id.planetPosLink)).setChecked(true);
        if(settings.moonPrgCus == true)
            ((CheckBox)findViewById(R.id.moonProgressionCusp)).setChecked(true);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id: place opens the search, save writes everything and
        // closes.
        switch (v.getId()){
            case R.id.place:
                // Request code 0 is the one onActivityResult accepts.
                startActivityForResult(new Intent(this
                        , searchPlace.class), 0);
                break;
            case R.id.save:
                // Only the fields assigned below change; all other settings fields are written
                // back later with the values they were read with.
                ChartSettings2 settings = prefs.settings();
                settings.placeDefault = placeButton.getText().toString();
                settings.placeExtra = placeExtra;
                //Saving the astrologer names
                EditText oldAstrologer = findViewById(R.id.astrologer);
                prefs.putString("astrologer", oldAstrologer.getText().toString());
                EditText oldAstrologer1 = findViewById(R.id.astrologer1);
                prefs.putString("astrologer1", oldAstrologer1 .getText().toString());
                oldAstrologer = findViewById(R.id.astrologer2);
                prefs.putString("astrologer2", oldAstrologer.getText().toString());

                //Charts Based Preferences
                //Chart Style Preference
                RadioGroup oldChartStyle = findViewById(R.id.chartStyle);
                int[] chartStyle = new int[]{R.id.northIndian, R.id.eastIndian, R.id.southIndian};
                // If no button in the group is checked, the loop finds no match and the earlier
                // chartStyle stays.
                for (int i = 0; i < 3; i++)
                    if (oldChartStyle.getCheckedRadioButtonId() == chartStyle[i]) {
                        settings.chartStyle = i;
                        break;
                    }

                //PADDATI CHOICES
                RadioGroup oldPaddatiGroup = findViewById(R.id.paddati);
                int[] paddatis = new int[]{R.id.Parashari, R.id.Jaimini, R.id.khullarKP};
                // The method letters are stored as their char codes in an int; load compares
                // against 'O' and 'P', and any other code checks khullarKP.
                int paddati[] = new int[]{'O', 'P', 'E'};
                for (int i = 0; i < 3; i++)
                    if (oldPaddatiGroup.getCheckedRadioButtonId() == paddatis[i]) {
                        settings.paddati = paddati[i];
                        break;
                    }

                //ayanamsa Choices
                RadioGroup oldAyanaGroup = findViewById(R.id.ayanamsa);
                int[] ayana = new int[]{R.id.defaultAyana, R.id.horizontal, R.id.swePush, R.id.sweDef, R.id.sweKP
                        , R.id.sweHuber, R.id.sweKrishNamoorti, R.id.swetrueChitra,
                        R.id.sweMode5, R.id.sweMode6, R.id.sweMode7, R.id.sweMode8, R.id.sweMode15, R.id.sweMode16, R.id.sweMode255, R.id.customAyanamsa,
                        R.id.informal1, R.id.informal2, R.id.informal3, R.id.informal4, R.id.informal5};
                // Parallel to ayana; defaultAyana at position 0 and customAyanamsa at position 15
                // both store 1, and customAyanaValue below is what keeps them apart on the next
                // load.
                int[] ayanaValue = new int[]{1, 26, 29, 25, 0, 2, 3, 4, 5, 6, 7, 8, 15, 16, 255, 1, 300, 301, 302, 303, 304};
                for (int i = 0; i < ayana.length; i++)
                    if (oldAyanaGroup.getCheckedRadioButtonId() == ayana[i]) {
                        settings.ayanamsa = ayanaValue[i];
                        break;
                    }
                // For the custom choice the text field and spinner give the value; every other
                // choice stores 0, so a later load of code 1 with 0 selects the default button.
                if (oldAyanaGroup.getCheckedRadioButtonId() == R.id.customAyanamsa) {
                    Spinner customSpinner = findViewById(R.id.spinner);
                    String customAyanamsa = ((EditText) findViewById(R.id.customAyanamsa2)).getText().toString();
                    // An empty field, or text that is not a number, stores 0.
                    if(customAyanamsa.isEmpty())
                        settings.customAyanaValue = 0;
                    else {
                        try {
                            settings.customAyanaValue = Float.valueOf(customAyanamsa);
                        } catch (NumberFormatException e) {
                            settings.customAyanaValue = 0;
                        }
                    }
                    // Position 1 negates the parsed value: text "23.5" with position 1 stores
                    // -23.5, which load splits back into "23.5" and position 1.
                    if (customSpinner.getSelectedItemPosition() == 1)
                        settings.customAyanaValue = settings.customAyanaValue * -1;
                } else
                    settings.customAyanaValue = 0;

                //Language Choices
                RadioGroup oldLanguageGroup = findViewById(R.id.language);
                DisplayMetrics dm;
                Configuration config;
                Locale locale;
                // Each branch stores the language code and switches the process default locale and
                // this activity's resources to it at once; if no button is checked, both stay
                // unchanged.
                dm = getResources().getDisplayMetrics();
                // English stores 0 with locale "en", Kannada 1 with "kn", and Tamil 2 with "ta",
                // matching the load array order.
                if (oldLanguageGroup.getCheckedRadioButtonId() == R.id.english) {
                    settings.language = defaultIndex;
                    locale = new Locale("en");
                    Locale.setDefault(locale);
                    config = new Configuration();
                    config.locale = locale;
                    getResources().updateConfiguration(config, dm);
                } else if (oldLanguageGroup.getCheckedRadioButtonId() == R.id.kannada) {
                    settings.language = kannadaIndex;
                    locale = new Locale("kn");
                    Locale.setDefault(locale);
                    config = new Configuration();
                    config.locale = locale;
                    getResources().updateConfiguration(config, dm);
                } else if (oldLanguageGroup.getCheckedRadioButtonId() == R.id.tamil) {
                    settings.language = tamilIndex;
                    locale = new Locale("ta");
                    Locale.setDefault(locale);
                    config = new Configuration();
                    config.locale = locale;
                    getResources().updateConfiguration(config, dm);
                }

                //screenON
                settings.screenOn = (((RadioGroup)findViewById(R.id.screenON)).getCheckedRadioButtonId() == R.id.yes1 ? true : false);
                //24hrs
                settings.hora24 = (((RadioGroup)findViewById(R.id.hours24)).getCheckedRadioButtonId() == R.id.hours24HRS ? true : false);

                //360 or 365.2462 days
                settings.daysInYear = (((RadioGroup)findViewById(R.id.daysInYear)).getCheckedRadioButtonId() == R.id.days360 ? 360 : 365.2462f);

                //RADIOS
                settings.nodes =  ((RadioGroup)findViewById(R.id.nodes)).getCheckedRadioButtonId() == R.id.meanTrue;
                // Each of these flags is true only when the first listed option of its group is
                // checked, so an unchecked group stores false.
                settings.varahamihira =  ((RadioGroup)findViewById(R.id.ashatakavarga)).getCheckedRadioButtonId() == R.id.Varahamihira;
                settings.shadbala =  ((RadioGroup)findViewById(R.id.shadbalaSystem)).getCheckedRadioButtonId() == R.id.parashara;
                settings.yogi =  ((RadioGroup)findViewById(R.id.yogi)).getCheckedRadioButtonId() == R.id.yogi2;
                settings.yogiAvayogi =  ((RadioGroup)findViewById(R.id.yogiAvayogi)).getCheckedRadioButtonId() == R.id.chaturvimsamsa;

                //sunrise
                RadioGroup sunRiseGroup = findViewById(R.id.sunrise);
                int[] sunRise = new int[]{R.id.savitru, R.id.sunRise, R.id.custom};
                // No break, but only one button in a group can be checked, so at most one index
                // matches; with none checked the old sunriseIndex stays.
                for(int i = 0; i < 3; i++)
                    if(sunRiseGroup.getCheckedRadioButtonId() == sunRise[i])
                        settings.sunriseIndex = i;

                //CHECK BOXES
                CheckBox moonPrg = findViewById(R.id.moonPrg);
                CheckBox lagnaPrg = findViewById(R.id.lagnaPrg);
                CheckBox cssLord1 = findViewById(R.id.cssLord1);
                CheckBox cStarLord1 = findViewById(R.id.cStarLord1);
                CheckBox srcPlanet1 = findViewById(R.id.srcPlanet1);
                CheckBox moonCus = findViewById(R.id.moonProgressionCusp);
                CheckBox planetPosExLnk = findViewById(R.id.planetPosLink);

                // All flags are cleared first so that an unchecked box stores false, unlike load,
                // which only sets boxes to checked.
                settings.lagnaProgression = settings.moonProgression =  settings.cStarLord = settings.cssLord = settings.srcPlanet = settings.moonPrgCus = settings.planetPosLinks = false;
                if(lagnaPrg.isChecked())
                    settings.lagnaProgression = true;
                if(moonPrg.isChecked())
                    settings.moonProgression = true;
                if(cssLord1.isChecked())
                    settings.cssLord = true;
                if(cStarLord1.isChecked())
                    settings.cStarLord = true;
                if(srcPlanet1.isChecked())
                    settings.srcPlanet = true;
                if(moonCus.isChecked())
                    settings.moonPrgCus = true;
                if(planetPosExLnk.isChecked())
                    settings.planetPosLinks = true;

                //Persist the chart settings
                SharedPreferences.Editor editor = ((Context) prefs.context)
                        .getSharedPreferences("astrology.tellato.JaigurusJyothitam", Context.MODE_PRIVATE).edit();
                // Each key pairs with one settings field; fields this screen does not edit, such
                // as sidereal or sunAruda, are re-saved with the values read at the start of
                // onClick.
                editor.putBoolean("PreferencesSIDEREAL", settings.sidereal);
                editor.putBoolean("PreferencesNODES", settings.nodes);
                editor.putBoolean("PreferencesYOGI", settings.yogi);
                editor.putBoolean("PreferencesMOON_PROGRESSION", settings.moonProgression);
                editor.putBoolean("PreferencesLAGNA_PROGRESSION", settings.lagnaProgression);
                editor.putBoolean("PreferencesCSSLord", settings.cssLord);
                editor.putBoolean("PreferencesMOON_PRG_CUS", settings.moonPrgCus);
                editor.putBoolean("PreferencesCStarLord", settings.cStarLord);
                editor.putBoolean("PreferencesSrcPlanet", settings.srcPlanet);
                editor.putBoolean("PreferencesPlanetPosExtLinks", settings.planetPosLinks);
                editor.putBoolean("PreferencesplanetsTruePosition", settings.planetsTruePosition);
                editor.putBoolean("PreferencesscreenON", settings.screenOn);
                editor.putBoolean("PreferencesIS_VARAHAMIHIRA_ASHTAKAVARGA", settings.varahamihira);
                editor.putBoolean("PreferencesThithLordBySanjaRath", settings.thithiLordAlternate);
                editor.putBoolean("PreferencesPARASHARA_SHADBALA", settings.shadbala);
                editor.putBoolean("PreferencesVIMSHOPAKA_PLANET_REL_SPECIFIC_TO_DIV", settings.vimshopakaDivSpecific);
                editor.putBoolean("PreferencesYOGI_AVAYOGI_DIV_SPECIFIC", settings.yogiAvayogi);
                editor.putBoolean("PreferencesJAIMINI_ARUDA_EXCEPTION", settings.jaiminiArudaException);
                editor.putBoolean("PreferencesAMSHA_ADHIKANAAM", settings.amshaAdhikanaam);
                editor.putBoolean("PreferencesMESHA_IS_KSHATRIYA", settings.meshaIsKshatriya);
                editor.putBoolean("PreferencesSUN_Aruda", settings.sunAruda);
                editor.putBoolean("PreferencesMOON_Aruda", settings.moonAruda);
                editor.putBoolean("Preferences24_HRS_HORA", settings.hora24);
                // paddati goes in as an int char code and customAyanaValue and daysInYear as
                // floats, so any reader must use these same types for the keys.
                editor.putInt("Preferencespaddati", settings.paddati);
                editor.putInt("Preferencesayanamsa", settings.ayanamsa);
                editor.putInt("PreferencesayanaChoice", settings.ayanaChoice);
                editor.putInt("PreferencesSUNRISE", settings.sunriseIndex);
                editor.putInt("PreferencesLANGUAGE", settings.language);
                editor.putInt("PreferencesCHART_STYLE", settings.chartStyle);
                editor.putFloat("PreferencescustomAyanaValue", settings.customAyanaValue);
                editor.putFloat("PreferencesdaysInYear", settings.daysInYear);
                editor.putString("PreferencesDefaultPlace", settings.placeDefault);
                editor.putString("PreferencesplaceExtra", settings.placeExtra);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
                // RESULT_OK tells the caller the settings were saved, while leaving through back
                // or cancel gives no such result.
                setResult(RESULT_OK);
                this.finish();
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the place search is used; a cancelled search leaves the button
        // text and placeExtra as they were.
        if (resultCode == RESULT_OK && requestCode == 0) {
            // A RESULT_OK reply is expected to carry the intent with "place" and "placeExtra"
            // extras.
            placeButton.setText(data.getStringExtra("place"));
            placeExtra = data.getStringExtra("placeExtra");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Cancel leaves without saving, the same as pressing back.
        if (menuItem.getItemId() == R.id.cancel)
            super.onBackPressed() ;
        else if(menuItem.getItemId() == R.id.share){
            CoordinatorLayout capsuleLayout = findViewById(R.id.coordiantion);
            capsuleLayout.measure(0,0);
            Drawable bg = getWindow().getDecorView().getBackground();
            Context context = (Context) prefs.context;

            try {
                // 0 is PERMISSION_GRANTED; if storage permission is missing it is requested, and
                // the capture then continues in this same call.
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0)
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                // The current on-screen size of the layout, used as the lower bound for the
                // captured image.
                int h = capsuleLayout.getHeight();
                int w = capsuleLayout.getWidth();
                // Measuring with an exact width and an unspecified height gives the full content
                // height, including parts scrolled out of view.
                capsuleLayout.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), 0);
                // If the content is shorter than the screen area, it is remeasured to the
                // on-screen height: content 1200 in an 1800 area yields an 1800-tall image, while
                // content 3200 yields 3200.
                if (h > capsuleLayout.getMeasuredHeight()) {
                    capsuleLayout.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                }
                // The bitmap is sized to the measured layout, so a very tall layout needs a large
                // allocation, caught below as OutOfMemoryError.
                Bitmap returnedBitmap = Bitmap.createBitmap(capsuleLayout.getMeasuredWidth(),
                        capsuleLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                // Laying out at the measured size lets draw render the parts outside the visible
                // area as well.
                capsuleLayout.layout(0, 0, capsuleLayout.getMeasuredWidth(), capsuleLayout.getMeasuredHeight());
                // The window background is drawn first, stretched to the same size, so the layout
                // is drawn over it and not over transparent pixels.
                bg.setBounds(0, 0, capsuleLayout.getMeasuredWidth(), capsuleLayout.getMeasuredHeight());
                Canvas canvas = new Canvas(returnedBitmap);
                bg.draw(canvas);
                capsuleLayout.draw(canvas);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                returnedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                // saveBitmap returns null when it cannot give back a file, and that case shows a
                // toast instead of sharing.
                File jpg = prefs.saveBitmap(returnedBitmap);
                if(jpg != null){
                    // The same FileProvider URI is given as clip data and as EXTRA_STREAM, with
                    // read and write grants, so the chosen app can open the image.
                    shareIntent.setClipData(ClipData.newRawUri("", FileProvider.getUriForFile(context, "com.tellato.brahmaved.fileprovider", jpg)));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.tellato.brahmaved.fileprovider", jpg));
                    context.startActivity(Intent.createChooser(shareIntent, "Sharing Options:"));
                }
                else
                    Toast.makeText(context, "Could not create screen shot", Toast.LENGTH_LONG).show();
            } catch (OutOfMemoryError oo) {
                Toast.makeText(context, "Not sufficient Memory available, hence cannot continue", Toast.LENGTH_LONG).show();
            } catch(Exception ee){
                Toast.makeText(context, "Could not create screen shot "+ee.toString(), Toast.LENGTH_LONG).show();
            }
        }
        // Every menu item is reported as handled, including ids that match neither branch.
        return true;
    }

    @Override
    public final void onBackPressed(){
        // Only calls the superclass, so back leaves without saving, as cancel does.
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource supplies the cancel and share items that onOptionsItemSelected
        // handles.
        getMenuInflater().inflate(R.menu.prefs, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
