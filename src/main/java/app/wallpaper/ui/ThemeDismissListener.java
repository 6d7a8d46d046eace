package app.wallpaper.ui;

import android.content.DialogInterface;

import com.magicfluids.ConfigID;

import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeDismissListener implements DialogInterface.OnDismissListener {

    public final CustomThemeSettingActivity activity;

    public ThemeDismissListener(CustomThemeSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Flash is turned off in the config before the changes are applied, so the applied config sees
     * it disabled on every dismiss.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        CustomThemeSettingActivity themeActivity = this.activity;
        Intrinsics.checkNotNullParameter(themeActivity, "this$0");
        themeActivity.config.getBoolVal(ConfigID.FLASH_ENABLED).Value = false;
        CustomThemeSettingActivity.applyConfigChanges(themeActivity);
    }
}
