package pririria.fluidwallpaper.services;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.magicfluids.Config;
import com.magicfluids.NativeInterface;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.wallpaper.FluidRenderer;
import app.wallpaper.PreferenceValues;
import app.wallpaper.PresetLoader;
import app.wallpaper.SensorTracker;
import app.wallpaper.TouchEventQueue;

/**
 * The live wallpaper. Every engine (the chooser's preview and the home screen) renders
 * Config.LWPCurrent, reloading it when the app raises its reload flag.
 */
public class FluidWallpaperService extends WallpaperService {

    @Override
    public void onCreate() {
        super.onCreate();
        // A cold start has only the saved settings: load all of them, not just the preset ones.
        PresetLoader.applyValues(new PreferenceValues(getSharedPreferences("LWPSettings", MODE_PRIVATE)), Config.LWPCurrent, true);
    }

    @Override
    public Engine onCreateEngine() {
        return new FluidEngine();
    }

    public class FluidEngine extends Engine implements GLSurfaceView.Renderer {
        public EngineSurfaceView glView;
        public NativeInterface nativeInterface;
        public SensorTracker sensorTracker;
        public FluidRenderer renderer;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            nativeInterface = new NativeInterface();
            nativeInterface.setAssetManager(getAssets());
            sensorTracker = new SensorTracker(getApplication(), FluidWallpaperService.this);
            renderer = new FluidRenderer(null, null, nativeInterface, sensorTracker);
            glView = new EngineSurfaceView();
            glView.setEGLContextClientVersion(2);
            glView.setPreserveEGLContextOnPause(true);
            glView.setRenderer(this);
            nativeInterface.onCreate(300, 200, false);
            nativeInterface.updateConfig(Config.LWPCurrent);
            setTouchEventsEnabled(true);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                glView.onResume();
                nativeInterface.onResume();
                sensorTracker.start();
            } else {
                glView.onPause();
                nativeInterface.onPause();
                sensorTracker.stop();
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            TouchEventQueue.INSTANCE.queueMotionEvent(event);
            super.onTouchEvent(event);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            sensorTracker.stop();
            glView.onDestroy();
            // The chooser's preview ends when the chooser closes: tell the app, which opens Success
            // unless the set was cancelled.
            if (isPreview()) {
                sendBroadcast(new Intent("action_destroy_wallpaper_service").setPackage(getPackageName()));
            }
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            renderer.onSurfaceCreated(gl, config);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            renderer.onSurfaceChanged(gl, width, height);
        }

        /** On the GL thread: takes up a new LWPCurrent (each engine has its own flag), then draws. */
        @Override
        public void onDrawFrame(GL10 gl) {
            Config config = Config.LWPCurrent;
            if (isPreview() ? config.ReloadRequiredPreview : config.ReloadRequired) {
                if (isPreview()) {
                    config.ReloadRequiredPreview = false;
                } else {
                    config.ReloadRequired = false;
                }
                nativeInterface.updateConfig(config);
            }
            renderer.onDrawFrame(gl);
        }

        /** A GLSurfaceView drawing into the engine's surface instead of a window's. */
        public class EngineSurfaceView extends GLSurfaceView {
            public EngineSurfaceView() {
                super(FluidWallpaperService.this);
            }

            @Override
            public SurfaceHolder getHolder() {
                return getSurfaceHolder();
            }

            /** Stops the GL thread, as a window detach would. */
            public void onDestroy() {
                super.onDetachedFromWindow();
            }
        }
    }
}
