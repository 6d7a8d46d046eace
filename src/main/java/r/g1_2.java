package r;

import B0.i_2;

import callbacks.RateDialogListener;

import pririria.fluidwallpaper.ui.components.success.SuccessActivity;

/** The success screen's rate dialog listener: however the dialog closes, the user goes on to Home. */
public final class g1_2 implements RateDialogListener {
    public final SuccessActivity activity;

    public g1_2(SuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRated() {
        new i_2(activity, 15).invoke();
    }

    @Override
    public void onNotNow() {
        new i_2(activity, 15).invoke();
    }
}
