package com.tellato.brahmaved;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.chart.DbHelper;
import app.chart.SwitchListener;

/**
 * Adds a place to the places table (globalplaces) with its coordinates and zone, so that
 * searchPlace finds it. Longitude, latitude, time zone and DST are decimal degrees and hours,
 * east and north positive, as the table holds them.
 */
public class AddNewLocation extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    public EditText placeEdit;
    public EditText districtEdit;
    public EditText stateEdit;
    public EditText countryEdit;
    public EditText longitudeEdit;
    public EditText latitudeEdit;
    public EditText gmtEdit;
    public EditText dstEdit;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_location);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.addLocationRoot), new SwitchListener(1));
        placeEdit = (EditText) findViewById(R.id.newPlaceEdit);
        districtEdit = (EditText) findViewById(R.id.newDistrictEdit);
        stateEdit = (EditText) findViewById(R.id.newStateEdit);
        countryEdit = (EditText) findViewById(R.id.newCountryEdit);
        longitudeEdit = (EditText) findViewById(R.id.newLongitudeEdit);
        latitudeEdit = (EditText) findViewById(R.id.newLatitudeEdit);
        gmtEdit = (EditText) findViewById(R.id.newGmtEdit);
        dstEdit = (EditText) findViewById(R.id.newDstEdit);
        findViewById(R.id.addLocationButton).setOnClickListener(this);
    }

    // Checks the fields, inserts the place and closes; a missing value shows a
    // toast and keeps the screen open.
    @Override
    public void onClick(View view) {
        String place = placeEdit.getText().toString().trim();
        double longitude, latitude, gmt, dst;
        try {
            if (place.isEmpty()) throw new NumberFormatException();
            longitude = Double.parseDouble(longitudeEdit.getText().toString().trim());
            latitude = Double.parseDouble(latitudeEdit.getText().toString().trim());
            gmt = Double.parseDouble(gmtEdit.getText().toString().trim());
            dst = GetDetails.parseDoubleOrZero(dstEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(this, R.string.place_incomplete, Toast.LENGTH_LONG).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put("place", place);
        values.put("district", districtEdit.getText().toString().trim());
        values.put("state", stateEdit.getText().toString().trim());
        values.put("country", countryEdit.getText().toString().trim());
        values.put("longitude", longitude);
        values.put("latitude", latitude);
        values.put("gmt", gmt);
        values.put("dst", dst);
        DbHelper.open(this).insert("globalplaces", null, values);
        Toast.makeText(this, R.string.place_added, Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }
}
