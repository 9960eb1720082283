/*
 * Shows a searchable list of places and hands the chosen one back to the activity that started it.
 * onCreate builds a full-screen layout, fills the ListView through populateList and wires the
 * search box, list and buttons to listeners. The chosen record is held in selectedPlace as a
 * '%'-separated string. The back button splits it, converts the coordinate, time zone and DST
 * numbers with convertToDegrees, and returns them as extras with RESULT_OK. The delete button asks
 * for confirmation of that same record, and the barcode button opens AddNewLocation.
 */
package com.tellato.brahmaved;

import app.chart.ButtonClickListener;
import app.chart.DeleteLocationListener;
import app.chart.FieldFocusListener;
import app.chart.ListItemClickListener;
import app.chart.SearchTextWatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

// *****************************************************************************************************************************************
//
//  Purpose of Activity
//
//  An Activity to show list of Places with co-ordinates which can be searched. The selected place is offered back to the
//  caller activity with computed longitude and latitudes
//
//******************************************************************************************************************************************

public class searchPlace extends AppCompatActivity implements View.OnClickListener {

	
	/**
	 * Result reported when the search box is blank at the time the back button is pressed; it
	 * equals RESULT_CANCELED, so the caller gets no place data.
	 */
	public static final int DEFAULT_RESULT = Activity.RESULT_CANCELED;
	public Button searchButton;
	public ListView placeListView;
	public EditText mSearch;
	public Intent Data;
	/**
	 * The chosen place as one string of '%'-separated fields. onClick reads index 1 as the place
	 * name, 2 longitude, 3 latitude, 4 time zone, 5 DST and 6 extra place text, so it must split
	 * into at least seven fields. This class never assigns it itself; it is public.
	 */
	public String selectedPlace;
	public String lastPlace;
	/**
	 * Backing list handed to the adapter by populateList; being a raw ArrayList, its element type
	 * is unchecked.
	 */
	public ArrayList placeItems;
	public ArrayList filteredItems;
	public boolean initialized = true;
	public final String[] emptyItems = {};

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
        setContentView(R.layout.searchplace);
        RelativeLayout rl = (RelativeLayout)findViewById(R.id.layoutall);
    	// Pads the root layout by the system bar insets and returns CONSUMED, so the insets are
    	// not dispatched further to child views.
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
		// This screen never keeps the display on; the flag is cleared without consulting any
		// setting.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);



        mSearch = (EditText) findViewById(R.id.inputSearch);
		searchButton = (Button) findViewById(R.id.backbutton);
		placeListView = (ListView) findViewById(R.id.placelist);
		
		 Button barcode = (Button)findViewById(R.id.barcodebutton);
		 barcode.setOnClickListener(this);
		 
		 View deleteButton = findViewById(R.id.deletebutton);
		 deleteButton.setOnClickListener(this);

		 // The intent that started this activity is kept and later reused as the result intent, so
		 // extras the caller put in it go back along with the place fields.
		 Data = getIntent();
		 
		 // Must run after placeListView is looked up, since populateList sets the adapter on it.
		 populateList();

		searchButton.setOnClickListener(this);
		placeListView.setOnItemClickListener(new ListItemClickListener(this, 1));
		 
		// Focus is dropped and the keyboard hidden, then toggleSoftInput flips the keyboard state.
		// Focus is requested again only after the listeners are attached, so the focus listener
		// sees that request.
		mSearch.clearFocus();
		((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)) .hideSoftInputFromWindow(mSearch.getWindowToken(), 0);
		((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)) .toggleSoftInput(
		        InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

		mSearch.addTextChangedListener(new SearchTextWatcher(this, 2));
		mSearch.setOnFocusChangeListener(new FieldFocusListener(1));
		mSearch.setOnClickListener(new ButtonClickListener(1));
		mSearch.requestFocus();
		
	}
	
	public void showCustomKeyboard(View v) {
		throw null;
	}
	
	public final void populateList() {
		// Arrays.asList gives a fixed-size list, so it is copied into an ArrayList that can grow;
		// built from emptyItems, it starts empty.
		placeItems = new ArrayList(Arrays.asList(emptyItems));
		// list row layout and its text view
		ArrayAdapter adapter = new ArrayAdapter(this,
		        2131492933,
		        2131297728, placeItems);
		// ArrayAdapter works on the given list itself, so later changes to placeItems show up once
		// the adapter is notified.
		placeListView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {


		 // Three views route here: the back button, the delete button, and the barcode button,
		 // which falls into default.
		 switch (v.getId()) {
		 	 case R.id.backbutton:
					 // A blank or whitespace-only search box means nothing was chosen: the result
					 // is DEFAULT_RESULT and the activity still finishes. Text present but no
					 // selectedPlace shows a toast and returns, keeping the screen open.
					 if (!mSearch.getText().toString().trim().isEmpty()) {
						if (selectedPlace == null || selectedPlace.isEmpty()) {
							Toast.makeText(this, getResources().getString(R.string.SelectValidPlace), Toast.LENGTH_LONG).show();
							return;
						} else {
							Log.d("BrahmaVed", "BrahmaVed:: searchPlace before split and return "+selectedPlace);
							Data.putExtra("place", selectedPlace.split("%")[1].trim());
							Data.putExtra("placeExtra", selectedPlace.split("%")[6].trim());
							try {
								// Each numeric field is parsed and passed through
								// convertToDegrees. Text that is not a number is logged and
								// replaced by 0.0, so one bad field does not stop the others from
								// being returned.
								Data.putExtra("longitude", convertToDegrees(Double.parseDouble(selectedPlace.split("%")[2].trim()))); //longitude
							} catch (NumberFormatException e) {
								Log.d("BrahmaVed", " Number exception occurred for value = " + selectedPlace.split("%")[2].trim());
								Data.putExtra("longitude", 0.0);
							}
							try {
								Data.putExtra("latitude", convertToDegrees(Double.parseDouble(selectedPlace.split("%")[3].trim()))); //latitude
							} catch (NumberFormatException e) {
								Log.d("BrahmaVed", " Number exception occurred for value = " + selectedPlace.split("%")[3].trim());
								Data.putExtra("latitude", 0.0);
							}
							try {
								Data.putExtra("gmt", convertToDegrees(Double.valueOf(selectedPlace.split("%")[4].trim()))); //gmt
							} catch (NumberFormatException e) {
								Log.d("BrahmaVed", " Number exception occurred for value = " + selectedPlace.split("%")[4].trim());
								Data.putExtra("gmt", 0.0);
							}
							try {
								Data.putExtra("dst", convertToDegrees(Double.valueOf(selectedPlace.split("%")[5].trim()))); //dst
							} catch (NumberFormatException e) {
								Log.d("BrahmaVed", " Number exception occurred for value = " + selectedPlace.split("%")[5].trim());
								Data.putExtra("dst", 0.0);
							}
							setResult(RESULT_OK, Data);
						}
					} else {
						setResult(DEFAULT_RESULT);
					}
			 		finish();
					break;
		 	 // Delete only asks for confirmation here; DeleteLocationListener gets 1 for Yes and 0
		 	 // for No. The checks match the back button's, except that a blank box does nothing
		 	 // and the activity stays open.
		 	 case R.id.deletebutton:
 					if (!mSearch.getText().toString().trim().isEmpty()) {
						if (selectedPlace == null || selectedPlace.isEmpty()) {
							Toast.makeText(this, getResources().getString(R.string.SelectValidPlace), Toast.LENGTH_LONG).show();
							return;
						} else {
							AlertDialog.Builder alert = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.WhiteBackgroundAlertDialog));
							alert.setMessage("\n Place: " + selectedPlace.split("%")[1].trim() + "\n Longitude: " + selectedPlace.split("%")[2].trim()
									+ "\n Latitude: " + selectedPlace.split("%")[3].trim() + "\n TimeZone: " + selectedPlace.split("%")[4].trim() + "\n\n");
							alert.setCancelable(false);
							alert.setPositiveButton("Yes", new DeleteLocationListener(this, 1));
							alert.setNegativeButton("No", new DeleteLocationListener(this, 0));
							alert.setTitle("Do you really want to delete following location details ?\n");
							alert.show();
						}
					} 
					break;
		 	 // Reached from the barcode button; opens AddNewLocation without asking for a result.
		 	 default:
					startActivity(new Intent(this, AddNewLocation.class));
		 				break;
		 	}
		
	}
	
	/**
	 * Rebuilds the value from its whole degrees, whole minutes, whole seconds and whole sixtieths
	 * of a second, dropping anything finer than 1/216000 of a degree. Example: 12.5 gives 12
	 * degrees, 30 minutes and 0 seconds, so 12 + 30/60 = 12.5. Casts truncate toward zero, so for
	 * -12.5 every part is negative and the result is -12.5.
	 */
	public static double convertToDegrees(double stringDMS) {
		double degrees;
		int finalDegree = 0;
		int finalminutes = 0;
		int finalseconds = 0;

		degrees = (stringDMS - (int) stringDMS) * 60;
		finalDegree = (int) stringDMS;
		double minutes = degrees;
		degrees = (degrees-(int)degrees)*60;
		finalminutes = (int) minutes;
		double seconds = degrees;
		degrees = (degrees-(int)seconds)*60;
		finalseconds = (int) degrees;

		return finalDegree + ((finalminutes )/ 60.0) + (((int) seconds )/ 3600.0) + ((finalseconds) / 216000.0);
	}

}
