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

/**
 * Writes a picked date into one of several screens, chosen by switch_code.
 */
public final class DatePickerListener implements DatePickerDialog.OnDateSetListener
{

	/**
	 * obj must be the type that switch_code expects, or onDateSet throws ClassCastException.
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
		
		// Every branch formats day-month-year; only case 1 skips zero padding.
		switch( switch_code ){
		case 0: 
			// Cases 0, 2 and 8 look the field up by the same view id on their own target.
			textview = (Button)((GeneralRPM)target).findViewById(2131297852);
			stringbuilder = new StringBuilder();
			// Locale.US keeps the digits ASCII whatever the device locale. Day 7 with month index
			// 0 gives "07-01-" followed by the year.
			stringbuilder.append(String.format(Locale.US, "%02d", day)); 
			stringbuilder.append("-");
			stringbuilder.append(String.format(Locale.US, "%02d", month_day+1)); 
			stringbuilder.append("-");
			stringbuilder.append(year);
			textview.setText(stringbuilder.toString());	
			((GeneralRPM)target).refresh();
			// The text is set before refresh(), so the refresh runs after the label changes.
			break;

		// Unpadded: day 7, month index 0 gives "7-1-" followed by the year.
		case 1:
			((MainPanchangaHolder)target).dateButton.setText(day + "-" +(month_day + 1) + "-" +year);
			((MainPanchangaHolder)target).refresh();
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
			((MuhurthaTab)target).refresh();
			break;

		// Cases 3 to 7 also store the date in details, with a 1-based month, before refresh().
		case 3:
			textview = ((DateSelectionPanel)target).dateText;
			stringbuilder = new StringBuilder();
			stringbuilder.append(String.format(Locale.US, "%02d", day)); 
			stringbuilder.append("-");
			stringbuilder.append(String.format(Locale.US, "%02d", month_day+1)); 
			stringbuilder.append("-");
			stringbuilder.append(year);
			textview.setText(stringbuilder.toString());	
			((DateSelectionPanel)target).details.day = day;
			((DateSelectionPanel)target).details.month = month_day + 1;
			((DateSelectionPanel)target).details.year = year;
			((DateSelectionPanel)target).refresh();
			break;

		case 4:
			textview = ((DateEntryPanel)target).dateText;
			stringbuilder = new StringBuilder();
			stringbuilder.append(String.format(Locale.US, "%02d", day)); 
			stringbuilder.append("-");
			stringbuilder.append(String.format(Locale.US, "%02d", month_day+1)); 
			stringbuilder.append("-");
			stringbuilder.append(year);
			textview.setText(stringbuilder.toString());	
			((DateEntryPanel)target).details.day = day;
			((DateEntryPanel)target).details.month = month_day + 1;
			((DateEntryPanel)target).details.year = year;
			((DateEntryPanel)target).refresh();
			break;

		case 5:
			textview = ((DetailsPanel)target).dateText;
			stringbuilder = new StringBuilder();
			stringbuilder.append(String.format(Locale.US, "%02d", day)); 
			stringbuilder.append("-");
			stringbuilder.append(String.format(Locale.US, "%02d", month_day+1)); 
			stringbuilder.append("-");
			stringbuilder.append(year);
			textview.setText(stringbuilder.toString());	
			((DetailsPanel)target).details.day = day;
			((DetailsPanel)target).details.month = month_day + 1;
			((DetailsPanel)target).details.year = year;
			((DetailsPanel)target).refresh();
			break;

		case 6:
			textview = ((DetailsPage)target).dateText;
			stringbuilder = new StringBuilder();
			stringbuilder.append(String.format(Locale.US, "%02d", day)); 
			stringbuilder.append("-");
			stringbuilder.append(String.format(Locale.US, "%02d", month_day+1)); 
			stringbuilder.append("-");
			stringbuilder.append(year);
			textview.setText(stringbuilder.toString());	
			((DetailsPage)target).details.day = day;
			((DetailsPage)target).details.month = month_day + 1;
			((DetailsPage)target).details.year = year;
			((DetailsPage)target).refresh();
			break;
			
		case 7:
			textview = ((DetailsScreen)target).dateText;
			stringbuilder = new StringBuilder();
			stringbuilder.append(String.format(Locale.US, "%02d", day)); 
			stringbuilder.append("-");
			stringbuilder.append(String.format(Locale.US, "%02d", month_day+1)); 
			stringbuilder.append("-");
			stringbuilder.append(year);
			textview.setText(stringbuilder.toString());	
			((DetailsScreen)target).details.day = day;
			((DetailsScreen)target).details.month = month_day + 1;
			((DetailsScreen)target).details.year = year;
			((DetailsScreen)target).refresh();
			break;

		// This branch calls refreshTabs() rather than refresh().
		case 8 :
			textview = (Button)((Tabs)target).findViewById(2131297852);
			stringbuilder = new StringBuilder();
			stringbuilder.append(String.format(Locale.US, "%02d", day)); 
			stringbuilder.append("-");
			stringbuilder.append(String.format(Locale.US, "%02d", month_day+1)); 
			stringbuilder.append("-");
			stringbuilder.append(year);
			textview.setText(stringbuilder.toString());	
			((Tabs)target).refreshTabs();
			break;	

		// Any code other than 0 to 8 lands here, so target must then be a choice.
		default:
			textview = ((choice)target).dateButton; 
			stringbuilder = new StringBuilder();
			stringbuilder.append(String.format(Locale.US, "%02d", day )); 
			stringbuilder.append("-");
			stringbuilder.append(String.format(Locale.US, "%02d", month_day+1)); 
			stringbuilder.append("-");
			stringbuilder.append(year);
			textview.setText(stringbuilder.toString());	
		    ((choice)target).birthDetails.day = day;
			((choice)target).birthDetails.month = month_day + 1;
			((choice)target).birthDetails.year = year;
			((choice)target).refreshRPM();
			break;
		}
	}
	
    // Object that receives the picked date; its type depends on switch_code.
    public final Object target;
    /**
     * Fixed at construction, so one listener always serves the same screen.
     */
    public final int switch_code;
    
}
