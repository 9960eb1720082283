package app.chart;

import android.text.Editable;
import android.view.View;

import graphics.Insets2;

import com.google.android.material.carousel.MaskableFrameLayout;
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

/**
 * The variant fixed at construction chooses the branch that every switch below takes. Values 20 to
 * 23 select a transition event in a, and 0 to 17 select a screen in onApplyWindowInsets. Any other
 * value falls to the default branch of each switch.
 */
public final class SwitchListener implements
        androidx.core.view.x_2, androidx.transition.x_2,
        ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter {

    /**
     * Final, so a given instance always takes the same branch for its whole life.
     */
    public final int variant;

    public SwitchListener(int variant) {
        this.variant = variant;
    }

    @Override
    public void a(androidx.transition.w_2 listener, androidx.transition.y_2 transition, boolean reversed) {
        // Variants 20 to 23 map to start, end, cancel and pause in that order. Every other value
        // resumes, including the 0 to 17 used for insets. Only start and end pass the reversed
        // flag on.
        switch (variant) {
            case 20:
                listener.onTransitionStart(transition, reversed);
                break;
            case 21:
                listener.onTransitionEnd(transition, reversed);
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
     * apply and countLength ignore variant and behave the same for every instance.
     */
    @Override
    public CornerSize apply(CornerSize cornerSize) {
        return MaskableFrameLayout.a(cornerSize);
    }

    @Override
    public int countLength(Editable text) {
        return TextInputLayout.b(text);
    }

    // Each case reads a static field of its screen, then pads the view by the
    // system bar insets (type mask 7) and consumes them.
    @Override
    public androidx.core.view.L0 onApplyWindowInsets(View v, androidx.core.view.L0 insets) {
        // Variants 0 to 17 each read a different screen field, and any other value, negative ones
        // included, reads updateUserDetails. Every branch then pads and returns the same way.
        switch (variant) {
            case 0: {
                final int finalPosition = About.DEFAULT_INDEX;
                Insets2 systemBars = insets.a.f(7);

                // Top and bottom are set to the inset values rather than added to them. A repeated
                // insets dispatch therefore leaves the same padding instead of growing it. Left
                // and right keep whatever the view already has.
                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return androidx.core.view.L0.b;
            }
            case 1: {
                final int finalPosition = AddNewLocation.DEFAULT_INDEX;
                Insets2 systemBars = insets.a.f(7);

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return androidx.core.view.L0.b;
            }
            case 2: {
                final int finalPosition = GeneralRPM.NONE;
                Insets2 systemBars = insets.a.f(7);

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return androidx.core.view.L0.b;
            }
            case 3: {
                final int finalPosition = GetDetails.NO_FLAG;
                Insets2 systemBars = insets.a.f(7);

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return androidx.core.view.L0.b;
            }
            case 4: {
                final int finalPosition = Locked.NO_FLAG;
                Insets2 systemBars = insets.a.f(7);

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return androidx.core.view.L0.b;
            }
            case 5: {
                final int finalPosition = MMHoroGetDetails.DEFAULT_INDEX;
                Insets2 systemBars = insets.a.f(7);

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return androidx.core.view.L0.b;
            }
            case 6: {
                final int finalPosition = MMStarDetails.DEFAULT_INDEX;
                Insets2 systemBars = insets.a.f(7);

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return androidx.core.view.L0.b;
            }
            case 7: {
                final int finalPosition = MainPanchangaHolder.DEFAULT_TAB;
                Insets2 systemBars = insets.a.f(7);

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return androidx.core.view.L0.b;
            }
            case 8: {
                final int finalPosition = MatchMakingDetails.DEFAULT_INDEX;
                Insets2 systemBars = insets.a.f(7);

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return androidx.core.view.L0.b;
            }
            case 9: {
                final int finalPosition = MuhurthaTab.DEFAULT_OFFSET;
                Insets2 systemBars = insets.a.f(7);

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return androidx.core.view.L0.b;
            }
            case 10: {
                final int finalPosition = Privacy.DEFAULT_INDEX;
                Insets2 systemBars = insets.a.f(7);

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return androidx.core.view.L0.b;
            }
            case 11: {
                final int finalPosition = StarReference.DEFAULT_INDEX;
                Insets2 systemBars = insets.a.f(7);

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return androidx.core.view.L0.b;
            }
            case 12: {
                final int finalPosition = StellarMatchingDetails.DEFAULT_INDEX;
                Insets2 systemBars = insets.a.f(7);

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return androidx.core.view.L0.b;
            }
            case 13: {
                final int finalPosition = Tabs.DEFAULT_INDEX;
                Insets2 systemBars = insets.a.f(7);

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return androidx.core.view.L0.b;
            }
            case 14: {
                final int finalPosition = TransitData.ZERO;
                Insets2 systemBars = insets.a.f(7);

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return androidx.core.view.L0.b;
            }
            case 15: {
                final int finalPosition = UserList.defaultIndex;
                Insets2 systemBars = insets.a.f(7);

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return androidx.core.view.L0.b;
            }
            case 16: {
                final int finalPosition = preferences.defaultIndex;
                Insets2 systemBars = insets.a.f(7);

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return androidx.core.view.L0.b;
            }
            case 17: {
                final int finalPosition = searchPlace.defaultResult;
                Insets2 systemBars = insets.a.f(7);

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return androidx.core.view.L0.b;
            }
            // Reached by 18 and above, by negative variants, and by the 20 to 23 used for
            // transitions.
            default: {
                final int finalPosition = updateUserDetails.noRequest;
                Insets2 systemBars = insets.a.f(7);

                v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
                return androidx.core.view.L0.b;
            }
        }
    }
}
