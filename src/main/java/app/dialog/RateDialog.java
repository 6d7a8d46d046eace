/*
 * Builds the star rating dialog and tracks the rating the user has picked. The constructor
 * inflates the layout and wires a StarClickListener to each of the five stars. It also wires
 * DialogButtonListener actions 0 and 1 to the rate and "not now" buttons. Star taps call
 * setRating, which stores the value in the public rating field and redraws the emoji, subtitle,
 * stars and button. DialogButtonListener later reads rating and context from the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

import callbacks.RateDialogListener;

import androidx.core.content.ContextCompat;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

public final class RateDialog extends Dialog {
    /**
     * Starts at 0, meaning no star chosen; star taps only ever set 1 to 5.
     */
    public int rating;
    /**
     * Kept for string, color and preference lookups, and for starting activities from
     * DialogButtonListener.
     */
    public final Context context;

    public RateDialog(BaseActivity context, RateDialogListener callbackListener) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate);
        Window window = getWindow();
        if (window != null) {
            // A transparent background lets the layout's own shape show, and MATCH_PARENT width
            // with WRAP_CONTENT height makes the dialog span the screen width at its content's
            // height.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ImageView emoji = (ImageView) findViewById(R.id.img_emoji);
        ImageView star1 = (ImageView) findViewById(R.id.ic_star_1);
        ImageView star2 = (ImageView) findViewById(R.id.ic_star_2);
        ImageView star3 = (ImageView) findViewById(R.id.ic_star_3);
        ImageView star4 = (ImageView) findViewById(R.id.ic_star_4);
        ImageView star5 = (ImageView) findViewById(R.id.ic_star_5);
        TextView subTitle = (TextView) findViewById(R.id.txt_sub_title);
        TextView btnRate = (TextView) findViewById(R.id.tv_rate);
        // Each star gets the same set of views so any tap can redraw the whole dialog; the last
        // argument is the star's zero-based index, which the listener turns into a rating of index
        // plus one.
        star1.setOnClickListener(new StarClickListener(this, emoji, star1, star2, star3, star4, star5, btnRate, subTitle, 0));
        star2.setOnClickListener(new StarClickListener(this, emoji, star1, star2, star3, star4, star5, btnRate, subTitle, 1));
        star3.setOnClickListener(new StarClickListener(this, emoji, star1, star2, star3, star4, star5, btnRate, subTitle, 2));
        star4.setOnClickListener(new StarClickListener(this, emoji, star1, star2, star3, star4, star5, btnRate, subTitle, 3));
        star5.setOnClickListener(new StarClickListener(this, emoji, star1, star2, star3, star4, star5, btnRate, subTitle, 4));
        btnRate.setOnClickListener(new DialogButtonListener(0, this, callbackListener));
        findViewById(R.id.tv_not_now).setOnClickListener(new DialogButtonListener(1, this, callbackListener));
    }

    /**
     * Sets the full visual state from one value, so tapping a lower star after a higher one also
     * dims the stars above it. Emoji and subtitle change only for values 0 to 5; any other value
     * leaves them as they were but still updates the stars and button.
     */
    public final void setRating(int value, ImageView emoji, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, TextView btnRate, TextView subTitle) {
        this.rating = value;
        Context context = this.context;
        if (value == 0) {
            emoji.setImageResource(R.drawable.ic_emoji_0);
            subTitle.setText(context.getString(R.string.best_rating_we_can_get));
        }
        if (value == 1) {
            emoji.setImageResource(R.drawable.ic_emoji_1);
            subTitle.setText(context.getString(R.string.oh_we_re_sorry));
        }
        if (value == 2) {
            emoji.setImageResource(R.drawable.ic_emoji_2);
            subTitle.setText(context.getString(R.string.oh_we_re_sorry));
        }
        if (value == 3) {
            emoji.setImageResource(R.drawable.ic_emoji_3);
            subTitle.setText(context.getString(R.string.oh_we_re_sorry));
        }
        if (value == 4) {
            emoji.setImageResource(R.drawable.ic_emoji_4);
            subTitle.setText(context.getString(R.string.thank_you));
        }
        if (value == 5) {
            emoji.setImageResource(R.drawable.ic_emoji_5);
            subTitle.setText(context.getString(R.string.thank_you));
        }
        // Star k is lit when value is at least k: for value 3, stars 1 to 3 show the pressed image
        // and stars 4 and 5 the inactive one.
        star1.setImageResource(value >= 1 ? R.drawable.ic_star_press : R.drawable.ic_star_inactive);
        star2.setImageResource(value >= 2 ? R.drawable.ic_star_press : R.drawable.ic_star_inactive);
        star3.setImageResource(value >= 3 ? R.drawable.ic_star_press : R.drawable.ic_star_inactive);
        star4.setImageResource(value >= 4 ? R.drawable.ic_star_press : R.drawable.ic_star_inactive);
        // The fifth star uses its own blink variants for both the lit and the unlit state.
        star5.setImageResource(value >= 5 ? R.drawable.ic_star_blink : R.drawable.ic_star_inactive_blink);
        // Only value 0 gives black text and the negative background; any chosen rating switches
        // the button to its positive look.
        btnRate.setTextColor(ContextCompat.getColor(context, value > 0 ? R.color.white : R.color.black));
        // Ratings 4 and 5 show "rate" and 1 to 3 show "feedback", the same split
        // DialogButtonListener uses to pick the store or email.
        btnRate.setText(context.getString(value >= 4 ? R.string.rate : R.string.feedback));
        btnRate.setBackgroundResource(value > 0 ? R.drawable.bg_btn_rate_positive : R.drawable.bg_btn_rate_negative);
    }
}
