/*
 * Holds the exit dialog layout's root and seven child views in public final fields, set once by
 * the public constructor; getRoot returns the ConstraintLayout root. No lookup happens here, so
 * the caller must find each view and pass them in constructor order.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/** Views of dialog_exit_app, looked up by ExitDialog. */
public final class ExitBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout adView;
    public final CardView cardAdView;
    public final RoundedImageView image;
    public final FrameLayout layoutAds;
    public final TextView tvCancel;
    public final TextView tvExit;
    public final TextView txtTapToExit;

    /**
     * Arguments are stored as given, with no null checks, so a view the caller could not find
     * stays null in its field.
     */
    public ExitBinding(ConstraintLayout rootView, FrameLayout adView, CardView cardAdView, RoundedImageView image,
            FrameLayout layoutAds, TextView tvCancel, TextView tvExit, TextView txtTapToExit) {
        this.rootView = rootView;
        this.adView = adView;
        this.cardAdView = cardAdView;
        this.image = image;
        this.layoutAds = layoutAds;
        this.tvCancel = tvCancel;
        this.tvExit = tvExit;
        this.txtTapToExit = txtTapToExit;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
