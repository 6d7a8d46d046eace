package r;

import B0.OpenHomeAction;

import callbacks.RateDialogListener;

import pririria.fluidwallpaper.ui.components.success.SuccessActivity;

/** The success screen's rate dialog listener: however the dialog closes, the user goes on to Home. */
public final class SuccessRateListener implements RateDialogListener {
    public final SuccessActivity activity;

    public SuccessRateListener(SuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRated() {
        new OpenHomeAction(activity, 15).invoke();
    }

    @Override
    public void onNotNow() {
        new OpenHomeAction(activity, 15).invoke();
    }
}
