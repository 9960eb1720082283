/*
 * Collects birth details for two people, checks them, and opens a match-making screen with both
 * sets of details in one Bundle. Each person's date, time, place, coordinates, time zone, DST and
 * gender can be typed in, filled from a place search (request codes 0 and 1) or filled from a
 * stored-record list (codes 2 and 3). onActivityResult writes each returned value into both the
 * visible fields and the numeric fields. Pressing the floating button makes onClick reread every
 * field, turn degrees and minutes into signed decimals, check both dates, optionally save each
 * chart through ChartCalculator, and start MatchMakingDetails or StellarMatchingDetails. onCreate
 * must run first, since it binds every view, wires the listeners and fills both place sections
 * with the default place.
 */
package com.tellato.brahmaved;

import app.astro.ChartCalculator;

import app.chart.DialogChoiceListener;
import app.chart.FieldFocusWatcher;
import app.chart.SwitchListener;

import app.astro.time.JulianDate;

import app.util.StringUtils;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Holds two parallel sets of state, one for the first person and one whose names start with
 * partner. Each numeric field is a decimal copy of what the matching text fields show. applyPlace
 * and onActivityResult set them, and the floating-button path in onClick recomputes them from the
 * text fields.
 */
public class MMHoroGetDetails extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate and used afterwards by onClick to save charts, so it is null until
     * onCreate has run.
     */
    public ChartCalculator settings;
    /**
     * Signed decimal degrees. A negative value goes with hemisphere spinner entry 1 and a zero or
     * positive value with entry 0, both when filling the screen and when reading it back.
     */
    public double latitude;
    public double longitude;
    /**
     * Time zone in decimal hours as read from the hours and minutes fields; the bundles built in
     * onClick carry its negation.
     */
    public double timezone;
    /**
     * Daylight-saving offset in decimal hours, built from the DST hours and minutes fields.
     */
    public double dst;
    public double partnerLatitude;
    public double partnerLongitude;
    public double partnerTimezone;
    public double partnerDst;
    /**
     * Record name returned by the list screen for request code 2. onClick passes it to saveChart,
     * and passes null instead when it is null or empty.
     */
    public String fileName="";
    public String partnerFileName="";
    /**
     * Events text returned with a picked record; the save bundle gets it, or an empty string when
     * it is null or empty.
     */
    public String eventsText="";
    public String partnerEventsText="";
    public static final int DEFAULT_INDEX = 0;
    public EditText nameInput, dayInput, monthInput, yearInput, hourInput, minuteInput, secondInput;
    public EditText partnerNameInput,partnerDayInput,partnerMonthInput,partnerYearInput,partnerHourInput,
            partnerMinuteInput,partnerSecondInput;
    public Button placeButton, partnerPlaceButton;
    public EditText longitudeDegrees, longitudeMinutes, partnerLongitudeDegrees, partnerLongitudeMinutes;
    public EditText latitudeDegrees, latitudeMinutes,partnerLatitudeDegrees, partnerLatitudeMinutes;
    public EditText timezoneHours, timezoneMinutes, partnerTimezoneHours,partnerTimezoneMinutes;
    public EditText dstHours, dstMinutes, partnerDstHours,partnerDstMinutes;
    public CheckBox saveFileCheckBox, partnerSaveFileCheckBox;
    public Spinner longitudeHemisphereSpinner, latitudeHemisphereSpinner, ampmSpinner;
    public Spinner partnerLongitudeHemisphereSpinner, partnerLatitudeHemisphereSpinner, partnerAmpmSpinner;
    public RadioButton maleRadio,femaleRadio,partnerMaleRadio,partnerFemaleRadio;
    /**
     * Taken from the launching intent. Only the exact text StandardMM selects MatchMakingDetails
     * in onClick; any other value selects StellarMatchingDetails.
     */
    public String chartType;

    // This will return input value as double, if not present it will return zero
    public static double parseDoubleOrZero(String value) {
        // Null, empty or whitespace-only text counts as 0.0, so a blank minutes field adds nothing
        // to the degrees. Double.valueOf ignores surrounding whitespace, so " 12 " gives 12.0, but
        // other non-numeric text makes it throw NumberFormatException.
        if (value == null || value.trim().isEmpty()) return 0.0;
        return Double.valueOf(value);
    }

    /**
     * Shows the text in an alert with a single OK button; every validation error in onClick is
     * reported this way.
     */
    public final void showMessage(String text)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(text);
        alert.setPositiveButton("OK", new DialogChoiceListener(1));
        alert.show();
    }

    /**
     * Copies one place into a person's section: partner 0 fills the first person's fields, 1 fills
     * the partner's, and any other value changes nothing. The numeric field keeps the signed
     * value, while the degrees field shows the unsigned whole degrees and the spinner carries the
     * sign. Example: latitude -12.5 shows 12 with spinner entry 1.
     */
    public final void applyPlace(int partner, String place, double longitudeVal, double latitudeVal,
                            double timezoneVal, double dstVal) {
        // partner: 0 = first person, 1 = partner
        if (partner == 0) {
            placeButton.setText(place);
            latitude = latitudeVal;
            // Zero and positive values select entry 0. The minutes are the fractional part scaled
            // by 60 through StringUtils.scaleFraction, printed with four decimals under Locale.US,
            // so the decimal separator is a dot whatever the device locale.
            if (latitude >= 0.0f) {
                latitudeDegrees.setText(String.valueOf((int) latitude));
                latitudeHemisphereSpinner.setSelection(0);
                latitudeMinutes.setText(String.format(Locale.US, "%.4f",
                        StringUtils.scaleFraction(latitude - (int) latitude, 60.0f)));
            } else {
                // Math.abs is applied before the int cast, which truncates toward zero, so -12.5
                // gives 12 and not 13.
                latitudeDegrees.setText(String.valueOf((int) Math.abs(latitudeVal)));
                latitudeHemisphereSpinner.setSelection(1);
                latitudeMinutes.setText(String.format(Locale.US, "%.4f",
                        StringUtils.scaleFraction(latitude - (int) latitude, 60.0f)));
            }
            longitude = longitudeVal;
            if (longitude >= 0.0f) {
                longitudeDegrees.setText(String.valueOf((int) longitude));
                longitudeHemisphereSpinner.setSelection(0);
                longitudeMinutes.setText(String.format(Locale.US, "%.4f",
                        StringUtils.scaleFraction(longitude - (int) longitude, 60.0f)));
            } else {
                longitudeDegrees.setText(String.valueOf((int) Math.abs(longitudeVal)));
                longitudeHemisphereSpinner.setSelection(1);
                longitudeMinutes.setText(String.format(Locale.US, "%.4f",
                        StringUtils.scaleFraction(longitude - (int) longitude, 60.0f)));
            }
            timezone = timezoneVal;
            // The hours field keeps the sign of the offset, while the minutes come from the
            // absolute value and are never negative. Examples: 5.5 shows 5 and 30, and -3.75 shows
            // -3 and 45. The gmt value is shown with its own sign here, unlike a record's timezone
            // in onActivityResult.
            timezoneHours.setText(String.valueOf((int) timezone));
            timezoneMinutes.setText(String.valueOf((int) ((Math.abs(timezone) - (int) Math.abs(timezone)) * 60.0f)));
            dst = dstVal;
            // DST minutes use the signed fraction, so 1.5 shows 1 and 30.
            dstHours.setText(String.valueOf((int) dst));
            dstMinutes.setText(String.valueOf((int) ((dst - (int) dst) * 60.0f)));
        } else if (partner == 1) {
            partnerPlaceButton.setText(place);
            partnerLatitude = latitudeVal;
            if (partnerLatitude >= 0.0f) {
                partnerLatitudeDegrees.setText(String.valueOf((int) partnerLatitude));
                partnerLatitudeHemisphereSpinner.setSelection(0);
                partnerLatitudeMinutes.setText(String.format(Locale.US, "%.4f",
                        StringUtils.scaleFraction(partnerLatitude - (int) partnerLatitude, 60.0f)));
            } else {
                partnerLatitudeDegrees.setText(String.valueOf((int) Math.abs(latitudeVal)));
                partnerLatitudeHemisphereSpinner.setSelection(1);
                partnerLatitudeMinutes.setText(String.format(Locale.US, "%.4f",
                        StringUtils.scaleFraction(partnerLatitude - (int) partnerLatitude, 60.0f)));
            }
            partnerLongitude = longitudeVal;
            if (partnerLongitude >= 0.0f) {
                partnerLongitudeDegrees.setText(String.valueOf((int) partnerLongitude));
                partnerLongitudeHemisphereSpinner.setSelection(0);
                partnerLongitudeMinutes.setText(String.format(Locale.US, "%.4f",
                        StringUtils.scaleFraction(partnerLongitude - (int) partnerLongitude, 60.0f)));
            } else {
                partnerLongitudeDegrees.setText(String.valueOf((int) Math.abs(longitudeVal)));
                partnerLongitudeHemisphereSpinner.setSelection(1);
                partnerLongitudeMinutes.setText(String.format(Locale.US, "%.4f",
                        StringUtils.scaleFraction(partnerLongitude - (int) partnerLongitude, 60.0f)));
            }
            partnerTimezone = timezoneVal;
            partnerTimezoneHours.setText(String.valueOf((int) partnerTimezone));
            partnerTimezoneMinutes.setText(String.valueOf((int) ((Math.abs(partnerTimezone) - (int) Math.abs(partnerTimezone)) * 60.0f)));
            partnerDst = dstVal;
            partnerDstHours.setText(String.valueOf((int) partnerDst));
            partnerDstMinutes.setText(String.valueOf((int) ((partnerDst - (int) partnerDst) * 60.0f)));
        }
    }

    @Override
    public final void onActivityResult(int resultSlot, int result, Intent intent)
    {
        super.onActivityResult(resultSlot, result, intent);
        // A result other than RESULT_OK, such as a cancelled pick, leaves every field unchanged.
        // The request code tells which screen answered and which section to fill.
        if (result == RESULT_OK) {
            String place = null;
            switch (resultSlot) {
                case 0:
                    // A place search returns place, longitude, latitude, gmt and dst extras; any
                    // missing numeric extra becomes 0.0 before applyPlace shows it.
                    place = intent.getStringExtra("place");
                    applyPlace(0, place, intent.getDoubleExtra("longitude", 0.0),
                            intent.getDoubleExtra("latitude", 0.0),
                            intent.getDoubleExtra("gmt", 0.0),
                            intent.getDoubleExtra("dst", 0.0));
                    break;
                case 1:
                    place = intent.getStringExtra("place");
                    applyPlace(1, place, intent.getDoubleExtra("longitude", 0.0),
                            intent.getDoubleExtra("latitude", 0.0),
                            intent.getDoubleExtra("gmt", 0.0),
                            intent.getDoubleExtra("dst", 0.0));
                    break;
                case 2:
                    // A picked record refills the whole first-person section; a missing int extra
                    // becomes 0 and a missing double extra 0.0.
                    int day = intent.getIntExtra("day", 0);
                    int month = intent.getIntExtra("month", 0);
                    int year = intent.getIntExtra("year", 0);
                    int hour = intent.getIntExtra("hour", 0);
                    int minute = intent.getIntExtra("minute", 0);
                    int second = intent.getIntExtra("second", 0);
                    final String gender = intent.getStringExtra("gender");
                    longitude = intent.getDoubleExtra("longitude", 0.0);
                    latitude = intent.getDoubleExtra("latitude", 0.0);
                    timezone = intent.getDoubleExtra("timezone", 0.0);
                    dst = intent.getDoubleExtra("dst", 0.0);
                    final String name = intent.getStringExtra("name");
                    place = intent.getStringExtra("placeofbirth");
                    // Events text and file name are kept in fields so that a later save from
                    // onClick writes under the same record name and keeps the events.
                    eventsText = intent.getStringExtra("events");
                    fileName = intent.getStringExtra("filename");
                    nameInput.setText(name);
                    dayInput.setText(String.valueOf(day));
                    monthInput.setText(String.valueOf(month));
                    yearInput.setText(String.valueOf(year));
                    hourInput.setText(String.valueOf(hour));
                    minuteInput.setText(String.valueOf(minute));
                    secondInput.setText(String.valueOf(second));
                    placeButton.setText(place);
                    // Male is checked first, and female is checked only when the gender extra
                    // equals "female", so any other value leaves male selected.
                    maleRadio.setChecked(true);
                    if (gender.equals("female"))
                        femaleRadio.setChecked(true);
                    // A stored record's time zone has the opposite sign to the hours field, so it
                    // is negated here, and onClick negates it again when building the bundles, so
                    // the record keeps its value when it is saved again. Example: a stored -5.5
                    // shows 5 and 30, which onClick reads as 5.5 and sends as -5.5.
                    timezoneHours.setText(String.valueOf((int) (-1 * timezone)));
                    timezoneMinutes.setText(String.valueOf((int) ((Math.abs(timezone) - (int) Math.abs(timezone)) * 60.0f)));
                    dstHours.setText(String.valueOf((int) dst));
                    dstMinutes.setText(String.valueOf((int) ((dst - (int) dst) * 60.0f)));
                    // Here abs is taken after the truncating cast, which gives the same
                    // whole-degree count as applyPlace, e.g. -12.5 shows 12.
                    longitudeDegrees.setText(String.valueOf(Math.abs((int) longitude)));
                    longitudeMinutes.setText(String.format(Locale.US, "%.4f",
                            StringUtils.scaleFraction(longitude - (int) longitude, 60.0f)));
                    latitudeDegrees.setText(String.valueOf(Math.abs((int) latitude)));
                    latitudeMinutes.setText(String.format(Locale.US, "%.4f",
                            StringUtils.scaleFraction(latitude - (int) latitude, 60.0f)));
                    // Both spinners are reset to entry 0 and moved to entry 1 only for negative
                    // values, the same sign rule applyPlace uses.
                    longitudeHemisphereSpinner.setSelection(0);
                    latitudeHemisphereSpinner.setSelection(0);
                    // The save box is cleared after a record is loaded, so that record is saved
                    // again only if the box is ticked anew.
                    saveFileCheckBox.setChecked(false);
                    if (longitude < 0.0f)
                        longitudeHemisphereSpinner.setSelection(1);
                    if (latitude < 0.0f)
                        latitudeHemisphereSpinner.setSelection(1);
                    break;

                case 3:
                    // Same steps as request code 2, applied to the partner section,
                    // partnerEventsText and partnerFileName.
                    int partnerday = intent.getIntExtra("day", 0);
                    int partnermonth = intent.getIntExtra("month", 0);
                    int partneryear = intent.getIntExtra("year", 0);
                    int partnerhour = intent.getIntExtra("hour", 0);
                    int partnerminute = intent.getIntExtra("minute", 0);
                    int partnersecond = intent.getIntExtra("second", 0);
                    String partnergender = intent.getStringExtra("gender");
                    partnerLongitude = intent.getDoubleExtra("longitude", 0.0);
                    partnerLatitude = intent.getDoubleExtra("latitude", 0.0);
                    partnerTimezone = intent.getDoubleExtra("timezone", 0.0);
                    partnerDst = intent.getDoubleExtra("dst", 0.0);
                    String partnername = intent.getStringExtra("name");
                    String partnerplace = intent.getStringExtra("placeofbirth");
                    partnerEventsText = intent.getStringExtra("events");
                    partnerFileName = intent.getStringExtra("filename");
                    partnerNameInput.setText(partnername);
                    partnerDayInput.setText(String.valueOf(partnerday));
                    partnerMonthInput.setText(String.valueOf(partnermonth));
                    partnerYearInput.setText(String.valueOf(partneryear));
                    partnerHourInput.setText(String.valueOf(partnerhour));
                    partnerMinuteInput.setText(String.valueOf(partnerminute));
                    partnerSecondInput.setText(String.valueOf(partnersecond));
                    partnerPlaceButton.setText(partnerplace);
                    partnerMaleRadio.setChecked(true);
                    if (partnergender.equals("female"))
                        partnerFemaleRadio.setChecked(true);
                    // Same sign flip as for the first person: the partner hours field shows the
                    // negated stored offset.
                    partnerTimezoneHours.setText(String.valueOf((int) (-1 * partnerTimezone)));
                    partnerTimezoneMinutes.setText(String.valueOf((int) ((Math.abs(partnerTimezone) - (int) Math.abs(
                            partnerTimezone)) * 60.0f)));
                    partnerDstHours.setText(String.valueOf((int) partnerDst));
                    partnerDstMinutes.setText(String.valueOf((int) ((partnerDst - (int) partnerDst) * 60.0f)));
                    partnerLongitudeDegrees.setText(String.valueOf(Math.abs((int) partnerLongitude)));
                    partnerLongitudeMinutes.setText(String.format(Locale.US, "%.4f",
                            StringUtils.scaleFraction(partnerLongitude - (int) partnerLongitude, 60.0f)));
                    partnerLatitudeDegrees.setText(String.valueOf(Math.abs((int) partnerLatitude)));
                    partnerLatitudeMinutes.setText(String.format(Locale.US, "%.4f",
                            StringUtils.scaleFraction(partnerLatitude - (int) partnerLatitude, 60.0f)));
                    partnerLongitudeHemisphereSpinner.setSelection(0);
                    partnerLatitudeHemisphereSpinner.setSelection(0);
                    partnerSaveFileCheckBox.setChecked(false);
                    if (partnerLongitude < 0.0f)
                        partnerLongitudeHemisphereSpinner.setSelection(1);
                    if (partnerLatitude < 0.0f)
                        partnerLatitudeHemisphereSpinner.setSelection(1);
                    break;

            }

        }

    }

    @Override
    public void onClick(View view) {

        // b1 and b2 each hold one person's chart for saving; b is the combined bundle handed to
        // the next screen.
        Bundle b1, b2, b;
        Intent intent;
        switch (view.getId()) {

            // The request codes passed to startActivityForResult must match the cases in
            // onActivityResult: 0 and 1 for place search, 2 and 3 for the record list.
            case R.id.bpick_birthplace:
                intent = new Intent(this, searchPlace.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.bpick_edit:
                // Turns on editing of the eight coordinate, time zone and DST fields, so they can
                // be changed by hand after a place was picked.
                longitudeDegrees.setEnabled(true);
                longitudeMinutes.setEnabled(true);
                latitudeDegrees.setEnabled(true);
                latitudeMinutes.setEnabled(true);
                timezoneHours.setEnabled(true);
                timezoneMinutes.setEnabled(true);
                dstHours.setEnabled(true);
                dstMinutes.setEnabled(true);
                break;

            case R.id.bpick_list:
                intent = new Intent(this, UserList.class);
                startActivityForResult(intent, 2);
                break;

            case R.id.partner_bpick_birthplace:
                intent = new Intent(this, searchPlace.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.partner_bpick_edit:
                partnerLongitudeDegrees.setEnabled(true);
                partnerLongitudeMinutes.setEnabled(true);
                partnerLatitudeDegrees.setEnabled(true);
                partnerLatitudeMinutes.setEnabled(true);
                partnerTimezoneHours.setEnabled(true);
                partnerTimezoneMinutes.setEnabled(true);
                partnerDstHours.setEnabled(true);
                partnerDstMinutes.setEnabled(true);
                break;

            case R.id.partner_bpick_list:
                intent = new Intent(this, UserList.class);
                startActivityForResult(intent, 3);
                break;

            // Nothing is saved or started unless the two genders differ and both sections pass the
            // date checks below.
            case R.id.fab:
                String gender;
                String partnergender;
                if (femaleRadio.isChecked())
                    gender = "female";
                else gender = "male";
                if (partnerFemaleRadio.isChecked())
                    partnergender = "female";
                else partnergender="male";

                // A same-gender pair stops here with an error, before any numeric field is
                // recomputed from the text fields.
                if (gender.equals(partnergender)){
                    showMessage(getResources().getString(R.string.mm_partner_gender_error));
                    break;
                }

                // Degrees plus minutes divided by 60, negated when the hemisphere spinner is not
                // on entry 0. Example: 12 and 30 with entry 1 give -12.5.
                latitude = parseDoubleOrZero(latitudeDegrees.getText().toString()) + parseDoubleOrZero(
                        latitudeMinutes.getText().toString()) / 60.0f;
                if (latitudeHemisphereSpinner.getSelectedItemPosition() != 0)
                    latitude = -1 * latitude;
                longitude = parseDoubleOrZero(longitudeDegrees.getText().toString()) + parseDoubleOrZero(
                        longitudeMinutes.getText().toString()) / 60.0f;
                if (longitudeHemisphereSpinner.getSelectedItemPosition() != 0)
                    longitude = -1 * longitude;
                // Math.copySign gives the minutes the sign of the hours, so -5 and 30 give -5.5
                // rather than -4.5. An hours field of 0 keeps the minutes positive, but "-0"
                // parses as -0.0, so -0 and 30 give -0.5.
                timezone = parseDoubleOrZero(timezoneHours.getText().toString());
                timezone = timezone + Math.copySign(parseDoubleOrZero(
                        timezoneMinutes.getText().toString()) / 60.0f, timezone);
                // DST minutes are always added, with no sign taken from the hours.
                dst = parseDoubleOrZero(dstHours.getText().toString()) + parseDoubleOrZero(
                        dstMinutes.getText().toString()) / 60.0f;

                // The partner's coordinates, time zone and DST use the same conversions as the
                // first person's above.
                partnerLatitude = parseDoubleOrZero(partnerLatitudeDegrees.getText().toString())
                        + parseDoubleOrZero(partnerLatitudeMinutes.getText().toString()) / 60.0f;
                if (partnerLatitudeHemisphereSpinner.getSelectedItemPosition() != 0)
                    partnerLatitude = -1 * partnerLatitude;
                partnerLongitude = parseDoubleOrZero(partnerLongitudeDegrees.getText().toString())
                        + parseDoubleOrZero(partnerLongitudeMinutes.getText().toString()) / 60.0f;
                if (partnerLongitudeHemisphereSpinner.getSelectedItemPosition() != 0)
                    partnerLongitude = -1 * partnerLongitude;
                partnerTimezone = parseDoubleOrZero(partnerTimezoneHours.getText().toString());
                partnerTimezone = partnerTimezone + Math.copySign(parseDoubleOrZero(
                            partnerTimezoneMinutes.getText().toString()) / 60.0f, partnerTimezone);
                partnerDst = parseDoubleOrZero(partnerDstHours.getText().toString()) + parseDoubleOrZero(
                        partnerDstMinutes.getText().toString()) / 60.0f;

                // Slots 0 to 5 hold day, month, year, hour, minute and second as text, and slots 6
                // to 8 hold longitude, latitude and time zone. A slot left null marks a missing
                // entry.
                final String[] dttm = new String[9];
                final String[] partnerdttm = new String[9];
                String name;
                String partnername;
                // When the name field matches empty text, the default name is Groom for male and
                // Bride for female; the first else belongs to the inner if.
                if(StringUtils.equalsText(nameInput, ""))
                    if(gender.equals("male"))
                        name="Groom";
                    else name="Bride";
                else name = nameInput.getText().toString();
                // Day, month and year are copied as typed and are parsed only later, for the
                // JulianDate check.
                if (!StringUtils.equalsText(dayInput, ""))
                    dttm[0] = dayInput.getText().toString();
                if (!StringUtils.equalsText(monthInput, ""))
                    dttm[1] = monthInput.getText().toString();
                if (!StringUtils.equalsText(yearInput, ""))
                    dttm[2] = yearInput.getText().toString();
                if (!StringUtils.equalsText(hourInput, "")) {
                    int hour = StringUtils.parseInt(hourInput);
                    // Hours below 12 get 12 added when the selected AM/PM choice equals entry 2 of
                    // R.array.input_timetype. Example: 3 becomes 15. An entered 12 with AM (entry 1)
                    // becomes 0.
                    if (hour < 12 && ampmSpinner.getSelectedItem().toString().equals(
                            getResources().getStringArray(R.array.input_timetype)[2]))
                        hour = hour + 12;
                    else if (hour == 12 && ampmSpinner.getSelectedItem().toString().equals(
                            getResources().getStringArray(R.array.input_timetype)[1]))
                        hour = 0;
                    dttm[3] = String.valueOf(hour);
                }
                // Minutes and seconds pass through Integer.valueOf, which drops leading zeros, so
                // "07" is stored as "7". A blank seconds field becomes "0", so only slots 0 to 4
                // can stay null.
                if (!StringUtils.equalsText(minuteInput, ""))
                    dttm[4] = String.valueOf(Integer.valueOf(minuteInput.getText().toString()));
                if (!StringUtils.equalsText(secondInput, ""))
                    dttm[5] = String.valueOf(Integer.valueOf(secondInput.getText().toString()));
                else dttm[5]=String.valueOf(0);


                // Coordinates and time zone are always filled, so the null check below only covers
                // the date and time slots.
                dttm[6] = String.valueOf(longitude);
                dttm[7] = String.valueOf(latitude);
                dttm[8] = String.valueOf(timezone);
                // The partner's default name follows the same rule: Bride for female, Groom
                // otherwise.
                if(StringUtils.equalsText(partnerNameInput, ""))
                    if(partnergender.equals("female"))
                        partnername="Bride";
                    else partnername="Groom";
                else partnername = partnerNameInput.getText().toString();
                if (!StringUtils.equalsText(partnerDayInput, ""))
                    partnerdttm[0] = partnerDayInput.getText().toString();
                if (!StringUtils.equalsText(partnerMonthInput, ""))
                    partnerdttm[1] = partnerMonthInput.getText().toString();
                if (!StringUtils.equalsText(partnerYearInput, ""))
                    partnerdttm[2] = partnerYearInput.getText().toString();
                if (!StringUtils.equalsText(partnerHourInput, "")) {
                    int hour = StringUtils.parseInt(partnerHourInput);
                    // Same 12-hour conversion as for the first person, read from the partner's
                    // AM/PM spinner.
                    if (hour < 12 && partnerAmpmSpinner.getSelectedItem().toString().equals(
                            getResources().getStringArray(R.array.input_timetype)[2]))
                        hour = hour + 12;
                    else if (hour == 12 && partnerAmpmSpinner.getSelectedItem().toString().equals(
                            getResources().getStringArray(R.array.input_timetype)[1]))
                        hour = 0;
                    partnerdttm[3] = String.valueOf(hour);
                }
                if (!StringUtils.equalsText(partnerMinuteInput, ""))
                    partnerdttm[4] = String.valueOf(Integer.valueOf(partnerMinuteInput.getText().toString()));
                if (!StringUtils.equalsText(partnerSecondInput, ""))
                    partnerdttm[5] = String.valueOf(Integer.valueOf(partnerSecondInput.getText().toString()));
                else partnerdttm[5]=String.valueOf(0);
                partnerdttm[6] = String.valueOf(partnerLongitude);
                partnerdttm[7] = String.valueOf(partnerLatitude);
                partnerdttm[8] = String.valueOf(partnerTimezone);

                // A missing day, month, year, hour or minute in either section shows the date
                // error and nothing is saved or started.
                if(dttm[0]==null||dttm[1]==null||dttm[2]==null||dttm[3]==null||dttm[4]==null
                        ||partnerdttm[0]==null||partnerdttm[1]==null||partnerdttm[2]==null||
                        partnerdttm[3]==null||partnerdttm[4]==null)
                    showMessage(getResources().getString(R.string.mm_date_error));
                else {
                    // One JulianDate is built from the first person's year, month, day and hour
                    // and checked. It is then reset to the partner's values with setDate and
                    // checked again, and the first failure shows the date error. Minutes and
                    // seconds play no part in this check.
                    JulianDate julianDate = new JulianDate(Integer.valueOf(dttm[2]),Integer.valueOf(dttm[1]),
                            Integer.valueOf(dttm[0]),Double.valueOf(dttm[3]));
                    if(julianDate.isValid())
                        julianDate.setDate(Integer.valueOf(partnerdttm[2]),Integer.valueOf(partnerdttm[1]),
                                Integer.valueOf(partnerdttm[0]),Double.valueOf(partnerdttm[3]));
                    else {
                        showMessage(getResources().getString(R.string.mm_date_error));
                        // break leaves the switch at once, skipping the partner check, the saving
                        // and the launch.
                        break;
                    }
                    if(!julianDate.isValid())
                        showMessage(getResources().getString(R.string.mm_date_error));
                    else {
                        b1 = new Bundle();
                        b2 = new Bundle();
                        // Second and minute fields that StringUtils.isEmpty reports as empty are
                        // set to "0" on screen once the dates have passed.
                        if (StringUtils.isEmpty(secondInput))
                            secondInput.setText("0");
                        if (StringUtils.isEmpty(partnerSecondInput))
                            partnerSecondInput.setText("0");
                        if (StringUtils.isEmpty(minuteInput))
                            minuteInput.setText("0");
                        if (StringUtils.isEmpty(partnerMinuteInput))
                            partnerMinuteInput.setText("0");


                        // b1 is filled completely before saveChart runs, so the saved chart holds
                        // every entry. The filename key is added afterwards and holds the name
                        // saveChart returns.
                        b1.putString("name", name);
                        StringUtils.putValue(dttm[0], "day", b1);
                        StringUtils.putValue(dttm[1], "month", b1);
                        StringUtils.putValue(dttm[2], "year", b1);
                        StringUtils.putValue(dttm[3], "hour", b1);
                        StringUtils.putValue(dttm[4], "minute", b1);
                        StringUtils.putValue(dttm[5], "second", b1);
                        b1.putString("placeofbirth", placeButton.getText().toString());
                        b1.putDouble("longitude", Double.valueOf(dttm[6]));
                        b1.putDouble("latitude", Double.valueOf(dttm[7]));
                        // The time zone goes out negated, the inverse of the flip in
                        // onActivityResult case 2: a typed 5 hours 30 minutes is sent as -5.5.
                        b1.putDouble("timezone", -1 * Double.valueOf(dttm[8]));
                        b1.putDouble("dst", dst);
                        b1.putString("gender", gender);
                        if (eventsText != null && !eventsText.isEmpty())
                            b1.putString("events", eventsText);
                        else
                            b1.putString("events", "");
                        b1.putString("notes", "");

                        // A chart is saved only when the box is ticked. A record loaded from the
                        // list passes its fileName; otherwise null is passed.
                        if (saveFileCheckBox.isChecked()) {
                            if (fileName != null && !fileName.isEmpty())
                                b1.putString("filename", settings.saveChart(b1, fileName));
                            else
                                b1.putString("filename", settings.saveChart(b1, null));
                        }

                        b2.putString("name", partnername);
                        StringUtils.putValue(partnerdttm[0], "day", b2);
                        StringUtils.putValue(partnerdttm[1], "month", b2);
                        StringUtils.putValue(partnerdttm[2], "year", b2);
                        StringUtils.putValue(partnerdttm[3], "hour", b2);
                        StringUtils.putValue(partnerdttm[4], "minute", b2);
                        StringUtils.putValue(partnerdttm[5], "second", b2);
                        b2.putString("placeofbirth", partnerPlaceButton.getText().toString());
                        b2.putDouble("longitude", Double.valueOf(partnerdttm[6]));
                        b2.putDouble("latitude", Double.valueOf(partnerdttm[7]));
                        b2.putDouble("timezone", -1 * Double.valueOf(partnerdttm[8]));
                        b2.putDouble("dst", partnerDst);
                        b2.putString("gender", partnergender);
                        if (partnerEventsText != null && !partnerEventsText.isEmpty())
                            b2.putString("events", partnerEventsText);
                        else
                            b2.putString("events", "");
                        b2.putString("notes", "");

                        // The partner's chart is saved the same way, using partnerFileName and the
                        // partner's box.
                        if (partnerSaveFileCheckBox.isChecked()) {
                            if (partnerFileName != null && !partnerFileName.isEmpty())
                                b2.putString("filename", settings.saveChart(b2, partnerFileName));
                            else
                                b2.putString("filename", settings.saveChart(b2, null));
                        }

                        // Combined bundle with the same values as b1 and b2, keys ending in 1 for
                        // the first person and 2 for the partner. It has no events, notes or
                        // filename keys.
                        b = new Bundle();
                        b.putString("name1", name);
                        StringUtils.putValue(dttm[0], "day1", b);
                        StringUtils.putValue(dttm[1], "month1", b);
                        StringUtils.putValue(dttm[2], "year1", b);
                        StringUtils.putValue(dttm[3], "hour1", b);
                        StringUtils.putValue(dttm[4], "minute1", b);
                        StringUtils.putValue(dttm[5], "second1", b);
                        b.putString("placeofbirth1", placeButton.getText().toString());
                        b.putDouble("longitude1", Double.valueOf(dttm[6]));
                        b.putDouble("latitude1", Double.valueOf(dttm[7]));
                        b.putDouble("timezone1", -1 * Double.valueOf(dttm[8]));
                        b.putDouble("dst1", dst);
                        b.putString("gender1", gender);

                        b.putString("name2", partnername);
                        StringUtils.putValue(partnerdttm[0], "day2", b);
                        StringUtils.putValue(partnerdttm[1], "month2", b);
                        StringUtils.putValue(partnerdttm[2], "year2", b);
                        StringUtils.putValue(partnerdttm[3], "hour2", b);
                        StringUtils.putValue(partnerdttm[4], "minute2", b);
                        StringUtils.putValue(partnerdttm[5], "second2", b);
                        b.putString("placeofbirth2", partnerPlaceButton.getText().toString());
                        b.putDouble("longitude2", Double.valueOf(partnerdttm[6]));
                        b.putDouble("latitude2", Double.valueOf(partnerdttm[7]));
                        b.putDouble("timezone2", -1 * Double.valueOf(partnerdttm[8]));
                        b.putDouble("dst2", partnerDst);
                        b.putString("gender2", partnergender);

                        // Chooses the next screen from the chartType read in onCreate.
                        if(chartType.equals("StandardMM")){
                            intent = new Intent(this, MatchMakingDetails.class);}
                        else {
                            intent = new Intent(this, StellarMatchingDetails.class);}
                        // Only b goes to the next screen; b1 and b2 are used only for saving.
                        intent.putExtras(b);
                        startActivity(intent);
                    }
                }


        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which look up views in it.
        setContentView(R.layout.get_data_mm);
        CoordinatorLayout mm = findViewById(R.id.coordinator);
        // Apply the window insets handling to the root layout
        ViewCompat.setOnApplyWindowInsetsListener(mm, new SwitchListener(5));
        // Configure the system bars
        WindowInsetsControllerCompat windowController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        windowController.show(WindowInsetsCompat.Type.systemBars());
        windowController.setAppearanceLightStatusBars(true);
        // Created here so that the screen-on check below and saveChart in onClick have an
        // instance.
        settings = new ChartCalculator(this);
        // Read from the launching intent's name extra; it is null when that extra is absent.
        chartType = getIntent().getStringExtra("name");

        // Keep the screen on if the user enabled it
        if (settings.isEnabled("screenON"))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        nameInput = (EditText) findViewById(R.id.edit_name);
        dayInput = (EditText) findViewById(R.id.edit_day);
        monthInput = (EditText) findViewById(R.id.edit_month);
        yearInput = (EditText) findViewById(R.id.edit_year);
        hourInput = (EditText) findViewById(R.id.edit_hour);
        minuteInput = (EditText) findViewById(R.id.edit_minute);
        secondInput = (EditText) findViewById(R.id.edit_second);
        placeButton = (Button) findViewById(R.id.bpick_birthplace);
        longitudeDegrees = (EditText) findViewById(R.id.edit_longdeg);
        longitudeMinutes = (EditText) findViewById(R.id.edit_longmin);
        latitudeDegrees = (EditText) findViewById(R.id.edit_latdeg);
        latitudeMinutes = (EditText) findViewById(R.id.edit_latmin);
        timezoneHours = (EditText) findViewById(R.id.edit_timezh);
        timezoneMinutes = (EditText) findViewById(R.id.edit_timezm);
        dstHours = (EditText) findViewById(R.id.edit_dsth);
        dstMinutes = (EditText) findViewById(R.id.edit_dstm);
        saveFileCheckBox = (CheckBox) findViewById(R.id.savefile_checkbox);
        longitudeHemisphereSpinner = (Spinner) findViewById(R.id.spinner_ew);
        latitudeHemisphereSpinner = (Spinner) findViewById(R.id.spinner_ns);
        ampmSpinner = (Spinner) findViewById(R.id.spinner_timetype);
        maleRadio = (RadioButton) findViewById(R.id.male_radio);
        femaleRadio = (RadioButton) findViewById(R.id.female_radio);

        // Each date and time field gets its own FieldFocusWatcher with a distinct number: 1 to 5
        // here, and 6 to 9 then 0 for the partner.
        dayInput.addTextChangedListener(new FieldFocusWatcher(this,1));
        monthInput.addTextChangedListener(new FieldFocusWatcher(this,2));
        yearInput.addTextChangedListener(new FieldFocusWatcher(this,3));
        hourInput.addTextChangedListener(new FieldFocusWatcher(this,4));
        minuteInput.addTextChangedListener(new FieldFocusWatcher(this,5));

        Button ledit1 = (Button) findViewById(R.id.bpick_edit);
        Button llist1 = (Button) findViewById(R.id.bpick_list);
        // This activity handles clicks from the place, edit and list buttons of both sections and
        // from the floating button; onClick tells them apart by view id.
        placeButton.setOnClickListener(this);
        ledit1.setOnClickListener(this);
        llist1.setOnClickListener(this);

        partnerNameInput = (EditText) findViewById(R.id.partner_edit_name);
        partnerDayInput = (EditText) findViewById(R.id.partner_edit_day);
        partnerMonthInput = (EditText) findViewById(R.id.partner_edit_month);
        partnerYearInput = (EditText) findViewById(R.id.partner_edit_year);
        partnerHourInput = (EditText) findViewById(R.id.partner_edit_hour);
        partnerMinuteInput = (EditText) findViewById(R.id.partner_edit_minute);
        partnerSecondInput = (EditText) findViewById(R.id.partner_edit_second);
        partnerPlaceButton = (Button) findViewById(R.id.partner_bpick_birthplace);
        partnerLongitudeDegrees = (EditText) findViewById(R.id.partner_edit_longdeg);
        partnerLongitudeMinutes = (EditText) findViewById(R.id.partner_edit_longmin);
        partnerLatitudeDegrees = (EditText) findViewById(R.id.partner_edit_latdeg);
        partnerLatitudeMinutes = (EditText) findViewById(R.id.partner_edit_latmin);
        partnerTimezoneHours = (EditText) findViewById(R.id.partner_edit_timezh);
        partnerTimezoneMinutes = (EditText) findViewById(R.id.partner_edit_timezm);
        partnerDstHours = (EditText) findViewById(R.id.partner_edit_dsth);
        partnerDstMinutes = (EditText) findViewById(R.id.partner_edit_dstm);
        partnerSaveFileCheckBox = (CheckBox) findViewById(R.id.partner_savefile_checkbox);
        partnerLongitudeHemisphereSpinner = (Spinner) findViewById(R.id.partner_spinner_ew);
        partnerLatitudeHemisphereSpinner = (Spinner) findViewById(R.id.partner_spinner_ns);
        partnerAmpmSpinner = (Spinner) findViewById(R.id.partner_spinner_timetype);
        partnerMaleRadio = (RadioButton) findViewById(R.id.partner_male_radio);
        partnerFemaleRadio = (RadioButton) findViewById(R.id.partner_female_radio);

        partnerDayInput.addTextChangedListener(new FieldFocusWatcher(this,6));
        partnerMonthInput.addTextChangedListener(new FieldFocusWatcher(this,7));
        partnerYearInput.addTextChangedListener(new FieldFocusWatcher(this,8));
        partnerHourInput.addTextChangedListener(new FieldFocusWatcher(this,9));
        partnerMinuteInput.addTextChangedListener(new FieldFocusWatcher(this,0));

        Button ledit2 = (Button) findViewById(R.id.partner_bpick_edit);
        Button llist2 = (Button) findViewById(R.id.partner_bpick_list);
        // The floating button starts the validation, save and launch path in onClick.
        FloatingActionButton save = (FloatingActionButton) findViewById(R.id.fab);
        save.setOnClickListener(this);
        partnerPlaceButton.setOnClickListener(this);
        ledit2.setOnClickListener(this);
        llist2.setOnClickListener(this);

        // A second ChartCalculator supplies the default place. It is applied to both sections, so
        // each starts with the same place, coordinates, time zone and DST. applyPlace writes into
        // the views bound above, so this must stay after them.
        ChartCalculator astro = new ChartCalculator(this);
        ContentValues v = astro.getDefaultPlace();
        applyPlace(0, v.getAsString("place"), v.getAsDouble("longitude"),
                v.getAsDouble("latitude"), v.getAsDouble("gmt"), v.getAsDouble("dst"));
        applyPlace(1, v.getAsString("place"), v.getAsDouble("longitude"),
                v.getAsDouble("latitude"), v.getAsDouble("gmt"), v.getAsDouble("dst"));

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem)
    {
        int n = menuItem.getItemId();
        // Only the home/up item navigates back, yet true is returned for every item, handled or
        // not.
        if (n == R.id.homeAsUp)
        {
            super.onBackPressed();
        }
        return true;
    }

    @Override
    public final void onBackPressed()
    {
        // Plain back navigation with no extra steps.
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflates generic_menu, then leaves it to the superclass whether the menu is shown.
        getMenuInflater().inflate(R.menu.generic_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

}
