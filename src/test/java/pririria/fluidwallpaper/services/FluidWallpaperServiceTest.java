/*
 * Checks the wallpaper service's engine against the static Config.LWPCurrent. Saved LWPSettings
 * preferences load into it when an engine is created. Each engine copies it into its own
 * nativeInterface.config on onDrawFrame once its own reload flag is raised. An ending preview
 * engine broadcasts to the app. Engines are built on a live service with a fixed isPreview()
 * answer, and onCreate is then called by hand. Because LWPCurrent is static and shared across
 * tests, each test sets the values it checks.
 */
package pririria.fluidwallpaper.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;

import com.magicfluids.Config;
import com.magicfluids.ConfigID;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FluidWallpaperServiceTest {
    /**
     * Proxy whose methods do nothing and return null, so onDrawFrame can run without a GL context;
     * a GL method returning a primitive would throw on that null.
     */
    static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (p, m, a) -> null);
    final Application app = RuntimeEnvironment.getApplication();

    /** An engine as the system attaches it (isPreview() needs the system's attach, so it is given here). */
    FluidWallpaperService.FluidEngine engine(boolean preview) {
        FluidWallpaperService service = Robolectric.buildService(FluidWallpaperService.class).create().get();
        // FluidEngine is an inner class, so it is created on this service instance; the override
        // stands in for the answer the system's attach would give.
        FluidWallpaperService.FluidEngine engine = service.new FluidEngine() {
            @Override
            public boolean isPreview() {
                return preview;
            }
        };
        // Nothing attaches the engine here, so onCreate is called directly; this is the step that
        // reads LWPSettings into LWPCurrent.
        engine.onCreate(engine.getSurfaceHolder());
        return engine;
    }

    @Test
    public void coldStartRendersTheSavedSettings() {
        // commit writes synchronously, so both values are stored before engine(false) reads
        // LWPSettings.
        app.getSharedPreferences("LWPSettings", 0).edit().putInt("PRIMARY_COLOR", 0xFF123456).putBoolean("FLASH_ENABLED", true).commit();
        FluidWallpaperService.FluidEngine engine = engine(false);
        assertEquals(0xFF123456, Config.LWPCurrent.getIntVal(ConfigID.PRIMARY_COLOR).Value);
        assertTrue(Config.LWPCurrent.getBoolVal(ConfigID.FLASH_ENABLED).Value);
        assertEquals(0xFF123456, engine.nativeInterface.config.getIntVal(ConfigID.PRIMARY_COLOR).Value);

        // Touch at x 5, y 6; PosY is checked only after onDrawFrame, which is when the touch
        // reaches nativeInterface.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 6f, 0));
        engine.onDrawFrame(GL);
        assertEquals(6f, engine.nativeInterface.lastMotionEvent.PosY, 0f);
    }

    @Test
    public void eachEngineTakesUpItsOwnReloadFlag() {
        FluidWallpaperService.FluidEngine home = engine(false);
        FluidWallpaperService.FluidEngine preview = engine(true);
        // Both flags are raised together; the preview frame must clear only ReloadRequiredPreview
        // and leave ReloadRequired for the home engine, so neither engine takes the other's
        // reload.
        Config.LWPCurrent.getFloatVal(ConfigID.VORTICITY).Value = 0.77f;
        Config.LWPCurrent.ReloadRequired = true;
        Config.LWPCurrent.ReloadRequiredPreview = true;
        preview.onDrawFrame(GL);
        assertEquals(0.77f, preview.nativeInterface.config.getFloatVal(ConfigID.VORTICITY).Value, 0f);
        assertFalse(Config.LWPCurrent.ReloadRequiredPreview);
        assertTrue(Config.LWPCurrent.ReloadRequired);
        home.onDrawFrame(GL);
        assertEquals(0.77f, home.nativeInterface.config.getFloatVal(ConfigID.VORTICITY).Value, 0f);
        assertFalse(Config.LWPCurrent.ReloadRequired);
    }

    @Test
    public void onlyTheEndingPreviewTellsTheApp() {
        // A home engine's onDestroy sends nothing, so the preview's broadcast is the only one, at
        // index 0.
        engine(false).onDestroy();
        assertEquals(0, shadowOf(app).getBroadcastIntents().size());
        engine(true).onDestroy();
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("action_destroy_wallpaper_service", sent.getAction());
        assertEquals(app.getPackageName(), sent.getPackage());
    }
}
