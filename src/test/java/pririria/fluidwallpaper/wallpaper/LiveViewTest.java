/*
 * Tests WallpaperLiveViewActivity, which previews a preset on a GL surface and sets it as the live
 * wallpaper. open() hands it a PresetModel by name. setWallpaper taps Set wallpaper and checks
 * that the preset's primary colour went to the static Config.LWPCurrent and to the LWPSettings
 * preferences; it returns the CHANGE_LIVE_WALLPAPER request. successOpened sends the service's
 * "action_destroy_wallpaper_service" broadcast and counts the SuccessActivity starts that follow.
 * A cancelled chooser restores the preset named by key_name_effect.
 */
package pririria.fluidwallpaper.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import androidx.startup.InitializationProvider;

import com.magicfluids.Config;
import com.magicfluids.ConfigID;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.wallpaper.PresetType;
import pririria.fluidwallpaper.models.PresetModel;
import pririria.fluidwallpaper.ui.components.success.SuccessActivity;

@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {
    /**
     * Same do-nothing GL proxy as in the service test, so a frame can be drawn without a GL
     * context.
     */
    static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (p, m, a) -> null);

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.androidx-startup");
    }

    WallpaperLiveViewActivity open(String preset) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperLiveViewActivity.class)
                .putExtra("KEY_PRESET_MODEL", new PresetModel(preset, 0, PresetType.DEFAULT, null));
        return Robolectric.buildActivity(WallpaperLiveViewActivity.class, intent).setup().get();
    }

    /** Taps Set wallpaper and returns the chooser request after checking what was saved for the service. */
    ShadowActivity.IntentForResult setWallpaper(WallpaperLiveViewActivity a, int primary) {
        a.getBinding().btnSetWallpaper.performClick();
        // Runs the work the click posted before its results are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(primary, Config.LWPCurrent.getIntVal(ConfigID.PRIMARY_COLOR).Value);
        assertEquals(primary, a.getSharedPreferences("LWPSettings", 0).getInt("PRIMARY_COLOR", 0));
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.intent.getAction());
        return chooser;
    }

    int successOpened(WallpaperLiveViewActivity a) {
        int n = 0;
        // The broadcast is scoped to this package, as the service sends it.
        a.sendBroadcast(new Intent("action_destroy_wallpaper_service").setPackage(a.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every queued start, leaving none for the next call, and counts only
        // SuccessActivity, so a duplicate open shows as 2.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(SuccessActivity.class.getName())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void presetAndTouchesReachTheEngine() {
        WallpaperLiveViewActivity a = open("Deep Sea");
        // The preview uses Config.Current; LWPCurrent is kept for the wallpaper itself.
        assertEquals(0xFF0D47A1, Config.Current.getIntVal(ConfigID.PRIMARY_COLOR).Value);
        assertEquals(0xFF0D47A1, a.nativeInterface.config.getIntVal(ConfigID.PRIMARY_COLOR).Value);
        assertTrue(a.nativeInterface.resumed);
        a.getBinding().glSurfaceView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12f, 34f, 0));
        // The touch is handed to nativeInterface during the renderer's frame; a down touch arrives
        // as Type 0 with y 34.
        a.renderer.onDrawFrame(GL);
        assertEquals(0, a.nativeInterface.lastMotionEvent.Type);
        assertEquals(34f, a.nativeInterface.lastMotionEvent.PosY, 0f);
    }

    @Test
    public void setThenServiceReportOpensSuccess() {
        WallpaperLiveViewActivity a = open("Lava Flow");
        ShadowActivity.IntentForResult chooser = setWallpaper(a, 0xFFFF5722);
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(1, successOpened(a));
        assertEquals("Lava Flow", PreferenceManager.getDefaultSharedPreferences(a).getString("key_name_effect", null));
    }

    @Test
    public void cancelledChooserRestoresTheAppliedPreset() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("key_name_effect", "Deep Sea").commit();
        WallpaperLiveViewActivity a = open("Lava Flow");
        ShadowActivity.IntentForResult chooser = setWallpaper(a, 0xFFFF5722);
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        // Cancelling brings back Deep Sea, the preset named in key_name_effect, in both LWPCurrent
        // and LWPSettings, and keeps that name stored.
        assertTrue(a.applyCancelled);
        assertEquals(0xFF0D47A1, Config.LWPCurrent.getIntVal(ConfigID.PRIMARY_COLOR).Value);
        assertEquals(0xFF0D47A1, a.getSharedPreferences("LWPSettings", 0).getInt("PRIMARY_COLOR", 0));
        assertEquals(0, successOpened(a));
        assertEquals("Deep Sea", PreferenceManager.getDefaultSharedPreferences(a).getString("key_name_effect", null));
        // Set again after the cancel (past the click guard): the service's report opens Success once.
        SystemClock.sleep(1000);
        // No chooser result is delivered this time; the service's report alone opens Success.
        setWallpaper(a, 0xFFFF5722);
        assertEquals(1, successOpened(a));
    }

    @Test
    public void pickImageAsksForThePermissionThenOpensThePickerAndCloseFinishes() {
        WallpaperLiveViewActivity a = open("Aurora");
        a.getBinding().btnPickImage.performClick();
        // Not granted: only the permission request starts.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals("android.permission.READ_MEDIA_IMAGES", asked.requestedPermissions[0]);
        // The grant is fed straight to the result callback; the activity then starts a chooser
        // whose EXTRA_INTENT asks for images.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals("image/*", picker.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        a.getBinding().btnClose.performClick();
        assertTrue(a.isFinishing());
    }
}
