/*
 * Receives a date picked in a DatePickerDialog and routes it to one of several screens, chosen by
 * switch_code, which also decides the class that target is cast to. Each branch writes the date as
 * text into that screen's date field and then calls that screen's refresh or rebuild method.
 * Several branches first copy the day, month and year into a data object held by the screen. The
 * code and target passed to the constructor must match, or the cast throws ClassCastException when
 * a date is set.
 */
package app.chart;

import android.app.DatePickerDialog;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.tellato.brahmaved.GeneralRPM;
import com.tellato.brahmaved.MainPanchangaHolder;
import com.tellato.brahmaved.MuhurthaTab;
import com.tellato.brahmaved.Tabs;
import com.tellato.brahmaved.choice;

import java.util.Locale;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener
{

	/**
	 * Both fields are final, so a listener stays bound to one target and one branch for its whole
	 * life.
	 */
	public DatePickerListener( Object obj, int switchcase )
	{
        target = obj;
        switch_code = switchcase;
	}

	// DatePicker months are zero-based, hence month_day + 1 everywhere below.
	@Override
	public final void onDateSet( DatePicker datepicker, int year, int month_day, int day)
	{
		TextView textview;
		StringBuilder stringbuilder;
		
		// Values 0 to 8 have their own branches, and any other value falls to the default branch.
		switch( switch_code ){
		case 0: 
			// Cases 0 and 2 look the field up by the same view id on their own target.
			textview = (Button)((GeneralRPM)target).findViewById(2131297852);
			// The text is built as two-digit day, dash, two-digit month, dash, then the year with
			// no padding.
			stringbuilder = new StringBuilder();
			// Locale.US keeps the digits ASCII whatever the device locale is. For example, day 5
			// with month_day 2 gives the text 05-03- followed by the year.
			stringbuilder.append(String.format(Locale.US, "%02d", day)); 
			stringbuilder.append("-");
			stringbuilder.append(String.format(Locale.US, "%02d", month_day+1)); 
			stringbuilder.append("-");
			stringbuilder.append(year);
			textview.setText(stringbuilder.toString());	
			((GeneralRPM)target).refresh();
			break;

		// This branch does not pad. Day 5 with month_day 2 shows as 5-3- followed by the year,
		// while the other branches show 05-03-.
		case 1:
			((MainPanchangaHolder)target).dateButton.setText(day + "-" +(month_day + 1) + "-" +year);
			((MainPanchangaHolder)target).refreshPanchanga();
			break;

		case 2:
			textview = (Button)((MuhurthaTab)target).findViewById(2131297852);
			stringbuilder = new StringBuilder();
			stringbuilder.append(String.format(Locale.US, "%02d", day)); 
			stringbuilder.append("-");
			stringbuilder.append(String.format(Locale.US, "%02d", month_day+1)); 
			stringbuilder.append("-");
			stringbuilder.append(year);
			textview.setText(stringbuilder.toString());	
			((MuhurthaTab)target).refreshTabs();
			break;

		// Cases 3 to 7 also store the date in the screen's data, with a 1-based month, before it
		// redraws. Case 4 has no caller; it serves ChartFragment10's birth date.
		case 3:
			// From here on, the date field is read from a public field on the target rather than
			// looked up by view id.
			textview = ((ChartHolder)target).dateButton;
			stringbuilder = new StringBuilder();
			stringbuilder.append(String.format(Locale.US, "%02d", day)); 
			stringbuilder.append("-");
			stringbuilder.append(String.format(Locale.US, "%02d", month_day+1)); 
			stringbuilder.append("-");
			stringbuilder.append(year);
			textview.setText(stringbuilder.toString());	
			((ChartHolder)target).data.day = day;
			((ChartHolder)target).data.month = month_day + 1;
			((ChartHolder)target).data.year = year;
			((ChartHolder)target).showChart();
			break;

		case 4:
			textview = ((ChartFragment10)target).dateButton;
			stringbuilder = new StringBuilder();
			stringbuilder.append(String.format(Locale.US, "%02d", day)); 
			stringbuilder.append("-");
			stringbuilder.append(String.format(Locale.US, "%02d", month_day+1)); 
			stringbuilder.append("-");
			stringbuilder.append(year);
			textview.setText(stringbuilder.toString());	
			((ChartFragment10)target).birthData.day = day;
			((ChartFragment10)target).birthData.month = month_day + 1;
			((ChartFragment10)target).birthData.year = year;
			((ChartFragment10)target).refreshDisplay();
			break;

		case 5:
			textview = ((MuhurthaHolder)target).dateView;
			stringbuilder = new StringBuilder();
			stringbuilder.append(String.format(Locale.US, "%02d", day)); 
			stringbuilder.append("-");
			stringbuilder.append(String.format(Locale.US, "%02d", month_day+1)); 
			stringbuilder.append("-");
			stringbuilder.append(year);
			textview.setText(stringbuilder.toString());	
			((MuhurthaHolder)target).chartData.day = day;
			((MuhurthaHolder)target).chartData.month = month_day + 1;
			((MuhurthaHolder)target).chartData.year = year;
			((MuhurthaHolder)target).populateViews();
			break;

		case 6:
			textview = ((HoroscopeFragment)target).dateButton;
			stringbuilder = new StringBuilder();
			stringbuilder.append(String.format(Locale.US, "%02d", day)); 
			stringbuilder.append("-");
			stringbuilder.append(String.format(Locale.US, "%02d", month_day+1)); 
			stringbuilder.append("-");
			stringbuilder.append(year);
			textview.setText(stringbuilder.toString());	
			((HoroscopeFragment)target).birthData.day = day;
			((HoroscopeFragment)target).birthData.month = month_day + 1;
			((HoroscopeFragment)target).birthData.year = year;
			((HoroscopeFragment)target).refreshTables();
			break;
			
		case 7:
			textview = ((ChartFragment7)target).dateButton;
			stringbuilder = new StringBuilder();
			stringbuilder.append(String.format(Locale.US, "%02d", day)); 
			stringbuilder.append("-");
			stringbuilder.append(String.format(Locale.US, "%02d", month_day+1)); 
			stringbuilder.append("-");
			stringbuilder.append(year);
			textview.setText(stringbuilder.toString());	
			((ChartFragment7)target).birthData.day = day;
			((ChartFragment7)target).birthData.month = month_day + 1;
			((ChartFragment7)target).birthData.year = year;
			((ChartFragment7)target).buildChartView();
			break;

		// The Tabs branch rebuilds the tabs for the new transit date.
		case 8 :
			// The field text changes before setupTabs is called, so the rebuild can read the new
			// date from it.
			textview = ((Tabs)target).dateButton;
			stringbuilder = new StringBuilder();
			stringbuilder.append(String.format(Locale.US, "%02d", day)); 
			stringbuilder.append("-");
			stringbuilder.append(String.format(Locale.US, "%02d", month_day+1)); 
			stringbuilder.append("-");
			stringbuilder.append(year);
			textview.setText(stringbuilder.toString());	
			((Tabs)target).setupTabs();
			break;	

		// The default branch writes the day, the 1-based month and the year into planetPosition's
		// sign, degree and minute fields before calling updateDisplay.
		default:
			textview = ((choice)target).dateButton; 
			stringbuilder = new StringBuilder();
			stringbuilder.append(String.format(Locale.US, "%02d", day )); 
			stringbuilder.append("-");
			stringbuilder.append(String.format(Locale.US, "%02d", month_day+1)); 
			stringbuilder.append("-");
			stringbuilder.append(year);
			textview.setText(stringbuilder.toString());	
		    ((choice)target).planetPosition.sign = day;
			((choice)target).planetPosition.degree = month_day + 1;
			((choice)target).planetPosition.minute = year;
			((choice)target).updateDisplay();
			break;
		}
	}
	
    // Object that receives the picked date; its type depends on switch_code.
    public final Object target;
    /**
     * Selects the branch in onDateSet and the class that target must be.
     */
    public final int switch_code;
    
}
