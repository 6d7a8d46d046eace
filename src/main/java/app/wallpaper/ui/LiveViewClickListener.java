package app.wallpaper.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import pririria.fluidwallpaper.wallpaper.WallpaperLiveViewActivity;

/**
 * Click listener for WallpaperLiveViewActivity.
 * kind=0: closes the screen.
 * other kinds: on SDK 33 and above checks READ_MEDIA_IMAGES first, then opens the image picker.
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
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Kind 0 only closes the screen and touches no receiver or preset state.
                activity.finish();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Below SDK 33 (no READ_MEDIA_IMAGES there), the picker opens with no permission check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // A granted permission opens the picker directly.
                    // Otherwise the request goes through permissionLauncher, and its callback
                    // decides.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                        activity.openImagePicker();
                    } else {
                        activity.permissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES);
                    }
                } else {
                    activity.openImagePicker();
                }
                return;
            }
        }
    }
}
