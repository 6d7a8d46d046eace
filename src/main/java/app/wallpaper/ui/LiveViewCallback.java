package app.wallpaper.ui;

import N4.s_2;

import android.content.SharedPreferences;

import com.magicfluids.Config;

import app.wallpaper.PresetLoader;
import pririria.fluidwallpaper.wallpaper.WallpaperLiveViewActivity;

/**
 * Result callbacks for WallpaperLiveViewActivity.
 *  - kind 0: permission result; opens the image picker when granted.
 *  - other kinds: activity result; on result code 0 marks the apply as cancelled
 *    and reloads the saved preset into Config.LWPCurrent.
 */
public final class LiveViewCallback implements i.b_2 {
    /**
     * 0 selects permission-result handling. Any other value selects activity-result handling.
     */
    public final int kind;
    public final WallpaperLiveViewActivity activity;

    public LiveViewCallback(WallpaperLiveViewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void d(Object obj) {
        WallpaperLiveViewActivity activity = this.activity;

        switch (kind) {
            case 0: {
                // Unboxing throws NullPointerException if the delivered result is null.
                boolean granted = (Boolean) obj;
                int i = WallpaperLiveViewActivity.defaultMode;
                N4.i_2.e(activity, "this$0");
                // A denied permission does nothing here: no retry and no message.
                if (granted) activity.openImagePicker();
                return;
            }
            default: {
                i.a_2 result = (i.a_2) obj;
                int i = WallpaperLiveViewActivity.defaultMode;
                N4.i_2.e(activity, "this$0");
                N4.i_2.e(result, "result");
                // Only result code 0 (Activity.RESULT_CANCELED) is handled. Any other code,
                // including RESULT_OK (-1), leaves state untouched.
                if (result.m == 0) {
                    // Once set, DispatchReceiver kind 1 skips unregistering, the success screen
                    // and the change-data broadcast on a later destroy broadcast.
                    activity.applyCancelled = true;

                    SharedPreferences preferences = activity.getAppPreferences();
                    N4.d_2 type = s_2.a(String.class);
                    boolean isString = N4.i_2.a(type, s_2.a(String.class));
                    Object defaultValue = "";
                    Object value;
                    if (isString) {
                        value = preferences.getString("key_name_effect", (String) defaultValue);
                    } else if (N4.i_2.a(type, s_2.a(int.class))) {
                        if (defaultValue instanceof Integer) defaultValue = (Integer) defaultValue;
                        else { defaultValue = null; }
                        value = preferences.getInt("key_name_effect", defaultValue != null ? ((Integer) defaultValue).intValue() : -1);
                        value = Integer.valueOf((int) value);
                    } else if (N4.i_2.a(type, s_2.a(boolean.class))) {
                        if (defaultValue instanceof Boolean) defaultValue = (Boolean) defaultValue;
                        else { defaultValue = null; }
                        value = preferences.getBoolean("key_name_effect", defaultValue != null ? ((Boolean) defaultValue).booleanValue() : false);
                        value = Boolean.valueOf((boolean) value);
                    } else if (N4.i_2.a(type, s_2.a(float.class))) {
                        if (defaultValue instanceof Float) defaultValue = (Float) defaultValue;
                        else { defaultValue = null; }
                        value = preferences.getFloat("key_name_effect", defaultValue != null ? ((Float) defaultValue).floatValue() : -1f);
                        value = Float.valueOf((float) value);
                    } else if (N4.i_2.a(type, s_2.a(long.class))) {
                        if (defaultValue instanceof Long) defaultValue = (Long) defaultValue;
                        else { defaultValue = null; }
                        value = preferences.getLong("key_name_effect", defaultValue != null ? ((Long) defaultValue).longValue() : -1L);
                        value = Long.valueOf((long) value);
                    } else {
                        throw new UnsupportedOperationException("Not yet implemented");
                    }

                    // Writes the saved preset into Config.LWPCurrent, which LiveViewAction kind 0
                    // had filled from Config.Current before launching the chooser.
                    PresetLoader.loadPreset((String) value, activity.getAssets(), Config.LWPCurrent);
                }
                return;
            }
        }
    }
}
