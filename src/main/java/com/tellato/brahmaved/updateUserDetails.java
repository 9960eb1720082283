/*
 * Lets the user view and change a person's name, birth date, time, gender, place and coordinates,
 * and returns the edited values to the caller. onCreate binds the views and calls populateFields,
 * which turns the incoming extras into text fields. Picking a place starts searchPlace;
 * onActivityResult merges its answer with what is on screen and calls populateFields again. Save
 * parses the fields, checks the date with a strict Calendar and returns a Bundle with RESULT_OK.
 * Time zone is stored negated in bundles and shown with the opposite sign.
 */
package com.tellato.brahmaved;

import app.astro.ChartCalculator;

import app.chart.AutoAdvanceWatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.Locale;

//**************************************************************************************************
//
//  Purpose of Activity
//
//  An Activity to view and edit the name and birth details.
//
//**************************************************************************************************

public class updateUserDetails extends AppCompatActivity
		implements View.OnClickListener {

	/**
	 * Request code used when launching searchPlace; onActivityResult does not check it.
	 */
	public static final int noRequest = 0;

	public Button placeButton;
	public EditText dayField;
	public EditText monthField;
	public EditText yearField;
	public EditText hourField;
	public EditText minuteField;
	public EditText secondField;
	public EditText longitudeField;
	public EditText longitudeMinutesField;
	public EditText latitudeField;
	public EditText latitudeMinutesField;
	public EditText timeZoneField;
	public EditText timeZoneMinutesField;
	public EditText dstField;
	public EditText dstMinutesField;
	public EditText nameField;
	public Spinner longitudeHemisphere;
	public Spinner latitudeHemisphere;
	public Spinner ampmSpinner;
	public RadioButton maleButton;
	public RadioButton femaleButton;
	/**
	 * Date and time parts, written only by a save. populateFields fills the text fields, not
	 * these, so they stay 0 until a save parses non-empty text.
	 */
	public int day;
	public int month;
	public int year;
	public int hour;
	public int minute;
	public int second;
	/**
	 * Gender as last loaded by populateFields; onActivityResult passes this value on rather than
	 * the current radio button state.
	 */
	public String gender;
	/**
	 * Set by populateFields, and on saving from the coordinate fields once Edit has unlocked them.
	 */
	public double longitude;
	/**
	 * Time zone in hours as displayed, which is the negation of the value stored under "timezone"
	 * in the bundles.
	 */
	public double latitude;
	public double timeZone;
	public double dst;
	/**
	 * Read from the incoming extras and carried through onActivityResult so the refilled form
	 * keeps it; the save bundle does not include it.
	 */
	public String fileName;

	@Override
	public void onClick(View v) {

		switch(v.getId()) {
		// Opens the place search for a result; the answer arrives in onActivityResult.
		case R.id.placeButtonID:
			Intent pickLocation = new Intent(this, searchPlace.class);
				startActivityForResult(pickLocation, noRequest);
			break;

		// Unlocks the coordinate fields. Save reads them only while longitudeField is enabled, so
		// this is what makes typed coordinates take effect.
		case R.id.EditLocationID:
			longitudeField.setEnabled(true);
			longitudeMinutesField.setEnabled(true);
			latitudeField.setEnabled(true);
			latitudeMinutesField.setEnabled(true);
			timeZoneField.setEnabled(true);
			timeZoneMinutesField.setEnabled(true);
			dstField.setEnabled(true);
			dstMinutesField.setEnabled(true);
			break;
		case R.id.saveFormCHANGEID:
			String yearString = "";
			
			if (!nameField.getText().toString().equals("")) {
				String name = nameField.getText().toString();
			}

			// Each date or time field is parsed only when non-empty; an empty one leaves its int
			// field at the previous value.
			if (!dayField.getText().toString().equals("")) {
				String dayString = dayField.getText().toString();
				day = Integer.parseInt(dayString);
			}
			
			if (!monthField.getText().toString().equals("")) {
				String monthString = monthField.getText().toString();
				month = Integer.parseInt(monthString);
			}
			if (!yearField.getText().toString().equals("")) {
				yearString = yearField.getText().toString();
				year = Integer.parseInt(yearString);
			}
			if (!hourField.getText().toString().equals("")) {
				String hourString = hourField.getText().toString();
				this.hour = Integer.parseInt(hourString);
				// Converts the hour to 24-hour form based on the ampm array entry the spinner
				// shows. With the entry at index 2, 7 becomes 19; with the entry at index 1, 12
				// becomes 0. Any other combination keeps the hour as typed.
				if (hour < 12 && ampmSpinner.getSelectedItem().toString().equals(getResources().getStringArray(R.array.ampm)[2])) {
					hour = hour + 12;
				} else if (hour == 12 && ampmSpinner.getSelectedItem().toString().equals(getResources().getStringArray(R.array.ampm)[1])) {
					hour = 0;
				} 
			}
			if (!minuteField.getText().toString().equals("")) {
				String minuteString = minuteField.getText().toString();
				minute = Integer.parseInt(minuteString);
			}
			if (!secondField.getText().toString().equals("")) {
				String secondString = secondField.getText().toString();
				second = Integer.parseInt(secondString);
			}

			Calendar cal = Calendar.getInstance();
			// Calendar months count from 0, so month 4 is set as 3.
			cal.set(year, month - 1, day, hour, minute, second);
				
			boolean dateValidationReturn = true;		
				try {
					// Leniency is turned off before getTime computes the fields, so out-of-range
					// values such as 31 April throw instead of rolling into May. The catch marks
					// the date invalid and sets a cancelled result.
					cal.setLenient(false);
					cal.getTime();
				} catch (Exception e) {
					Toast.makeText(this, getResources().getString(R.string.InvalidDate), Toast.LENGTH_LONG).show();
					dateValidationReturn = false;
					setResult(Activity.RESULT_CANCELED);
				}
			// Once Edit has unlocked them, the typed fields are read as GetDetails reads its own:
			// degrees plus minutes/60, negated for a non-zero hemisphere position.
			if (longitudeField.isEnabled()) {
				latitude = GetDetails.parseDoubleOrZero(latitudeField.getText().toString()) + GetDetails.parseDoubleOrZero(latitudeMinutesField.getText().toString()) / 60;
				// Example: 12 degrees and 30 minutes with hemisphere position 1 give -12.5.
				if (latitudeHemisphere.getSelectedItemPosition() != 0) latitude = latitude * -1;
				longitude = GetDetails.parseDoubleOrZero(longitudeField.getText().toString()) + GetDetails.parseDoubleOrZero(longitudeMinutesField.getText().toString()) / 60;
				if (longitudeHemisphere.getSelectedItemPosition() != 0) longitude = longitude * -1;
				timeZone = GetDetails.parseDoubleOrZero(timeZoneField.getText().toString());
				// copySign gives the minutes the sign of the hours, so -5 and 30 give -5.5.
				timeZone = timeZone + Math.copySign(GetDetails.parseDoubleOrZero(timeZoneMinutesField.getText().toString()) / 60, timeZone);
				dst = GetDetails.parseDoubleOrZero(dstField.getText().toString()) + GetDetails.parseDoubleOrZero(dstMinutesField.getText().toString()) / 60;
			}
								
			// Only a valid date produces a result bundle. The activity finishes below in either
			// case, so an invalid date closes the form after the toast with RESULT_CANCELED.
			if (dateValidationReturn) {
				String gender = "";
				if (femaleButton.isChecked())
					gender = "female";
				else
					gender = "male";
	
	
				Bundle valuesBundle = new Bundle();
				valuesBundle.putString("name", nameField.getText().toString());
				valuesBundle.putInt("day", day);
				valuesBundle.putInt("month", month);
				valuesBundle.putInt("year", year);
				valuesBundle.putInt("hour", hour);
				valuesBundle.putInt("minute", minute);
				valuesBundle.putInt("second", second);
				// The place name is taken from the button text that populateFields set.
				valuesBundle.putString("placeofbirth", placeButton.getText().toString());
				valuesBundle.putDouble("longitude", longitude);
				valuesBundle.putDouble("latitude", latitude);
				// Negated back to the stored sign convention, matching the negation in
				// populateFields: a displayed 5.5 is saved as -5.5.
				valuesBundle.putDouble("timezone", this.timeZone * -1);
				valuesBundle.putDouble("dst", dst);
				valuesBundle.putString("gender", gender);
	
				// Tabs is not started here; the intent only carries the bundle back through
				// setResult.
				Intent details = new Intent(this, Tabs.class);
				details.putExtras(valuesBundle);
				setResult(RESULT_OK, details);		
			}
			
			finish();
			
			

			break;
		// Clears the name, date and time text and locks the coordinate fields again, so a later
		// save keeps the stored longitude, latitude, time zone and DST rather than typed ones.
		// Place, hemispheres and coordinate text are left as they are.
		case R.id.clearDetailsID:
			nameField.setText("");
			dayField.setText("");
			monthField.setText("");
			yearField.setText("");
			hourField.setText("");
			minuteField.setText("");
			secondField.setText("");
			longitudeField.setEnabled(false);
			longitudeMinutesField.setEnabled(false);
			latitudeField.setEnabled(false);
			latitudeMinutesField.setEnabled(false);
			timeZoneField.setEnabled(false);
			timeZoneMinutesField.setEnabled(false);
			dstField.setEnabled(false);
			dstMinutesField.setEnabled(false);
			break;
		default:
			break;
		}
	}


	/**
	 * Needs non-null extras; the numeric getters give 0 for absent keys. Decimal degrees are split
	 * into whole degrees, a hemisphere position and minutes to four places, so -12.5 shows 12,
	 * position 1 and 30.0000. Locale.US keeps a period as the decimal mark.
	 */
	public final void populateFields(Bundle savedValues) {

		String placeName = savedValues.getString("place");
		fileName = savedValues.getString("filename");
		gender = savedValues.getString("gender");
		double savedLongitude = savedValues.getDouble("longitude");
		double savedLatitude = savedValues.getDouble("latitude");
		double savedTimeZone = savedValues.getDouble("timezone");
		double savedDST = savedValues.getDouble("dst");
		placeButton.setText(placeName);

		dayField.setText(String.valueOf(savedValues.getInt("day")));
		monthField.setText(String.valueOf(savedValues.getInt("month")));

		yearField.setText(String.valueOf(savedValues.getInt("year")));

		hourField.setText(String.valueOf(savedValues.getInt("hour")));

		minuteField.setText(String.valueOf(savedValues.getInt("minute")));


		secondField.setText(String.valueOf(savedValues.getInt("second")));

		nameField.setText(savedValues.getString("name"));

		latitude = savedLatitude;
		if (latitude >= 0) {
			latitudeField.setText(String.valueOf((int)latitude));
			latitudeHemisphere.setSelection(0);
			latitudeMinutesField.setText(String.format(Locale.US, "%.4f", (latitude-(int)latitude)*60.0));
		} 	else {
			latitudeField.setText(String.valueOf((int)Math.abs(latitude)));
			latitudeHemisphere.setSelection(1);
			latitudeMinutesField.setText(String.format(Locale.US, "%.4f", Math.abs(latitude-(int)latitude)*60.0));
		}
		longitude = savedLongitude;
		if (longitude >= 0) {
			longitudeField.setText(String.valueOf((int)longitude));
			longitudeHemisphere.setSelection(0);			
			longitudeMinutesField.setText(String.format(Locale.US, "%.4f", (longitude-(int)longitude)*60.0));
		} else {
			longitudeField.setText(String.valueOf((int)Math.abs(longitude)));
			longitudeHemisphere.setSelection(1);
			longitudeMinutesField.setText(String.format(Locale.US, "%.4f", Math.abs(longitude-(int)longitude)*60.0));
		}
		// The time zone is negated for display and split with truncation toward zero. Stored 3.5
		// shows -3 and 30; save's copySign turns that back into -3.5, and negating again puts 3.5
		// in the bundle.
		timeZone = savedTimeZone;
		timeZone *= -1.0;

		timeZoneField.setText(String.valueOf((int) timeZone));
		timeZoneMinutesField.setText(String.valueOf((int)((Math.abs(timeZone) - ((int) Math
				.abs(timeZone))) * 60)));
		
		dst = savedDST;
		// DST minutes keep the value's sign: -1.5 shows -1 and -30, which save adds back to -1.5.
		dstField.setText(String.valueOf((int) dst));
		dstMinutesField.setText(String.valueOf((int)((dst-((int)dst))*60)));

		
		// Female is the default. Only a gender equal to "male", ignoring case, checks male, so
		// null or any other text shows female.
		femaleButton.setChecked(true);
		if ("male".equalsIgnoreCase(gender))
			maleButton.setChecked(true);

	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.updateuserdetails);
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.layoutall);
    	ViewCompat.setOnApplyWindowInsetsListener(rl, (v, windowInsets) -> {
		    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
		    // Apply the insets as padding to the view. Here set all the dimensions as padding to the left, top, right, and bottom of the view.
		    v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
		    return WindowInsetsCompat.CONSUMED;
		});
    	Window window = this.getWindow();
		View d = this.getWindow().getDecorView();
		WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, d);
		// status, navigation and caption bars
		windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
		windowInsetsController.setAppearanceLightStatusBars(true);
		// The keep-screen-on flag follows the "screenON" setting read through ChartCalculator.
		ChartCalculator pref = new ChartCalculator(this);
		if (pref.isEnabled("screenON")) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Bundle savedValues = getIntent().getExtras();


		nameField = (EditText) findViewById(R.id.nameFieldID);
		dayField = (EditText) findViewById(R.id.dayFieldID);
		monthField = (EditText) findViewById(R.id.monthFieldID);
		yearField = (EditText) findViewById(R.id.yearFieldID);
		hourField = (EditText) findViewById(R.id.hourFieldID);
		minuteField = (EditText) findViewById(R.id.minuteFieldID);
		secondField = (EditText) findViewById(R.id.secondFieldID);
		placeButton = (Button) findViewById(R.id.placeButtonID);
		longitudeField = (EditText) findViewById(R.id.longitudeDegFieldID);
		longitudeMinutesField = (EditText) findViewById(R.id.longitudeMinFieldID);
		latitudeField = (EditText) findViewById(R.id.latitudeDegFieldID);
		latitudeMinutesField = (EditText) findViewById(R.id.latitudeMinFieldID);
		timeZoneField = (EditText) findViewById(R.id.timeZoneDegFieldID);
		timeZoneMinutesField = (EditText) findViewById(R.id.timeZoneMinFieldID);
		dstField = (EditText) findViewById(R.id.dstDegFieldID);
		dstMinutesField = (EditText) findViewById(R.id.dstMinFieldID);
		longitudeHemisphere = (Spinner) findViewById(R.id.longitudeHemisphereID);
		latitudeHemisphere = (Spinner) findViewById(R.id.latitudeHemisphereID);
		ampmSpinner = (Spinner) findViewById(R.id.ampmFormNewIDCHANGE);

		TextView longitudeLabel = (TextView) findViewById(R.id.longitudeLabelID);
		TextView timeZoneLabel = (TextView) findViewById(R.id.timeZoneLabelID);
		TextView latitudeLabel = (TextView) findViewById(R.id.latitudeLabelID);
		maleButton = (RadioButton) findViewById(R.id.maleButtonID);
		femaleButton = (RadioButton) findViewById(R.id.femaleButtonID);

		// The date and time fields each get an AutoAdvanceWatcher with its own position number, 0
		// to 4; the seconds field gets none.
		dayField.addTextChangedListener(new AutoAdvanceWatcher(this, 0));
		monthField.addTextChangedListener(new AutoAdvanceWatcher(this, 1));
		yearField.addTextChangedListener(new AutoAdvanceWatcher(this, 2));
		hourField.addTextChangedListener(new AutoAdvanceWatcher(this, 3));
		minuteField.addTextChangedListener(new AutoAdvanceWatcher(this, 4));

		Button saveForm = (Button) findViewById(R.id.saveFormCHANGEID);
		Button clearForm = (Button) findViewById(R.id.clearDetailsID);

		placeButton.setOnClickListener(this);
		saveForm.setOnClickListener(this);
		clearForm.setOnClickListener(this);
		findViewById(R.id.EditLocationID).setOnClickListener(this);

		// Runs last, after every view it writes has been looked up.
		populateFields(savedValues);
	}

	@Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Only the menu item with this id goes back. Every item returns true, so none falls
            // through to default handling.
            case 2131296365:
         	    super.onBackPressed();
         	   break;   
        }
       return true;
    }

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick leaves the form unchanged. On RESULT_OK the extras from searchPlace are
		// merged with the screen: name and typed date and time are kept so the refill does not
		// lose them. gmt is negated because populateFields negates the time zone again for
		// display.
		if (resultCode == RESULT_OK) {
			Bundle modifiedDates = data.getExtras();
			modifiedDates.putString("gender", gender);
			modifiedDates.putString("name", nameField.getText().toString());
			modifiedDates.putString("filename", fileName);
			modifiedDates.putString("place", data.getStringExtra("place"));
			modifiedDates.putDouble("timezone", data.getDoubleExtra("gmt", 0) * -1);
			modifiedDates.putDouble("longitude", data.getDoubleExtra("longitude", 0));
			modifiedDates.putDouble("latitude", data.getDoubleExtra("latitude", 0));
			modifiedDates.putDouble("dst", data.getDoubleExtra("dst", 0));
			// The typed text is cast to int, dropping any fraction.
			modifiedDates.putInt("day", (int) GetDetails.parseDoubleOrZero(dayField.getText().toString()));
			modifiedDates.putInt("month", (int) GetDetails.parseDoubleOrZero(monthField.getText().toString()));
			modifiedDates.putInt("year", (int) GetDetails.parseDoubleOrZero(yearField.getText().toString()));
			modifiedDates.putInt("hour", (int) GetDetails.parseDoubleOrZero(hourField.getText().toString()));
			modifiedDates.putInt("minute", (int) GetDetails.parseDoubleOrZero(minuteField.getText().toString()));
			modifiedDates.putInt("second", (int) GetDetails.parseDoubleOrZero(secondField.getText().toString()));

			// The picked coordinates replace the shown ones. Save still reads the fields only when
			// Edit has enabled them; otherwise it uses the longitude, latitude, time zone and DST
			// that populateFields stores.
			populateFields(modifiedDates);
		}
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.updateuserdetails, menu);
		return super.onCreateOptionsMenu(menu);
	}

}
