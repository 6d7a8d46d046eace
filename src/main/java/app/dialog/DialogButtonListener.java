/*
 * Handles the taps on the rating dialog's buttons and on int value options; the constructor's
 * action code picks the branch that runs. The rate branch saves the chosen rating in default
 * shared preferences. It then opens the store listing for high ratings or an email chooser for low
 * ones, and finally calls onRated. The "not now" branch closes the dialog and calls onNotNow. Any
 * other action code passes an option's int value to a selector.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import callbacks.RateDialogListener;

import settings.IntValueItem;
import settings.IntValueSelector;

import utils.Utils;

public final class DialogButtonListener implements View.OnClickListener {
    // 0: rate button, 1: "not now" button, otherwise an int value option
    public final int action;
    /**
     * Source and callback are untyped, and each branch casts them: RateDialog and
     * RateDialogListener for actions 0 and 1, IntValueItem and IntValueSelector otherwise; a
     * mismatched pair throws ClassCastException on click.
     */
    public final Object source;
    public final Object callbackListener;

    public DialogButtonListener(int action, Object source, Object callbackListener) {
        this.action = action;
        this.source = source;
        this.callbackListener = callbackListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RateDialog rateDialog = (RateDialog) this.source;
                RateDialogListener callbackListener = (RateDialogListener) this.callbackListener;
                // Rating stays 0 until a star is tapped, so the rate button does nothing before
                // then and the dialog stays open.
                if (rateDialog.rating <= 0) {
                    return;
                }
                rateDialog.dismiss();
                int rating = rateDialog.rating;
                Context context = rateDialog.context;
                // The rating given is kept, so the dialog is not offered again after 4 or 5 stars.
                Utils.put(PreferenceManager.getDefaultSharedPreferences(context), "KEY_RATE", rating);
                // Uses the same threshold as RateDialog.setRating, so the "rate" label always
                // leads to the store and the "feedback" label to email.
                if (rating >= 4) {
                    String packageName = context.getPackageName();
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Pinning the package makes the intent open only the store app; if that
                        // app is missing, the catch below resends the same URL without a package
                        // so any browser can take it.
                        intent.setPackage("com.android.vending");
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(browserIntent);
                    }
                } else {
                    try {
                        Uri mailUri = Uri.parse("mailto:support@mail.example?subject=Feedback Fluid Wallpaper&body=");
                        Intent mailIntent = new Intent(Intent.ACTION_SENDTO, mailUri);
                        // The chooser opens only if some app handles the mailto URI; otherwise
                        // nothing opens, but onRated still runs.
                        if (mailIntent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(Intent.createChooser(mailIntent, "Send Email"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached after either branch, even if no activity was started.
                callbackListener.onRated();
                return;
            case 1:
                Dialog dialog = (RateDialog) this.source;
                RateDialogListener notNowListener = (RateDialogListener) this.callbackListener;
                // The order is dismiss first, then notify, matching the rate branch.
                dialog.dismiss();
                notNowListener.onNotNow();
                return;
            default:
                ((IntValueSelector) this.callbackListener).onValueSelected(((IntValueItem) this.source).value);
                return;
        }
    }
}
