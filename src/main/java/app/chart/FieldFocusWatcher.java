package app.chart;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import A.StringUtils;
import com.tellato.brahmaved.MMHoroGetDetails;

/**
 * One watcher per date/time field. It reads the field from details rather than from the changed
 * text, so fieldIndex must match the field it is attached to.
 */
public final class FieldFocusWatcher implements TextWatcher {

    /**
     * 1–5 cover the first day/month/year/hour/minute fields. 6–8, the default branch and 0 cover
     * the second set, so index 9 (or any value outside 0–8) selects hourInput2.
     */
    public final int fieldIndex;

    public final MMHoroGetDetails details;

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
        // Chains: day1→month1→year1→hour1→minute1→seconds1 and
        // day2→month2→year2→hour2→minute2→seconds2. A field advances at two digits, or earlier
        // once one digit cannot begin a valid two-digit value.
        switch (this.fieldIndex) {
            case 0: {
                MMHoroGetDetails details = this.details;
                EditText field = details.minuteInput2;
                // A single digit above 6 advances at once, while 6 or below waits for a second
                // digit. The isEmpty check keeps parseInt from running on an empty field.
                if (StringUtils.getLength(field) == 2 || (!StringUtils.isEmpty(field) && StringUtils.parseInt(field) > 6)) {
                    // Focus is cleared before the next field takes it, and selectAll makes the
                    // next keystroke replace whatever that field already holds.
                    details.minuteInput2.clearFocus();
                    details.secondsInput2.requestFocus();
                    details.secondsInput2.selectAll();
                    return;
                }
                return;
            }
            case 1: {
                MMHoroGetDetails details = this.details;
                EditText field = details.dayInput1;
                // Any first digit 4–9 advances, since no two-digit day starts with it. For
                // example, "5" jumps to the month field, while "2" waits.
                if (StringUtils.getLength(field) == 2 || (!StringUtils.isEmpty(field) && StringUtils.parseInt(field) > 3)) {
                    details.dayInput1.clearFocus();
                    details.monthInput1.requestFocus();
                    details.monthInput1.selectAll();
                    return;
                }
                return;
            }
            case 2: {
                MMHoroGetDetails details = this.details;
                EditText field = details.monthInput1;
                // A first digit of 2 or more advances, so "3" jumps to the year field and "1"
                // waits for "10"–"12".
                if (StringUtils.getLength(field) == 2 || (!StringUtils.isEmpty(field) && StringUtils.parseInt(field) > 1)) {
                    details.monthInput1.clearFocus();
                    details.yearInput1.requestFocus();
                    details.yearInput1.selectAll();
                    return;
                }
                return;
            }
            case 3: {
                MMHoroGetDetails details = this.details;
                EditText field = details.yearInput1;
                // Years never advance early: only exactly four characters move on to the hour
                // field.
                if (StringUtils.getLength(field) == 4) {
                    details.yearInput1.clearFocus();
                    details.hourInput1.requestFocus();
                    details.hourInput1.selectAll();
                    return;
                }
                return;
            }
            case 4: {
                MMHoroGetDetails details = this.details;
                EditText field = details.hourInput1;
                // Hours advance on a first digit of 3 or more, so "2" waits for a second digit.
                if (StringUtils.getLength(field) == 2 || (!StringUtils.isEmpty(field) && StringUtils.parseInt(field) > 2)) {
                    details.hourInput1.clearFocus();
                    details.minuteInput1.requestFocus();
                    details.minuteInput1.selectAll();
                    return;
                }
                return;
            }
            case 5: {
                MMHoroGetDetails details = this.details;
                EditText field = details.minuteInput1;
                if (StringUtils.getLength(field) == 2 || (!StringUtils.isEmpty(field) && StringUtils.parseInt(field) > 6)) {
                    details.minuteInput1.clearFocus();
                    details.secondsInput1.requestFocus();
                    details.secondsInput1.selectAll();
                    return;
                }
                return;
            }
            case 6: {
                MMHoroGetDetails details = this.details;
                EditText field = details.dayInput2;
                if (StringUtils.getLength(field) == 2 || (!StringUtils.isEmpty(field) && StringUtils.parseInt(field) > 3)) {
                    details.dayInput2.clearFocus();
                    details.monthInput2.requestFocus();
                    details.monthInput2.selectAll();
                    return;
                }
                return;
            }
            case 7: {
                MMHoroGetDetails details = this.details;
                EditText field = details.monthInput2;
                if (StringUtils.getLength(field) == 2 || (!StringUtils.isEmpty(field) && StringUtils.parseInt(field) > 1)) {
                    details.monthInput2.clearFocus();
                    details.yearInput2.requestFocus();
                    details.yearInput2.selectAll();
                    return;
                }
                return;
            }
            case 8: {
                MMHoroGetDetails details = this.details;
                EditText field = details.yearInput2;
                if (StringUtils.getLength(field) == 4) {
                    details.yearInput2.clearFocus();
                    details.hourInput2.requestFocus();
                    details.hourInput2.selectAll();
                    return;
                }
                return;
            }
            default: {
                MMHoroGetDetails details = this.details;
                EditText field = details.hourInput2;
                if (StringUtils.getLength(field) == 2 || (!StringUtils.isEmpty(field) && StringUtils.parseInt(field) > 2)) {
                    details.hourInput2.clearFocus();
                    details.minuteInput2.requestFocus();
                    details.minuteInput2.selectAll();
                    return;
                }
                return;
            }
        }
    }
}
