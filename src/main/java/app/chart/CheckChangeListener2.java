/*
 * Drives the filter checkboxes of the muhurtha search. Each instance is bound to one box and, by
 * its type, enables and fills the matching spinner when the box is checked, or disables and
 * empties it when the box is cleared. Star excludes both pada and rashi, so checking one side
 * clears the other through setChecked, and that box's own listener then runs its unchecked branch.
 * That branch never checks anything, so the chain stops after one step. Instances with any other
 * type only copy a button's state onto a Chip.
 */
package app.chart;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.tellato.brahmaved.R;

public final class CheckChangeListener2 implements CompoundButton.OnCheckedChangeListener {

    /**
     * For types 0 to 5 this is cast to MuhurthaFragment. Any other type expects a Chip.
     */
    public final Object target;
    /**
     * 0 thithi, 1 yoga, 2 star, 3 sign, 4 pada, 5 rashi. Any other value takes the Chip branch, so
     * a wrong type on a fragment target fails with ClassCastException.
     */
    public final int type;

    public CheckChangeListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Each branch leaves its spinner either enabled with a fresh adapter or disabled with none, so
     * every later check rebuilds the list from the resources.
     */
    @Override
    public void onCheckedChanged(CompoundButton rb, boolean checked) {

        // The cast happens inside each case rather than once, because the default branch's target
        // is not a fragment.
        MuhurthaFragment cv;
        switch(this.type) {
            case 0:

                // Checking enables the spinner and fills it from a string array. Unchecking
                // disables it and removes its adapter.
                cv = (MuhurthaFragment) this.target;
                if(checked) {
                    cv.thithiSpinner.setEnabled(true);
                    String[] input =cv.getResources().getStringArray(R.array.ThithiList);
                    cv.thithiSpinner.setAdapter(cv.createAdapter(input));
                } else {
                    cv.thithiSpinner.setEnabled(false);
                    cv.thithiSpinner.setAdapter(null);
                }
                // Without this break, checking thithi would fall through and toggle the yoga
                // spinner as well.
                break;
            case 1:
                cv = (MuhurthaFragment) this.target;
                if(checked) {
                    cv.yogaSpinner.setEnabled(true);
                    String[] sv =cv.getResources().getStringArray(R.array.YogaList);
                    cv.yogaSpinner.setAdapter(cv.createAdapter(sv));
                } else {
                    cv.yogaSpinner.setEnabled(false);
                    cv.yogaSpinner.setAdapter(null);
                }
                break;
            case 2:
                cv = (MuhurthaFragment) this.target;
                if(checked) {
                    cv.starSpinner.setEnabled(true);
                    String[] sv =cv.getResources().getStringArray(R.array.NakshatraList);
                    cv.starSpinner.setAdapter(cv.createAdapter(sv));
                    // A star filter excludes the pada and rashi filters. setChecked(false) runs
                    // their listeners only if those boxes were checked.
                    cv.padaCheck.setChecked(false);
                    // Example: with pada and rashi both checked, checking star clears both, which
                    // disables their spinners and drops their adapters.
                    cv.rashiCheck.setChecked(false);
                } else {
                    cv.starSpinner.setEnabled(false);
                    cv.starSpinner.setAdapter(null);
                }
                break;
            case 3:
                cv = (MuhurthaFragment) this.target;
                if(checked) {
                    cv.signSpinner.setEnabled(true);
                    String[] sv =cv.getResources().getStringArray(R.array.Rashi);
                    cv.signSpinner.setAdapter(cv.createAdapter(sv));
                } else {
                    cv.signSpinner.setEnabled(false);
                    cv.signSpinner.setAdapter(null);
                }
                break;
            case 4:
                cv = (MuhurthaFragment) this.target;
                if(checked) {
                    cv.nakshatraPadaSpinner.setEnabled(true);
                    // The pada spinner is filled from the same NakshatraList as the star spinner.
                    String[] sv =cv.getResources().getStringArray(R.array.NakshatraList);
                    cv.nakshatraPadaSpinner.setAdapter(cv.createAdapter(sv));
                    // Pada and star exclude each other.
                    cv.starCheck.setChecked(false);
                } else {
                    cv.nakshatraPadaSpinner.setEnabled(false);
                    cv.nakshatraPadaSpinner.setAdapter(null);
                }
                break;
            case 5:
                cv = (MuhurthaFragment) this.target;
                if(checked) {
                    cv.rashiSpinner.setEnabled(true);
                    // Rashi contents depend on the pada box at the moment rashi is checked.
                    // Toggling pada afterwards does not refill this spinner.
                    if (cv.padaCheck.isChecked())
                        cv.rashiSpinner.setAdapter(cv.createAdapter(cv.getRangeLabels()));
                    else {
                        String[] sv =cv.getResources().getStringArray(R.array.Rashi);
                        cv.rashiSpinner.setAdapter(cv.createAdapter(sv));
                    }
                    // Rashi and star exclude each other.
                    cv.starCheck.setChecked(false);
                } else {
                    cv.rashiSpinner.setEnabled(false);
                    cv.rashiSpinner.setAdapter(null);
                }
                break;
            // Mirrors the compound button's state onto the Chip; the cast throws if target is
            // anything else.
            default:
                ((Chip) target).setChecked(checked);
        }
    }

}
