package pririria.fluidwallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Replaces Robolectric 4.18.1's ShadowWallpaperManager, which uses the API 36 class
 * android.app.wallpaper.WallpaperDescription and so fails on SDK 35.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerFixShadow {
    public static WallpaperInfo info;

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return info;
    }

    @Resetter
    public static void reset() {
        info = null;
    }
}
