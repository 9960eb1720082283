/*
 * Bundles several small UI callbacks into one class, where the variant chosen at construction
 * selects what two of them do. onApplyWindowInsets pads a view so its content clears the system
 * bars, after reading a screen-specific static field. a forwards a transition event to a listener.
 * apply clamps absolute corner sizes for Material shapes, and countLength counts text for a
 * TextInputLayout, both regardless of variant. One instance can serve several of these roles, and
 * because variant is final, its behaviour is fixed once built.
 */
package app.chart;

import android.text.Editable;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.transition.Transition;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.tellato.brahmaved.About;
import com.tellato.brahmaved.AddNewLocation;
import com.tellato.brahmaved.GeneralRPM;
import com.tellato.brahmaved.GetDetails;
import com.tellato.brahmaved.Locked;
import com.tellato.brahmaved.MMHoroGetDetails;
import com.tellato.brahmaved.MMStarDetails;
import com.tellato.brahmaved.MainPanchangaHolder;
import com.tellato.brahmaved.MatchMakingDetails;
import com.tellato.brahmaved.MuhurthaTab;
import com.tellato.brahmaved.Privacy;
import com.tellato.brahmaved.StarReference;
import com.tellato.brahmaved.StellarMatchingDetails;
import com.tellato.brahmaved.Tabs;
import com.tellato.brahmaved.TransitData;
import com.tellato.brahmaved.UserList;
import com.tellato.brahmaved.preferences;
import com.tellato.brahmaved.searchPlace;
import com.tellato.brahmaved.updateUserDetails;

public final class SwitchListener implements
        OnApplyWindowInsetsListener,
        ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter {

    /**
     * Selects the branch in a and onApplyWindowInsets; apply and countLength do not read it.
     */
    public final int variant;

    /**
     * Any int is accepted; a value with no case of its own falls to the default branch of each
     * switch.
     */
    public SwitchListener(int variant) {
        this.variant = variant;
    }

    public void a(Transition.TransitionListener listener, Transition transition, boolean reversed) {
        // Variants 20 to 23 map to start, end, cancel and pause in that order. Every other value
        // resumes, including the 0 to 17 used for insets. The listener API of transition 1.2 has
        // no reversed flag, so it is not passed on.
        switch (variant) {
            case 20:
                listener.onTransitionStart(transition);
                break;
            case 21:
                listener.onTransitionEnd(transition);
                break;
            case 22:
                listener.onTransitionCancel(transition);
                break;
            case 23:
                listener.onTransitionPause(transition);
                break;
            default:
                listener.onTransitionResume(transition);
        }
    }


    /**
     * Material calls this to adjust each corner of a ShapeAppearanceModel. An AbsoluteCornerSize,
     * a fixed size, is wrapped so it is clamped against the shape's bounds; any other kind, such
     * as a relative size, is returned as is.
     */
    @Override
    public CornerSize apply(CornerSize cornerSize) {
        return cornerSize instanceof AbsoluteCornerSize ? ClampedCornerSize.createFromCornerSize((AbsoluteCornerSize) cornerSize) : cornerSize;
    }

    /**
     * Null text counts as 0. Otherwise the count is in chars, so a character outside the Basic
     * Multilingual Plane, such as many emoji, counts as 2.
     */
    @Override
    public int countLength(Editable text) {
        return text != null ? text.length() : 0;
    }

    // Each case reads a static field of its screen, then pads the view by the
    // system bar insets (type mask 7) and consumes them.
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Every case below does the same padding work and differs only in which screen's field it
        // reads, so a change to the padding must be made in each case.
        switch (variant) {
            case 0: {
                final int finalPosition = About.DEFAULT_INDEX;
                // systemBars() covers the status bar, navigation bar and caption bar together, so
                // top takes the status bar height and bottom takes the navigation bar's height
                // when that bar sits at the bottom.
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                // Only top and bottom are set, and they replace rather than add to the current
                // padding, so repeated inset passes do not pile up. A 24 px status bar and a 48 px
                // navigation bar give top 24 and bottom 48 each time, while left and right keep
                // their values. Side insets, such as a navigation bar in landscape, are not
                // applied.
                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                // Returning CONSUMED stops the insets from being dispatched to this view's
                // children, so nested views do not pad themselves again.
                return WindowInsetsCompat.CONSUMED;
            }
            case 1: {
                final int finalPosition = AddNewLocation.DEFAULT_INDEX;
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 2: {
                final int finalPosition = GeneralRPM.NONE;
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 3: {
                final int finalPosition = GetDetails.NO_FLAG;
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 4: {
                final int finalPosition = Locked.NO_FLAG;
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 5: {
                final int finalPosition = MMHoroGetDetails.DEFAULT_INDEX;
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 6: {
                final int finalPosition = MMStarDetails.DEFAULT_INDEX;
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 7: {
                final int finalPosition = MainPanchangaHolder.DEFAULT_TAB;
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 8: {
                final int finalPosition = MatchMakingDetails.DEFAULT_INDEX;
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 9: {
                final int finalPosition = MuhurthaTab.DEFAULT_OFFSET;
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 10: {
                final int finalPosition = Privacy.DEFAULT_INDEX;
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 11: {
                final int finalPosition = StarReference.ZERO;
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 12: {
                final int finalPosition = StellarMatchingDetails.DEFAULT_INDEX;
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 13: {
                final int finalPosition = Tabs.ZERO;
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 14: {
                final int finalPosition = TransitData.ZERO;
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 15: {
                final int finalPosition = UserList.defaultIndex;
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 16: {
                final int finalPosition = preferences.defaultIndex;
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            case 17: {
                final int finalPosition = searchPlace.DEFAULT_RESULT;
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            // Catches every variant without its own case, including 18, 19, the 20 to 23 used for
            // transitions, and negative values.
            default: {
                final int finalPosition = updateUserDetails.noRequest;
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
        }
    }
}
