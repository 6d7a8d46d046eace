package app.wallpaper.ui;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

import android.app.Activity;
import android.content.SharedPreferences;

import com.magicfluids.Config;

import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import app.wallpaper.PresetLoader;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

/**
 * kind 0 handles an ActivityResult. Any other kind treats the result as a Boolean.
 */
public final class SettingChangeListener implements ActivityResultCallback {
    public final int kind;
    public final CustomThemeSettingActivity activity;

    public SettingChangeListener(CustomThemeSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Integer num = null;
        Boolean bool = null;
        Float f = null;
        Long l = null;
        CustomThemeSettingActivity activity = this.activity;
        switch (kind) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                // The reload runs only on RESULT_CANCELED. Other codes do nothing.
                if (result.getResultCode() == Activity.RESULT_CANCELED) {
                    // The flag is set before the preset loads, so it is set even if loading
                    // throws.
                    activity.applyCancelled = true;
                    SharedPreferences sharedPref = activity.sharedPreferences();
                    KClass kClass = Reflection.getOrCreateKotlinClass(String.class);
                    String effectName;
                    // Typed preference read; only the String branch is reachable here.
                    if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(String.class))) {
                        // A missing key yields an empty name, which is passed to loadPreset as it
                        // is.
                        effectName = sharedPref.getString("key_name_effect", "");
                    } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(Integer.TYPE))) {
                        if ((Object) "" instanceof Integer) {
                            num = (Integer) (Object) "";
                        }
                        effectName = (String) (Object) Integer.valueOf(sharedPref.getInt("key_name_effect",
                                num != null ? num.intValue() : -1));
                    } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(Boolean.TYPE))) {
                        if ((Object) "" instanceof Boolean) {
                            bool = (Boolean) (Object) "";
                        }
                        effectName = (String) (Object) Boolean.valueOf(sharedPref.getBoolean("key_name_effect",
                                bool != null ? bool.booleanValue() : false));
                    } else if (Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(Float.TYPE))) {
                        if ((Object) "" instanceof Float) {
                            f = (Float) (Object) "";
                        }
                        effectName = (String) (Object) Float.valueOf(sharedPref.getFloat("key_name_effect",
                                f != null ? f.floatValue() : -1.0f));
                    } else {
                        if (!Intrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(Long.TYPE))) {
                            // Types other than String, Int, Boolean, Float and Long throw
                            // UnsupportedOperationException.
                            throw new UnsupportedOperationException("Not yet implemented");
                        }
                        if ((Object) "" instanceof Long) {
                            l = (Long) (Object) "";
                        }
                        effectName = (String) (Object) Long.valueOf(sharedPref.getLong("key_name_effect",
                                l != null ? l.longValue() : -1L));
                    }
                    // Loads the preset into Config.LWPCurrent from the activity's assets.
                    // restoreSaved reads a saved custom theme from its file instead, and writes
                    // LWPSettings back.
                    PresetLoader.restoreSaved(activity, effectName, Config.LWPCurrent);
                    return;
                }
                return;
            default:
                // Unboxing throws NullPointerException if the result is null.
                boolean granted = (Boolean) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // false does nothing. true shows the loading indicator before the background
                // coroutine starts in the activity's scope.
                if (granted) {
                    activity.showLoading();
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ThemePauseCoroutine(activity, null));
                    return;
                }
                return;
        }
    }
}
