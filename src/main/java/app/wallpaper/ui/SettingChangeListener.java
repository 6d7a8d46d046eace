package app.wallpaper.ui;

import runtime.ClassRefs;
import runtime.KClassHandle;

import coroutine.Builders;
import coroutine.DispatcherPool;

import android.content.SharedPreferences;

import com.magicfluids.Config;

import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;

import app.coroutines.LifecycleScopes;

import app.wallpaper.PresetLoader;

import runtime.NullChecks;

import activityresult.ResultListener;
import activityresult.LaunchResult;

/**
 * kind 0 handles a LaunchResult. Any other kind treats the result as a Boolean.
 */
public final class SettingChangeListener implements ResultListener {
    public final int kind;
    public final CustomThemeSettingActivity activity;

    public SettingChangeListener(CustomThemeSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object obj) {
        Integer num = null;
        Boolean bool = null;
        Float f = null;
        Long l = null;
        CustomThemeSettingActivity activity = this.activity;
        switch (kind) {
            case 0:
                LaunchResult result = (LaunchResult) obj;
                int themeMarker = CustomThemeSettingActivity.LOAD_MARKER;
                NullChecks.checkNotNullParameter(activity, "this$0");
                NullChecks.checkNotNullParameter(result, "result");
                // The reload runs only on resultCode 0, which is Activity.RESULT_CANCELED. Other
                // codes do nothing.
                if (result.resultCode == 0) {
                    // The flag is set before the preset loads, so it is set even if loading
                    // throws.
                    activity.presetReloaded = true;
                    SharedPreferences sharedPref = activity.sharedPreferences();
                    KClassHandle kClass = ClassRefs.classOf(String.class);
                    String effectName;
                    // Typed preference read; only the String branch is reachable here.
                    if (NullChecks.areEqual(kClass, ClassRefs.classOf(String.class))) {
                        // A missing key yields an empty name, which is passed to loadPreset as it
                        // is.
                        effectName = sharedPref.getString("key_name_effect", "");
                    } else if (NullChecks.areEqual(kClass, ClassRefs.classOf(Integer.TYPE))) {
                        if ((Object) "" instanceof Integer) {
                            num = (Integer) (Object) "";
                        }
                        effectName = (String) (Object) Integer.valueOf(sharedPref.getInt("key_name_effect",
                                num != null ? num.intValue() : -1));
                    } else if (NullChecks.areEqual(kClass, ClassRefs.classOf(Boolean.TYPE))) {
                        if ((Object) "" instanceof Boolean) {
                            bool = (Boolean) (Object) "";
                        }
                        effectName = (String) (Object) Boolean.valueOf(sharedPref.getBoolean("key_name_effect",
                                bool != null ? bool.booleanValue() : false));
                    } else if (NullChecks.areEqual(kClass, ClassRefs.classOf(Float.TYPE))) {
                        if ((Object) "" instanceof Float) {
                            f = (Float) (Object) "";
                        }
                        effectName = (String) (Object) Float.valueOf(sharedPref.getFloat("key_name_effect",
                                f != null ? f.floatValue() : -1.0f));
                    } else {
                        if (!NullChecks.areEqual(kClass, ClassRefs.classOf(Long.TYPE))) {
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
                    PresetLoader.loadPreset(effectName, activity.getAssets(), Config.LWPCurrent);
                    return;
                }
                return;
            default:
                // Unboxing throws NullPointerException if the result is null.
                boolean paused = (Boolean) obj;
                int themeMarker2 = CustomThemeSettingActivity.LOAD_MARKER;
                NullChecks.checkNotNullParameter(activity, "this$0");
                // false does nothing. true shows the loading indicator before the background
                // coroutine starts in the activity's scope.
                if (paused) {
                    activity.showLoading();
                    Builders.launch(LifecycleScopes.scopeOf(activity), DispatcherPool.background, new ThemePauseCoroutine(activity, null), 2);
                    return;
                }
                return;
        }
    }
}
