/*
 * Advances focus through a birth-data entry form, with one watcher per EditText whose fieldIndex
 * chooses which field is checked and where focus goes next. Only onTextChanged acts. It drives the
 * chain day, month, year, hour, minute, second for the first person and the matching partner chain
 * for the second. Entry counts as complete either when the field reaches its full length or when
 * its single first digit is above a per-field threshold that no longer value could start.
 */
package app.chart;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.util.StringUtils;
import com.tellato.brahmaved.MMHoroGetDetails;

public final class FieldFocusWatcher implements TextWatcher {

    /**
     * 1–5 cover the first day/month/year/hour/minute fields. 6–8, the default branch and 0 cover
     * the second set, so index 9 (or any value outside 0–8) selects partnerHourInput.
     */
    public final int fieldIndex;

    public final MMHoroGetDetails details;

    /**
     * The index must match the field the watcher is attached to, because each case reads a fixed
     * field of details and ignores the CharSequence passed in.
     */
    public FieldFocusWatcher(MMHoroGetDetails details, int i) {
        this.fieldIndex = i;
        this.details = details;
    }

    private final void afterEditStepEight(Editable editable) {
    }

    private final void afterEditStepFive(Editable editable) {
    }

    private final void afterEditStepFour(Editable editable) {
    }

    private final void afterEditStepNine(Editable editable) {
    }

    private final void afterEditStepOne(Editable editable) {
    }

    private final void afterEditStepSeven(Editable editable) {
    }

    private final void afterEditStepSix(Editable editable) {
    }

    private final void afterEditStepTen(Editable editable) {
    }

    private final void afterEditStepThree(Editable editable) {
    }

    private final void afterEditStepTwo(Editable editable) {
    }

    private final void onChangeStepEight(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void onChangeStepFive(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void onChangeStepFour(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void onChangeStepNine(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void onChangeStepOne(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void onChangeStepSeven(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void onChangeStepSix(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void onChangeStepTen(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void onChangeStepThree(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void onChangeStepTwo(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int i = this.fieldIndex;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.fieldIndex;
    }

    // Moves focus to the next date/time field once the current one is complete
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The check runs on every change, including deletions and programmatic setText. Whenever
        // the watched field holds two characters, or a single digit above its threshold, focus
        // moves on again.
        switch (this.fieldIndex) {
            case 0: {
                MMHoroGetDetails details = this.details;
                EditText field = details.partnerMinuteInput;
                // A single digit above 5 advances at once, while 5 or below waits for a second
                // digit. The isEmpty check keeps parseInt from running on an empty field.
                if (StringUtils.textLength(field) == 2 || (!StringUtils.isEmpty(field) && StringUtils.parseInt(field) > 5)) {
                    details.partnerMinuteInput.clearFocus();
                    details.partnerSecondInput.requestFocus();
                    // Selecting all text in the newly focused field lets the next keystroke
                    // replace whatever it already holds.
                    details.partnerSecondInput.selectAll();
                    return;
                }
                return;
            }
            case 1: {
                MMHoroGetDetails details = this.details;
                EditText field = details.dayInput;
                // Days only reach 31, so a first digit of 4 to 9 cannot start a two-digit day.
                // Typing 4 advances at once, while typing 3 waits for a second digit, as in 31.
                if (StringUtils.textLength(field) == 2 || (!StringUtils.isEmpty(field) && StringUtils.parseInt(field) > 3)) {
                    details.dayInput.clearFocus();
                    details.monthInput.requestFocus();
                    details.monthInput.selectAll();
                    return;
                }
                return;
            }
            case 2: {
                MMHoroGetDetails details = this.details;
                EditText field = details.monthInput;
                // Months only reach 12, so a first digit of 2 to 9 advances at once, while 0 or 1
                // waits for a second digit, as in 05 or 12.
                if (StringUtils.textLength(field) == 2 || (!StringUtils.isEmpty(field) && StringUtils.parseInt(field) > 1)) {
                    details.monthInput.clearFocus();
                    details.yearInput.requestFocus();
                    details.yearInput.selectAll();
                    return;
                }
                return;
            }
            case 3: {
                MMHoroGetDetails details = this.details;
                EditText field = details.yearInput;
                // Years have no digit shortcut: focus moves only at four characters, so 199 waits
                // and 1990 advances.
                if (StringUtils.textLength(field) == 4) {
                    details.yearInput.clearFocus();
                    details.hourInput.requestFocus();
                    details.hourInput.selectAll();
                    return;
                }
                return;
            }
            case 4: {
                MMHoroGetDetails details = this.details;
                EditText field = details.hourInput;
                // Hours only reach 23, so 3 to 9 advance at once, while 0, 1 or 2 wait for a
                // second digit, as in 2 followed by 21.
                if (StringUtils.textLength(field) == 2 || (!StringUtils.isEmpty(field) && StringUtils.parseInt(field) > 2)) {
                    details.hourInput.clearFocus();
                    details.minuteInput.requestFocus();
                    details.minuteInput.selectAll();
                    return;
                }
                return;
            }
            case 5: {
                MMHoroGetDetails details = this.details;
                EditText field = details.minuteInput;
                // Minutes stop at 59, so 6 to 9 advance to the seconds field at once, the same
                // rule the partner minute uses.
                if (StringUtils.textLength(field) == 2 || (!StringUtils.isEmpty(field) && StringUtils.parseInt(field) > 5)) {
                    details.minuteInput.clearFocus();
                    details.secondInput.requestFocus();
                    details.secondInput.selectAll();
                    return;
                }
                return;
            }
            case 6: {
                MMHoroGetDetails details = this.details;
                EditText field = details.partnerDayInput;
                // Partner day uses the first day's threshold: a single digit above 3 advances to
                // partner month.
                if (StringUtils.textLength(field) == 2 || (!StringUtils.isEmpty(field) && StringUtils.parseInt(field) > 3)) {
                    details.partnerDayInput.clearFocus();
                    details.partnerMonthInput.requestFocus();
                    details.partnerMonthInput.selectAll();
                    return;
                }
                return;
            }
            case 7: {
                MMHoroGetDetails details = this.details;
                EditText field = details.partnerMonthInput;
                // Partner month uses the first month's rule, so a single 2 to 9 advances to
                // partner year.
                if (StringUtils.textLength(field) == 2 || (!StringUtils.isEmpty(field) && StringUtils.parseInt(field) > 1)) {
                    details.partnerMonthInput.clearFocus();
                    details.partnerYearInput.requestFocus();
                    details.partnerYearInput.selectAll();
                    return;
                }
                return;
            }
            case 8: {
                MMHoroGetDetails details = this.details;
                EditText field = details.partnerYearInput;
                // Partner year, like the first year, advances only at four characters.
                if (StringUtils.textLength(field) == 4) {
                    details.partnerYearInput.clearFocus();
                    details.partnerHourInput.requestFocus();
                    details.partnerHourInput.selectAll();
                    return;
                }
                return;
            }
            default: {
                MMHoroGetDetails details = this.details;
                EditText field = details.partnerHourInput;
                // Partner hour uses the first hour's threshold of 2 and hands on to partner
                // minute, which is the field case 0 watches.
                if (StringUtils.textLength(field) == 2 || (!StringUtils.isEmpty(field) && StringUtils.parseInt(field) > 2)) {
                    details.partnerHourInput.clearFocus();
                    details.partnerMinuteInput.requestFocus();
                    details.partnerMinuteInput.selectAll();
                    return;
                }
                return;
            }
        }
    }
}
