package app.wallpaper.ui;

import android.os.Build;
import android.view.View;

import pririria.fluidwallpaper.wallpaper.WallpaperLiveViewActivity;

/**
 * Click listener for WallpaperLiveViewActivity.
 * kind=0: closes the screen.
 * other kinds: on SDK 29 and lower checks READ_MEDIA_IMAGES first, then opens the image picker.
 */
public final class LiveViewClickListener implements View.OnClickListener {
    public final int kind;
    public final WallpaperLiveViewActivity activity;

    public LiveViewClickListener(WallpaperLiveViewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WallpaperLiveViewActivity activity = this.activity;

        switch (kind) {
            case 0: {
                int i = WallpaperLiveViewActivity.defaultMode;
                N4.i_2.e(activity, "this$0");
                // Kind 0 only closes the screen and touches no receiver or preset state.
                activity.finish();
                return;
            }
            default: {
                int i = WallpaperLiveViewActivity.defaultMode;
                N4.i_2.e(activity, "this$0");
                // On SDK 30 and above, the picker opens with no permission check.
                if (Build.VERSION.SDK_INT <= 29) {
                    // 0 is PackageManager.PERMISSION_GRANTED and opens the picker directly.
                    // Otherwise the request goes through permissionLauncher, and its callback
                    // decides.
                    if (L.f_2.a(activity, "android.permission.READ_MEDIA_IMAGES") == 0) {
                        activity.openImagePicker();
                    } else {
                        activity.permissionLauncher.a("android.permission.READ_MEDIA_IMAGES");
                    }
                } else {
                    activity.openImagePicker();
                }
                return;
            }
        }
    }
}
