// Stand-in for the fluid engine's JNI renderer (com.magicfluids.NativeInterface; the native library is absent).
package com.magicfluids;

import android.content.res.AssetManager;

import java.util.Map;
import java.util.Random;

/**
 * Draws nothing: it keeps what the app hands it (config copy, window size, touches, tilt, resumed
 * state, GPU extension flags) so callers can see what the engine would render.
 */
public class NativeInterface {
    public AssetManager assetManager;
    public final Config config = new Config();
    public int configUpdates;
    public int width;
    public int height;
    /** The third onCreate argument (the in-app preview passes false). */
    public boolean createFlag;
    public boolean created;
    public boolean resumed;
    public boolean halfFloatTextures;
    public boolean halfFloatColorBuffer;
    public int glContextRestarts;
    public final MotionEventWrapper lastMotionEvent = new MotionEventWrapper();
    public int motionEventCount;
    public int frames;
    public float tiltX;
    public float tiltY;
    public int rotation;
    private final Random random = new Random();

    public void setAssetManager(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    public void onCreate(int width, int height, boolean flag) {
        this.width = width;
        this.height = height;
        this.createFlag = flag;
        this.created = true;
    }

    public void updateConfig(Config config) {
        this.config.copyValuesFrom(config);
        this.configUpdates++;
    }

    /** Gives every preset-related value a random value within its range; colours stay opaque. */
    public void randomizeConfig(Config config) {
        for (Map.Entry<ConfigID, Config.ConfigVal> entry : config.getMap().entrySet()) {
            Config.ConfigVal val = entry.getValue();
            if (!val.IsPresetRelated) {
                continue;
            }
            if (val instanceof Config.FloatVal) {
                Config.FloatVal f = (Config.FloatVal) val;
                f.Value = f.Min + random.nextFloat() * (f.Max - f.Min);
            } else if (val instanceof Config.IntVal) {
                Config.IntVal i = (Config.IntVal) val;
                i.Value = i.IsColor ? (random.nextInt() | 0xFF000000) : i.Min + random.nextInt(i.Max - i.Min + 1);
            } else if (val instanceof Config.BoolVal) {
                ((Config.BoolVal) val).Value = random.nextBoolean();
            }
        }
    }

    public void onMotionEvent(MotionEventWrapper event) {
        lastMotionEvent.set(event);
        motionEventCount++;
    }

    public void updateApp(boolean update, boolean paused, float tiltX, float tiltY, int rotation) {
        this.tiltX = tiltX;
        this.tiltY = tiltY;
        this.rotation = rotation;
        this.frames++;
    }

    public void windowChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setAvailableGPUExtensions(boolean halfFloatTextures, boolean halfFloatColorBuffer) {
        this.halfFloatTextures = halfFloatTextures;
        this.halfFloatColorBuffer = halfFloatColorBuffer;
    }

    public void onGLContextRestarted() {
        glContextRestarts++;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }
}
