/*
 * Advances keyboard focus along the entry chain day, month, year, hour, minute, second as each
 * field fills. One instance is attached to each field, and its fixed index decides which field it
 * checks after every text change. When that field is complete, focus leaves it and the next field
 * gets focus with its text selected.
 */
package app.chart;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.StringUtils;

import com.tellato.brahmaved.updateUserDetails;

//Moves focus to the next date or time field once the current one is complete
public final class AutoAdvanceWatcher implements TextWatcher {
    /**
     * 0 is day, 1 month, 2 year and 3 hour; any other value is treated as the minute field, whose
     * next field is seconds.
     */
    public final int fieldIndex;

	public final updateUserDetails details;

    public AutoAdvanceWatcher(final updateUserDetails view, int index)
    {
        fieldIndex = index;
		details = view;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
		switch (fieldIndex)
		{
			case 0:
				// Two characters, or one digit that no valid day can start with, complete the day:
				// typing 4 advances at once, while 3 waits because 30 and 31 are still possible.
				if (StringUtils.textLength(details.dayField) == 2 || (!StringUtils.isEmpty(details.dayField) && StringUtils.parseInt(details.dayField) > 3))
				{
					details.dayField.clearFocus();
					details.monthField.requestFocus();
					// Selecting all lets the next keystroke replace whatever the next field
					// already holds.
					details.monthField.selectAll();
				}
				break;
			case 1:
				//Number entered should not cross 12
				if (StringUtils.textLength(details.monthField) == 2 || (!StringUtils.isEmpty(details.monthField) && StringUtils.parseInt(details.monthField) > 1))
				{
					details.monthField.clearFocus();
					details.yearField.requestFocus();
					details.yearField.selectAll();
				}
				break;
			case 2:
				// Year has no early exit and advances only once it has four characters.
				if (StringUtils.textLength(details.yearField) == 4)
				{
					details.yearField.clearFocus();
					details.hourField.requestFocus();
					details.hourField.selectAll();
				}
				break;
			case 3:
				//Number entered should not cross 24
				if (StringUtils.textLength(details.hourField) == 2 || (!StringUtils.isEmpty(details.hourField) && StringUtils.parseInt(details.hourField) > 2))
				{
					details.hourField.clearFocus();
					details.minuteField.requestFocus();
					details.minuteField.selectAll();
				}
				break;
			default:
				// A single digit above 5 advances at once, while 0 through 5 wait for a second
				// digit.
				if (StringUtils.textLength(details.minuteField) == 2 || (!StringUtils.isEmpty(details.minuteField) && StringUtils.parseInt(details.minuteField) > 5))
				{
					details.minuteField.clearFocus();
					details.secondField.requestFocus();
					details.secondField.selectAll();
				}
				break;
		}
	}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
