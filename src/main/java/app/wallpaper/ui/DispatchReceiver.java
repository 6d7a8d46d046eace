/*
 * Routes each received broadcast to one of four handlers picked by the kind fixed at construction,
 * casting target to the owner type that handler needs. Kinds 0 and 1 run one sequence for two
 * wallpaper activities: drop the activity's receiver registration, open the success screen, store
 * the preset name, then post a local change-data broadcast. Kind 2 forwards the intent to a
 * constraint tracker, and any other kind notifies a connectivity monitor.
 */
package app.wallpaper.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker;

import kotlin.jvm.internal.Intrinsics;

import pririria.fluidwallpaper.models.PresetModel;
import pririria.fluidwallpaper.ui.components.success.SuccessActivity;
import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;
import pririria.fluidwallpaper.wallpaper.WallpaperLiveViewActivity;

import utils.Utils;

/**
 * Broadcast receiver shared by several owners; the kind selects the handling.
 * Kinds 0 and 1 react to "action_destroy_wallpaper_service".
 */
public final class DispatchReceiver extends BroadcastReceiver {
    /**
     * A target that does not match its kind fails with ClassCastException on the first broadcast,
     * not at construction.
     */
    public final int kind;
    public final Object target;

    public DispatchReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0: {
                // A null intent gives a null action, which fails the null-safe equality check, so
                // the broadcast is ignored without a NullPointerException.
                String action = intent != null ? intent.getAction() : null;
                if (!Intrinsics.areEqual(action, "action_destroy_wallpaper_service")) return;

                CustomThemeSettingActivity activity = (CustomThemeSettingActivity) target;

                // When applyCancelled is true nothing runs and the receiver stays registered.
                if (!activity.applyCancelled) {
                    DispatchReceiver receiver = activity.destroyReceiver;
                    try {
                        // Unregistering first stops further destroy broadcasts from repeating this
                        // branch. If it throws, for example because the receiver is not
                        // registered, the trace is printed and the remaining steps still run.
                        activity.unregisterReceiver(receiver);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    activity.startActivity(new Intent(activity, SuccessActivity.class));

                    PresetModel presetModel = activity.presetModel;
                    if (presetModel != null) {
                        String name = presetModel.getName();
                        // A null or empty preset name leaves the stored key_name_effect value
                        // unchanged.
                        if (name != null && name.length() > 0) {
                            SharedPreferences preferences = activity.getAppPreferences();
                            PresetModel presetModel2 = activity.presetModel;
                            Utils.put(preferences, "key_name_effect", presetModel2 != null ? presetModel2.getName() : null);
                        }
                    }

                    Intent changeDataIntent = new Intent("com.action.change.data");
                    changeDataIntent.putExtra("key_data_change", true);
                    // Delivered only to receivers registered with LocalBroadcastManager in this
                    // process.
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(changeDataIntent);
                }
                return;
            }
            case 1: {
                String action = intent != null ? intent.getAction() : null;
                if (!Intrinsics.areEqual(action, "action_destroy_wallpaper_service")) return;

                WallpaperLiveViewActivity activity = (WallpaperLiveViewActivity) target;

                // LiveViewAction kind 0 clears this flag before launching the chooser, and
                // LiveViewCallback sets it on RESULT_CANCELED, so this branch runs only for an
                // apply that was not cancelled.
                if (!activity.applyCancelled) {
                    DispatchReceiver receiver = activity.destroyReceiver;
                    try {
                        activity.unregisterReceiver(receiver);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    activity.startActivity(new Intent(activity, SuccessActivity.class));

                    PresetModel presetModel = activity.presetModel;
                    if (presetModel != null) {
                        String name = presetModel.getName();
                        if (name != null && name.length() > 0) {
                            SharedPreferences preferences = activity.getAppPreferences();
                            PresetModel presetModel2 = activity.presetModel;
                            Utils.put(preferences, "key_name_effect", presetModel2 != null ? presetModel2.getName() : null);
                        }
                    }

                    Intent changeDataIntent = new Intent("com.action.change.data");
                    changeDataIntent.putExtra("key_data_change", true);
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(changeDataIntent);
                }
                return;
            }
            case 2: {
                // Both checks throw on null, unlike kinds 0 and 1, which tolerate a null intent.
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                ((BroadcastReceiverConstraintTracker) target).onBroadcastReceive(intent);
                return;
            }
            // Every kind other than 0, 1 and 2 lands here, and the action is not checked, so every
            // broadcast this receiver gets triggers onConnectivityChange.
            default: {
                ((Q1.NetworkStateMonitor) target).onConnectivityChange();
                return;
            }
        }
    }
}
