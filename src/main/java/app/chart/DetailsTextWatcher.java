/*
 * Watches edits to GetDetails text fields, and switch_code sets what it does. Code 0 passes the
 * whole text to filterDetails after every change. Codes 1 to 4, and any other value, move focus
 * along the day, month, year, hour, minute and second fields once the current field holds a
 * complete value.
 */
package app.chart;

import android.text.Editable;
import android.text.TextWatcher;

import com.tellato.brahmaved.GetDetails;

import app.util.StringUtils;

public final class DetailsTextWatcher implements TextWatcher
{

	public DetailsTextWatcher( GetDetails getdetails , int switchcase )
	{
		switch_code = switchcase;
		getDetails = getdetails;
	}

	@Override
	public final void afterTextChanged(Editable editable)
	{
	
		// Only code 0 reacts here. All other codes do their work in onTextChanged.
		switch( switch_code ){

		case 0: 
			getDetails.filterDetails(editable.toString());
			break;
		}
		
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	// Moves focus to the next date/time field once the current one is complete.
	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
		switch( switch_code ){
		case 0: 
			break;
		case 1: 
			// A day is complete at two characters, or at one digit above 3, because no valid day
			// has a second digit after 4 to 9. Typing 4 moves straight to the month field.
			if ( StringUtils.textLength(getDetails.dayEdit) == 2 || 
			       (!StringUtils.isEmpty(getDetails.dayEdit) && StringUtils.parseInt(getDetails.dayEdit) > 3 )){
	 				getDetails.dayEdit.clearFocus();
	 				getDetails.monthEdit.requestFocus();
	 				// Selecting all the text in the next field means the next keystrokes replace
	 				// its old value.
	 				getDetails.monthEdit.selectAll();
			}
			break;
		case 2: 
			if ( StringUtils.textLength(getDetails.monthEdit) == 2 || 
				    (!StringUtils.isEmpty(getDetails.monthEdit) && StringUtils.parseInt(getDetails.monthEdit) > 1 )){
		 				getDetails.monthEdit.clearFocus();
		 				getDetails.yearEdit.requestFocus();
		 				getDetails.yearEdit.selectAll();
			}
			break;
		case 3: 
			// The year has no early exit and moves on only at four characters.
			if ( StringUtils.textLength(getDetails.yearEdit) == 4 ){
 				getDetails.yearEdit.clearFocus();
 				getDetails.hourEdit.requestFocus();
 				getDetails.hourEdit.selectAll();
			}
			break;
		 case 4: 
			if ( StringUtils.textLength(getDetails.hourEdit) == 2 || 
				    (!StringUtils.isEmpty(getDetails.hourEdit) && StringUtils.parseInt(getDetails.hourEdit) >2 )){
		 				getDetails.hourEdit.clearFocus();
		 				getDetails.minuteEdit.requestFocus();
		 				getDetails.minuteEdit.selectAll();
			}
		     break;
		 default: 
			if ( StringUtils.textLength(getDetails.minuteEdit) == 2 || 
				    (!StringUtils.isEmpty(getDetails.minuteEdit) && StringUtils.parseInt(getDetails.minuteEdit) > 5 )){
		 				getDetails.minuteEdit.clearFocus();
		 				getDetails.secondEdit.requestFocus();
		 				getDetails.secondEdit.selectAll();
			}
			 break;
		}
		
	}

    public final int switch_code;
    public final GetDetails getDetails;
}
