/*
 * Maps a tap on one of the rating dialog's five stars to a rating and applies it through
 * RateDialog.setRating. Each instance holds the dialog plus every view setRating redraws: emoji,
 * all five stars, the rate button and the subtitle. One instance is made per star, and only
 * starIndex differs between them.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class StarClickListener implements View.OnClickListener {
    // which star this listener belongs to, 0 for the first
    public final int starIndex;
    public final RateDialog rateDialog;
    /**
     * The dollar-prefixed fields keep the views passed by RateDialog, so the listener can redraw
     * them without looking them up again.
     */
    public final ImageView $emoji;
    public final ImageView $star1;
    public final ImageView $star2;
    public final ImageView $star3;
    public final ImageView $star4;
    public final ImageView $star5;
    public final TextView $btnRate;
    public final TextView $subTitle;

    public StarClickListener(RateDialog rateDialog, ImageView emoji, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, TextView btnRate, TextView subTitle, int starIndex) {
        this.starIndex = starIndex;
        this.rateDialog = rateDialog;
        this.$emoji = emoji;
        this.$star1 = star1;
        this.$star2 = star2;
        this.$star3 = star3;
        this.$star4 = star4;
        this.$star5 = star5;
        this.$btnRate = btnRate;
        this.$subTitle = subTitle;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case passes starIndex plus one as the rating: index 0 gives 1 and index 3 gives 4.
        switch (this.starIndex) {
            case 0: {
                RateDialog rateDialog = this.rateDialog;
                ImageView emoji = this.$emoji;
                ImageView star1 = this.$star1;
                ImageView star2 = this.$star2;
                ImageView star3 = this.$star3;
                ImageView star4 = this.$star4;
                ImageView star5 = this.$star5;
                rateDialog.setRating(1, emoji, star1, star2, star3, star4, star5, this.$btnRate, this.$subTitle);
                return;
            }
            case 1: {
                RateDialog rateDialog = this.rateDialog;
                ImageView emoji = this.$emoji;
                ImageView star1 = this.$star1;
                ImageView star2 = this.$star2;
                ImageView star3 = this.$star3;
                ImageView star4 = this.$star4;
                ImageView star5 = this.$star5;
                rateDialog.setRating(2, emoji, star1, star2, star3, star4, star5, this.$btnRate, this.$subTitle);
                return;
            }
            case 2: {
                RateDialog rateDialog = this.rateDialog;
                ImageView emoji = this.$emoji;
                ImageView star1 = this.$star1;
                ImageView star2 = this.$star2;
                ImageView star3 = this.$star3;
                ImageView star4 = this.$star4;
                ImageView star5 = this.$star5;
                rateDialog.setRating(3, emoji, star1, star2, star3, star4, star5, this.$btnRate, this.$subTitle);
                return;
            }
            case 3: {
                RateDialog rateDialog = this.rateDialog;
                ImageView emoji = this.$emoji;
                ImageView star1 = this.$star1;
                ImageView star2 = this.$star2;
                ImageView star3 = this.$star3;
                ImageView star4 = this.$star4;
                ImageView star5 = this.$star5;
                rateDialog.setRating(4, emoji, star1, star2, star3, star4, star5, this.$btnRate, this.$subTitle);
                return;
            }
            // Handles index 4 and, since no bounds check is made, any index outside 0 to 3, so
            // each of those gives a rating of 5.
            default: {
                RateDialog rateDialog = this.rateDialog;
                ImageView emoji = this.$emoji;
                ImageView star1 = this.$star1;
                ImageView star2 = this.$star2;
                ImageView star3 = this.$star3;
                ImageView star4 = this.$star4;
                ImageView star5 = this.$star5;
                rateDialog.setRating(5, emoji, star1, star2, star3, star4, star5, this.$btnRate, this.$subTitle);
                return;
            }
        }
    }
}
