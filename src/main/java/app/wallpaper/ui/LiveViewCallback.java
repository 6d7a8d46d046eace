/*
 * Handles the two activity-result channels of the live-view screen, reading the result as a
 * Boolean or as an ActivityResult depending on kind. The permission path opens the image picker on
 * grant and does nothing on denial. The other path undoes a cancelled apply. It sets
 * applyCancelled, which makes DispatchReceiver kind 1 skip its success steps, and reloads the
 * preset whose name was last stored under key_name_effect into Config.LWPCurrent.
 */
package app.wallpaper.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.magicfluids.Config;

import app.wallpaper.PresetLoader;
import pririria.fluidwallpaper.wallpaper.WallpaperLiveViewActivity;

/**
 * Result callbacks for WallpaperLiveViewActivity.
 *  - kind 0: permission result; opens the image picker when granted.
 *  - other kinds: activity result; on result code 0 marks the apply as cancelled
 *    and reloads the saved preset into Config.LWPCurrent.
 */
public final class LiveViewCallback implements ActivityResultCallback {
    /**
     * 0 reads a permission Boolean; every other value reads an ActivityResult.
     */
    public final int kind;
    public final WallpaperLiveViewActivity activity;

    public LiveViewCallback(WallpaperLiveViewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object obj) {
        WallpaperLiveViewActivity activity = this.activity;

        switch (kind) {
            case 0: {
                // Unboxing a null result throws NullPointerException, and a non-Boolean throws
                // ClassCastException.
                boolean granted = (Boolean) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A denied permission returns with no message.
                if (granted) activity.openImagePicker();
                return;
            }
            default: {
                // Any object that is not an ActivityResult throws ClassCastException here.
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                // Only RESULT_CANCELED is handled. Any other code, including RESULT_OK, leaves
                // state untouched.
                if (result.getResultCode() == Activity.RESULT_CANCELED) {
                    // Set before the reload so that DispatchReceiver kind 1 ignores a destroy
                    // broadcast arriving for this cancelled attempt.
                    activity.applyCancelled = true;

                    SharedPreferences preferences = activity.getAppPreferences();
                    // type is the KClass of String, so isString is true and the value comes from
                    // getString. That is why the cast to String at the restoreSaved call holds.
                    KClass type = Reflection.getOrCreateKotlinClass(String.class);
                    boolean isString = Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class));
                    Object defaultValue = "";
                    Object value;
                    if (isString) {
                        // DispatchReceiver writes this key only for a non-empty preset name after
                        // a successful apply; until then the empty-string default is returned.
                        value = preferences.getString("key_name_effect", (String) defaultValue);
                    } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
                        if (defaultValue instanceof Integer) defaultValue = (Integer) defaultValue;
                        else { defaultValue = null; }
                        value = preferences.getInt("key_name_effect", defaultValue != null ? ((Integer) defaultValue).intValue() : -1);
                        value = Integer.valueOf((int) value);
                    } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
                        if (defaultValue instanceof Boolean) defaultValue = (Boolean) defaultValue;
                        else { defaultValue = null; }
                        value = preferences.getBoolean("key_name_effect", defaultValue != null ? ((Boolean) defaultValue).booleanValue() : false);
                        value = Boolean.valueOf((boolean) value);
                    } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
                        if (defaultValue instanceof Float) defaultValue = (Float) defaultValue;
                        else { defaultValue = null; }
                        value = preferences.getFloat("key_name_effect", defaultValue != null ? ((Float) defaultValue).floatValue() : -1f);
                        value = Float.valueOf((float) value);
                    } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
                        if (defaultValue instanceof Long) defaultValue = (Long) defaultValue;
                        else { defaultValue = null; }
                        value = preferences.getLong("key_name_effect", defaultValue != null ? ((Long) defaultValue).longValue() : -1L);
                        value = Long.valueOf((long) value);
                    } else {
                        throw new UnsupportedOperationException("Not yet implemented");
                    }

                    // Writes the saved preset into Config.LWPCurrent, which LiveViewAction kind 0
                    // had filled from Config.Current before launching the chooser.
                    // restoreSaved reads it from the assets or, for a saved custom theme, from its
                    // file, and writes LWPSettings back.
                    PresetLoader.restoreSaved(activity, (String) value, Config.LWPCurrent);
                }
                return;
            }
        }
    }
}
