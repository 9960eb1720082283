/*
 * Collects the birth details, or the question time, for one chart. It turns the typed boxes into a
 * numeric date, time, coordinates, timezone and DST, and starts the Tabs activity with them in a
 * Bundle. In normal mode it also lists saved records read through ChartCalculator, filtered by a
 * text box, and can pull a record back from UserList. In prashna mode it prefills the current time
 * and asks for a horary number. The int and double fields keep the last parsed values, so a blank
 * box on calculate reuses them.
 */
package com.tellato.brahmaved;

import app.util.StringUtils;

import app.astro.ChartCalculator;

import app.chart.DetailsTextWatcher;
import app.chart.DialogChoiceListener;
import app.chart.BirthData2;
import app.chart.ListItemClickListener;
import app.chart.SortComparator;
import app.chart.SwitchListener;

import app.astro.time.JulianDate;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class GetDetails extends AppCompatActivity implements View.OnClickListener {
  public static final int NO_FLAG = 0x0;
  public EditText nameEdit;
  public EditText dayEdit;
  public EditText monthEdit;
  public EditText yearEdit;
  public EditText hourEdit;
  public EditText minuteEdit;
  public EditText secondEdit;
  public EditText longDegreesEdit;
  public EditText longMinutesEdit;
  public EditText latDegreesEdit;
  public EditText latMinutesEdit;
  public EditText gmtHoursEdit;
  public EditText gmtMinutesEdit;
  public EditText dstEdit;
  public EditText dstMinutesEdit;
  public EditText horaryEdit;
  public Button placeButton;
  public String chartName = null;
  public TextView headerText;
  public TextView footerText;
  public TextView noteText;
  public CheckBox saveCheckBox;
  public Spinner longitudeDirSpinner;
  public Spinner latitudeDirSpinner;
  public Spinner meridiemSpinner;
  public RadioButton maleRadio;
  public RadioButton femaleRadio;
  /**
   * Last parsed date and time parts. A blank box on calculate leaves its value unchanged, so the
   * value starts at 0 and afterwards comes from the last calculation or from the picked user
   * record.
   */
  public int day;
  public int month;
  public int year;
  public int hour;
  public int minute;
  public int second;
  /**
   * Signed decimal degrees, negative when the direction spinner is not at position 0. They are
   * rebuilt from the boxes on every calculate, even when the date is rejected.
   */
  public double longitude;
  public double latitude;
  /**
   * Hours east-positive as typed, for example 5.5 for 5 h 30 m. The value is negated only in the
   * outgoing bundle and on the way back from UserList.
   */
  public double timezone;
  public double dst;
  public String personName; //holds the name of the last submission,
  public String placeOfBirth; //holds the place of birth of the last submission,
  /**
   * True when the prashna layout and time prefill are used. It is set from the "prashna" extra and
   * can also be forced on afterwards by some chart names in onCreate.
   */
  public boolean prashnaMode = false;
  /**
   * View that had focus when the activity paused, or null when none did. onResume makes it
   * focusable again.
   */
  public View focusedView;
  public ChartCalculator settings;
  /**
   * BirthData2 records sorted by SortComparator(0), or null after loadDetails finds no file list.
   */
  public ArrayList detailsList;
  /**
   * Parallel to the rows now shown. Entry i is the load-order index of the record behind list row
   * i, so a click position maps back to a record after filtering.
   */
  public ArrayList matchIndexes;
	
  /**
   * Reads every saved file into a BirthData2, sorted with SortComparator(0). Returns null when
   * getSavedFileNames gives null; callers assign the result to detailsList, so it becomes null and
   * filterDetails then does nothing.
   */
  public final ArrayList loadDetails(){
    detailsList = new ArrayList();
    ArrayList<String> fileNameList = settings.getSavedFileNames();
	
    if (fileNameList==null) return null;
	
    int count = 0;
    for (String fileName: fileNameList){
      // Each file is read in its own try block, so an unreadable file is skipped with a toast and
      // the rest still load.
      try{
        ContentValues tmpValues = settings.readDetails(fileName);
        BirthData2 tmpEntry = new BirthData2();
        // Stays -1 when the file has no "prashna" key.
        tmpEntry.prashna = -1;
        tmpEntry.name = tmpValues.getAsString("name");
        tmpEntry.day = tmpValues.getAsInteger("day");
        tmpEntry.month = tmpValues.getAsInteger("month");
        tmpEntry.year = tmpValues.getAsInteger("year");
        tmpEntry.hour = tmpValues.getAsInteger("hour");
        tmpEntry.minute = tmpValues.getAsInteger("minute");
        tmpEntry.second = tmpValues.getAsInteger("second");
        tmpEntry.placeOfBirth = tmpValues.getAsString("placeofbirth");
        tmpEntry.gender = tmpValues.getAsString("gender");
        tmpEntry.longitude = tmpValues.getAsDouble("longitude");
        tmpEntry.latitude = tmpValues.getAsDouble("latitude");
        tmpEntry.timezone = tmpValues.getAsDouble("gmt");
        tmpEntry.dst = tmpValues.getAsDouble("dst");
        if (tmpValues.containsKey("prashna")) tmpEntry.prashna = tmpValues.getAsInteger("prashna");
        tmpEntry.notes = (tmpValues.containsKey("notes")) ? tmpValues.getAsString("notes") : "";
        tmpEntry.fileName = fileName;
        // count only advances once a record has been read without error, so indexes run 0, 1, 2
        // over the loaded records. They are set before sorting and keep the load order after it.
        tmpEntry.index = count++;
        detailsList.add(tmpEntry);
      }
      catch(Exception sme){
        Toast.makeText(this, "stacktrace: \n"+android.util.Log.getStackTraceString(sme), Toast.LENGTH_LONG).show();
      }
    }
    if (detailsList!=null) Collections.sort(detailsList, new SortComparator(0));
    return detailsList;
  }

  /**
   * Builds a fresh ChartCalculator to read the default place and pushes it through setPlaceFields.
   * It is used on create and by the reset button.
   */
  public final void applyDefaultPlace(){
    ContentValues defaultLocation = new ChartCalculator(this).getDefaultPlace();
    setPlaceFields(defaultLocation.getAsString("place"), defaultLocation.getAsDouble("longitude"), 
		   defaultLocation.getAsDouble("latitude"), defaultLocation.getAsDouble("gmt"),
		   defaultLocation.getAsDouble("dst"));
  }
  
  /**
   * Stores the signed values in the fields and splits each into degree and minute boxes. For
   * example, latitude 12.5 gives "12", direction 0 and "30.0000". A negative value shows degrees
   * of its absolute value, selects direction 1 and formats minutes from StringUtils.scaleFraction
   * of the negative fraction.
   */
  public final void setPlaceFields(String tmpPlace, double tmpLongitude, double tmpLatitude, double tmpGmt, double tmpDst){
    placeButton.setText(tmpPlace);
    latitude = tmpLatitude;
    if (latitude>=0){
      latDegreesEdit.setText(String.valueOf((int)latitude));
      latitudeDirSpinner.setSelection(0);
      latMinutesEdit.setText(String.format(Locale.US, "%.4f", (latitude-(int)latitude)*60));
    }
    else{
      latDegreesEdit.setText(String.valueOf((int)(Math.abs(latitude))));
      latitudeDirSpinner.setSelection(1);
      latMinutesEdit.setText(String.format(Locale.US, "%.4f", StringUtils.scaleFraction(latitude-(int)latitude, 60)));
    }
    longitude = tmpLongitude;
    if (longitude>=0){ 
      longDegreesEdit.setText(String.valueOf((int)longitude));
      longitudeDirSpinner.setSelection(0); 
      longMinutesEdit.setText(String.format(Locale.US, "%.4f", (longitude-(int)longitude)*60));
    }
    else{
      longDegreesEdit.setText(String.valueOf((int)(Math.abs(longitude))));
      longitudeDirSpinner.setSelection(1); 
      longMinutesEdit.setText(String.format(Locale.US, "%.4f", StringUtils.scaleFraction(longitude-(int)longitude, 60)));
    }        
    timezone = tmpGmt;
    // Timezone -3.5 shows hours "-3" and minutes "30", because the minutes use the absolute value
    // and keep the sign only on the hours box.
    gmtHoursEdit.setText(String.valueOf((int)timezone));
    gmtMinutesEdit.setText(String.valueOf((int)((Math.abs(timezone)-(int)Math.abs(timezone))*60)));
    dst = tmpDst;
    // DST 1.5 shows "1" and "30". Unlike timezone, the minutes are taken from the signed fraction.
    dstEdit.setText(String.valueOf((int)dst));
    dstMinutesEdit.setText(String.valueOf((int)((dst-(int)dst)*60)));
  }
            
  /**
   * Rebuilds the visible list from detailsList. A null filter shows every record; otherwise the
   * name must contain the filter text, compared in lower case. matchIndexes is always reset, but
   * the list view is left untouched when detailsList is null.
   */
  public final void filterDetails(String tmpString) {
    matchIndexes =  new ArrayList();  
    if (detailsList!=null){
      ArrayList filledArray = new ArrayList();
      for (BirthData2 tmpEntry : (ArrayList<BirthData2>) detailsList){
	if (tmpString==null || tmpEntry.name.toLowerCase().contains(tmpString.toLowerCase())) {
          filledArray.add(tmpEntry.name);
          matchIndexes.add(tmpEntry.index);
        }
      }
      ArrayAdapter adapter = new ArrayAdapter(this,
					      R.layout.details_list_item,
					      filledArray);
      ListView listview=(ListView)findViewById(R.id.listview);
      listview.setAdapter(adapter);
      // Row clicks go to ListItemClickListener with selector 0, which receives this activity and
      // so can read matchIndexes.
      listview.setOnItemClickListener(new ListItemClickListener(this, 0));
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data){
    super.onActivityResult(requestCode, resultCode, data); 
    switch (requestCode) { 
    // Result of searchPlace, started with request 0 by the place button. Missing doubles default
    // to 0.
    case 0: 
      if (resultCode == RESULT_OK) 
	setPlaceFields(data.getStringExtra("place"), data.getDoubleExtra("longitude", 0), 
		       data.getDoubleExtra("latitude", 0), data.getDoubleExtra("gmt", 0), 
		       data.getDoubleExtra("dst", 0));
      break; 
    // Result of UserList, started with request 1 by the select button outside prashna mode. It
    // fills every box from the record and then opens Tabs straight away.
    case 1:
      if (resultCode == RESULT_OK)
      {
        day = data.getIntExtra("day", 0);
        month = data.getIntExtra("month", 0);
        year = data.getIntExtra("year", 0);
        hour = data.getIntExtra("hour", 0);
        minute = data.getIntExtra("minute", 0);
        second = data.getIntExtra("second", 0);
        String gender = data.getStringExtra("gender");
        longitude = data.getDoubleExtra("longitude", 0);
        latitude = data.getDoubleExtra("latitude", 0);
        // The record carries timezone negated, as the calculate path writes it, so negating again
        // restores the east-positive form. For example, -5.5 becomes 5.5.
        timezone = data.getDoubleExtra("timezone", 0)*-1;
        dst = data.getDoubleExtra("dst", 0);
        personName = data.getStringExtra("name");
        placeOfBirth = data.getStringExtra("placeofbirth");
			
        nameEdit.setText(personName);
        dayEdit.setText(String.valueOf(day));
        monthEdit.setText(String.valueOf(month));
        yearEdit.setText(String.valueOf(year));
        hourEdit.setText(String.valueOf(hour));
        minuteEdit.setText(String.valueOf(minute));
        secondEdit.setText(String.valueOf(second));
        placeButton.setText(placeOfBirth);
        // Male is checked first, so any gender other than "female", including null, leaves male
        // selected.
        maleRadio.setChecked(true);
        if ("female".equals(gender)) femaleRadio.setChecked(true);
        gmtHoursEdit.setText(String.valueOf((int)(timezone)));
        gmtMinutesEdit.setText(String.valueOf((int)((Math.abs(timezone)-(int)Math.abs(timezone))*60)));
        dstEdit.setText(String.valueOf((int)dst));
        dstMinutesEdit.setText(String.valueOf((int)((dst-(int)dst)*60)));
        longDegreesEdit.setText(String.valueOf(Math.abs((int)longitude)));
        longMinutesEdit.setText(String.format(Locale.US, "%.4f", StringUtils.scaleFraction(longitude-(int)longitude, 60)));
        latDegreesEdit.setText(String.valueOf(Math.abs((int)latitude)));
        latMinutesEdit.setText(String.format(Locale.US,"%.4f", StringUtils.scaleFraction(latitude-(int)latitude, 60)));
        // Both direction spinners reset to 0 and switch to 1 only for negative values, so a stale
        // selection from a previous place cannot remain.
        longitudeDirSpinner.setSelection(0);
        latitudeDirSpinner.setSelection(0);
        saveCheckBox.setChecked(false);
        if (longitude<0) longitudeDirSpinner.setSelection(1);
        if (latitude<0) latitudeDirSpinner.setSelection(1);
        // Same reset of StaticDeclaration.expandedPositions to four -1 entries as the calculate
        // path does before opening Tabs.
        StaticDeclaration.expandedPositions = new int[]{-1,-1,-1,-1};
        Intent intent = new Intent(GetDetails.this, Tabs.class);
        // The received extras are forwarded to Tabs unchanged, including their negated timezone.
        intent.putExtras(data);
        startActivity(intent);
      }
      break;
    }
  }
  
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.calculateButton:
    //get the values from edit texts
      int kpHoraryNumber = -1;
      // The horary number is checked only in prashna mode and only when typed. A blank box sends
      // -1 as "prashna".
      if (prashnaMode && !StringUtils.isEmpty(horaryEdit)){
        kpHoraryNumber = StringUtils.parseInt(horaryEdit);
        if (kpHoraryNumber<1 || kpHoraryNumber>249) {
          Toast.makeText(this, "KP Horary number should be between 1 to 249", Toast.LENGTH_LONG).show();
          return;
        }
      }
      // A blank name becomes "Native" only in personName. The bundle takes the raw box text.
      String newPersonName = (StringUtils.equalsText(nameEdit, ""))?"Native":nameEdit.getText().toString();
      if(!StringUtils.equalsText(dayEdit, "")) day = StringUtils.parseInt(dayEdit);
      if(!StringUtils.equalsText(monthEdit, "")) month = StringUtils.parseInt(monthEdit);
      if(!StringUtils.equalsText(yearEdit, "")) year = StringUtils.parseInt(yearEdit);
      // Converts to 24-hour form using the meridiem spinner. The entry at array index 2 adds 12 to
      // hours below 12, so 3 becomes 15. The entry at index 1 turns 12 into 0. Any other selection
      // keeps the typed hour.
      if(!StringUtils.equalsText(hourEdit, "")) {
        hour = StringUtils.parseInt(hourEdit);
        if (hour<12 && meridiemSpinner.getSelectedItem().toString().equals(getResources().getStringArray(R.array.meridium_array)[2]))
          hour = hour + 12;
        else if (hour==12 && meridiemSpinner.getSelectedItem().toString().equals(getResources().getStringArray(R.array.meridium_array)[1]))
          hour = 0;
      }
      if(!StringUtils.equalsText(minuteEdit, "")) minute = StringUtils.parseInt(minuteEdit);
      if(!StringUtils.equalsText(secondEdit, ""))second = StringUtils.parseInt(secondEdit);
      // Set to 1 when the date is rejected. The coordinates below are still parsed, but Tabs is
      // not started.
      int errorsWhileParsingDate = 0;    
      Calendar c = Calendar.getInstance();
      // Calendar months are zero-based, hence month-1. With lenient mode off, a day such as 31 in
      // month 4 makes getTime throw instead of rolling over.
      c.set(year, month-1, day, hour, minute, second);
      try{
        // non-lenient getTime() throws for an invalid date
        c.setLenient(false);
        Date d = c.getTime();
      }
      catch (Exception sme){
        String tmpStr = getResources().getString(R.string.ss_error_invaliddate);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(tmpStr);
        alert.setPositiveButton("OK", new DialogChoiceListener(0));
        alert.show();
        errorsWhileParsingDate=1;
      }
      // Minutes are added unsigned to degrees, and the sign comes only from the spinner. For
      // example, 12 and 30 give 12.5, or -12.5 with direction 1. Non-numeric text makes
      // Double.parseDouble throw NumberFormatException, which is not caught here.
      double tmpDegrees = parseDoubleOrZero(latDegreesEdit.getText().toString());
      latitude = (tmpDegrees + (parseDoubleOrZero(latMinutesEdit.getText().toString())/60));
      if (latitudeDirSpinner.getSelectedItemPosition()!=0) latitude = latitude * -1;
      tmpDegrees = parseDoubleOrZero(longDegreesEdit.getText().toString());
      longitude = (tmpDegrees + (parseDoubleOrZero(longMinutesEdit.getText().toString())/60));
      if (longitudeDirSpinner.getSelectedItemPosition()!=0) longitude = longitude * -1;
      // Timezone and DST use the same hours + minutes/60 rule: 5 and 30 give 5.5. Timezone
      // minutes take the sign of the hours, so -3 and 30 give -3.5.
      tmpDegrees = parseDoubleOrZero(gmtHoursEdit.getText().toString());
      timezone = tmpDegrees + Math.copySign(parseDoubleOrZero(gmtMinutesEdit.getText().toString())/60, tmpDegrees);
      tmpDegrees = parseDoubleOrZero(dstEdit.getText().toString());
      dst = tmpDegrees + (parseDoubleOrZero(dstMinutesEdit.getText().toString())/60);
      
      if (errorsWhileParsingDate==0){
        personName = newPersonName;
        placeOfBirth = placeButton.getText().toString();
        String gender=(femaleRadio.isChecked())?"female":"male";
        Bundle details = new Bundle();
        details.putString("name",this.nameEdit.getText().toString());
        details.putInt("day",day);
        details.putInt("month",month);
        details.putInt("year",year);
        details.putInt("hour",hour);
        details.putInt("minute",minute);
        details.putInt("second",second);
        details.putString("placeofbirth",placeButton.getText().toString());
        details.putDouble("longitude", longitude);
        details.putDouble("latitude", latitude);
        // Timezone is sent negated, so 5.5 goes out as -5.5. The UserList path negates it back.
        details.putDouble("timezone", timezone*-1);
        details.putDouble("dst",dst);
        details.putString("gender",gender);
        details.putInt("prashna", kpHoraryNumber);
        // When saving, saveChart receives the bundle first and the returned file name is added
        // afterwards; unsaved charts carry an empty file name.
        if (saveCheckBox.isChecked()){
          String fileName = new ChartCalculator(this).saveChart(details, null);
          details.putString("filename", fileName);
        }
        else{
          details.putString("filename", "");
        }
        StaticDeclaration.expandedPositions = new int[]{-1,-1,-1,-1};
        Intent intent = new Intent(GetDetails.this, Tabs.class);
        intent.putExtras(details);
        startActivity(intent);
      }
      
      break;
      case R.id.placeSelectButton:
      // Opens place search, whose result returns through onActivityResult request 0.
      Intent myIntent = new Intent(GetDetails.this, searchPlace.class);
      startActivityForResult(myIntent, 0);
      break;
      case R.id.AddHoraryNumberButton:
      Random generator = new Random(); 
      int RandNumber = generator.nextInt(249) + 1; // range is [1,249]
      ((EditText)findViewById(R.id.horaryNumberEdit)).setText(String.valueOf(RandNumber)); 
      break;
      case R.id.details_reset_button:
      // Clears name, date and time and restores the default place. The coordinate, timezone and
      // DST boxes are then locked until the manual button unlocks them.
      nameEdit.setText("");
      dayEdit.setText("");
      monthEdit.setText("");
      yearEdit.setText("");
      hourEdit.setText("");
      minuteEdit.setText("");
      secondEdit.setText("");
      applyDefaultPlace();
      longDegreesEdit.setEnabled(false);
      longMinutesEdit.setEnabled(false);
      latDegreesEdit.setEnabled(false);
      latMinutesEdit.setEnabled(false);
      gmtHoursEdit.setEnabled(false);
      gmtMinutesEdit.setEnabled(false);
      dstEdit.setEnabled(false);
      dstMinutesEdit.setEnabled(false);
      break;
      case R.id.details_manual_button:
      longDegreesEdit.setEnabled(true);
      longMinutesEdit.setEnabled(true);
      latDegreesEdit.setEnabled(true);
      latMinutesEdit.setEnabled(true);
      gmtHoursEdit.setEnabled(true);
      gmtMinutesEdit.setEnabled(true);
      dstEdit.setEnabled(true);
      dstMinutesEdit.setEnabled(true);
      break;
      case R.id.details_selectButton:
      // In prashna mode this button shows "Now" and refreshes only hour, minute and second. Day,
      // month and year keep what was prefilled or typed.
      if (prashnaMode){
        JulianDate jdNow = new JulianDate();
        // Shifts the current Julian day by timezone/24 days, so 5.5 hours adds about 0.229 day.
        jdNow.setJulianDay(jdNow.julianDay+(timezone/24));
        int hh = (int)jdNow.hour;
        // A fractional hour of 14.51 gives hh 14 and mmXX 30.6, so mm is 30 and ss is 36. The
        // seconds box then shows ss+1, which is 37.
        double mmXX = 60*(jdNow.hour-(int)jdNow.hour);
        int mm = (int)(mmXX);
        int ss = (int)(60*(mmXX - mm)); 
        hourEdit.setText(String.valueOf(hh));
        minuteEdit.setText(String.valueOf(mm));
        secondEdit.setText(String.valueOf(ss+1));
      }
      else{
        // Outside prashna mode it opens UserList, whose pick returns through request 1.
        Intent intent = new Intent(GetDetails.this, UserList.class);
        startActivityForResult(intent, 1);
      }
      break;
    }
  }
  
  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.details_back:
        super.onBackPressed();
      default:
        break;
    }
    return true;
  }

  @Override
  public final void onBackPressed() {
    super.onBackPressed();
  }
  
  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_get_details, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle extras = getIntent().getExtras();
    if (prashnaMode = extras.getBoolean("prashna", false)){
      setContentView(R.layout.details_prashna_layout);
      horaryEdit = (EditText)findViewById(R.id.horaryNumberEdit);
    }
    else setContentView(R.layout.get_details_layout);
    
    ScrollView mainLayout = (ScrollView) findViewById(R.id.detailsScrollView);
    ViewCompat.setOnApplyWindowInsetsListener(mainLayout, new SwitchListener(3));
    
    //object to hide status and navigation bar
    Window win = getWindow();
    final View root = getWindow().getDecorView();
    final WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(win, root);

    // Hides the status and navigation bars and asks for dark status bar icons.
    controller.hide(WindowInsetsCompat.Type.systemBars());
    controller.setAppearanceLightStatusBars(true);
    
    //---screen lock and hide preferences
    settings = new ChartCalculator(this);
    // Keeps the screen on only when the "screenON" setting is enabled. Otherwise the flag is
    // cleared.
    if (settings.isEnabled("screenON")){
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    else{
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
    chartName = extras.getString("name");
    if (chartName==null) chartName = "";
    
    // These names switch prashnaMode on after the layout has already been chosen. They change the
    // button text, the time prefill and the list setup below, but not the layout.
    if ((chartName.equals("UnderDevelopment") || (chartName.equals("NADI_Prashna"))
        || (chartName.equals("DEG_Prashna"))))
      prashnaMode = true;

    nameEdit = (EditText) findViewById(R.id.nameEdit);
    dayEdit = (EditText) findViewById(R.id.dayEdit);
    monthEdit = (EditText) findViewById(R.id.monthEdit);
    yearEdit = (EditText) findViewById(R.id.yearEdit);
    hourEdit = (EditText) findViewById(R.id.hourEdit);
    minuteEdit = (EditText) findViewById(R.id.minuteEdit);
    secondEdit = (EditText) findViewById(R.id.secondEdit);
    placeButton = (Button)findViewById(R.id.placeSelectButton);
    longDegreesEdit = (EditText) findViewById(R.id.longitudeDegreesEdit);
    longMinutesEdit = (EditText) findViewById(R.id.longitudeMinutesEdit);
    latDegreesEdit = (EditText) findViewById(R.id.latitudeDegreesEdit);
    latMinutesEdit = (EditText) findViewById(R.id.latitudeMinutesEdit);
    gmtHoursEdit = (EditText) findViewById(R.id.GMTHoursEdit);
    gmtMinutesEdit = (EditText) findViewById(R.id.GMTMinutesEdit);
    dstEdit = (EditText) findViewById(R.id.DSTEdit);
    dstMinutesEdit = (EditText) findViewById(R.id.DSTMinutesEdit);
    saveCheckBox = (CheckBox) findViewById(R.id.saveDetailsCheckBox);
    longitudeDirSpinner = (Spinner) findViewById(R.id.longitudeSpinner);
    latitudeDirSpinner = (Spinner) findViewById(R.id.latitudeSpinner);
    meridiemSpinner = (Spinner) findViewById(R.id.meridiemSpinner);
    headerText = (TextView)findViewById(R.id.headerText);
    footerText = (TextView)findViewById(R.id.footerText);
    noteText = (TextView)findViewById(R.id.noteText);
    maleRadio = (RadioButton)findViewById(R.id.maleRadioButton);
    femaleRadio = (RadioButton)findViewById(R.id.femaleRadioButton);
    
    // The same DetailsTextWatcher class serves each date and time box, told apart by selectors 1
    // to 5. Selector 0 is used for the filter box.
    dayEdit.addTextChangedListener(new DetailsTextWatcher(this, 1));
    monthEdit.addTextChangedListener(new DetailsTextWatcher(this, 2));
    yearEdit.addTextChangedListener(new DetailsTextWatcher(this, 3));
    hourEdit.addTextChangedListener(new DetailsTextWatcher(this, 4));
    minuteEdit.addTextChangedListener(new DetailsTextWatcher(this, 5));
    
    Button calculateButton = (Button) findViewById(R.id.calculateButton);
    Button resetButton = (Button) findViewById(R.id.details_reset_button);
    Button manualButton = (Button) findViewById(R.id.details_manual_button);
    Button selectButton = (Button) findViewById(R.id.details_selectButton);
    if (prashnaMode) selectButton.setText("Now");
    
    placeButton.setOnClickListener(this);
    calculateButton.setOnClickListener(this);
    resetButton.setOnClickListener(this);
    manualButton.setOnClickListener(this);
    selectButton.setOnClickListener(this);
    // The default place is applied before the prashna prefill, so both modes start with a place
    // and a timezone.
    applyDefaultPlace();
    
    if (prashnaMode) {
      Date date = new Date();
      // The pattern gives six unpadded fields, in the order day, month, full year, 24-hour hour,
      // minute and second, so the split indexes 0 to 5 below match the boxes.
      String currentDateTimeString = new SimpleDateFormat("d-M-y-H-m-s", Locale.US).format(date);
      String[] splittedDate = currentDateTimeString.split("-");
      nameEdit.setText(R.string.prashna_name);
      headerText.setText(R.string.prashna_header);
      footerText.setText(R.string.prashna_footer);
      noteText.setText(R.string.prashna_note);
      saveCheckBox.setChecked(false);
      dayEdit.setText(splittedDate[0]);
      monthEdit.setText(splittedDate[1]);
      yearEdit.setText(splittedDate[2]);
      hourEdit.setText(splittedDate[3]);
      minuteEdit.setText(splittedDate[4]);
      secondEdit.setText(splittedDate[5]);
      findViewById(R.id.AddHoraryNumberButton).setOnClickListener(this);
    }
    // The list is loaded in both modes, but it is shown and filterable only in normal mode.
    // onPostResume loads it again right after this.
    detailsList = loadDetails();
    if (!prashnaMode) filterDetails(null);
    if (!prashnaMode) ((EditText) findViewById(R.id.detailsFilterEdit)).addTextChangedListener(new DetailsTextWatcher(this, 0));
    if (prashnaMode) ((EditText) findViewById(R.id.horaryNumberEdit)).requestFocus();
  }
  
  @Override 
  public final void onPause() { 
    super.onPause(); 
    // Saves the view that has focus so onResume can make it focusable again.
    focusedView = this.getCurrentFocus();
  } 
	
  @Override
  public final void onPostResume(){
    super.onPostResume();
    // Runs after onResume and rebuilds detailsList from the saved files each time the activity
    // comes back; the rows are rebuilt with it so each row keeps pointing at its own record.
    detailsList = loadDetails();
    if (!prashnaMode) filterDetails(((EditText) findViewById(R.id.detailsFilterEdit)).getText().toString());
  }
    
  @Override 
  public final void onResume() { 
    super.onResume(); 
    if (focusedView!=null) focusedView.setFocusable(true); 
  } 
  
  /**
   * Null, empty or whitespace-only text gives 0, so blank coordinate boxes count as zero degrees
   * or minutes.
   */
  public static double parseDoubleOrZero(String str)
  {
      if (str == null || str.trim().isEmpty())
        return 0;
      return Double.parseDouble(str);  
  }
}
