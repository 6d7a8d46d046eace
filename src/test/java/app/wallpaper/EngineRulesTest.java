/*
 * Checks engine pieces that run without a GPU: preset parsing into a Config, the touch event
 * queue's handling of a cancel and of an empty pool, and the renderer's screenshot path. The
 * renderer gets GL, a proxy that answers every call with null. In the one test that enables
 * ReadPixelsShadow, glReadPixels returns a fixed 2x2 frame, so the saved image can be checked
 * pixel by pixel. The touch queue is a shared singleton, so its test moves wrappers between
 * pending and pool and puts them back before it ends.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;

import com.magicfluids.Config;
import com.magicfluids.ConfigID;
import com.magicfluids.MotionEventWrapper;
import com.magicfluids.NativeInterface;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest {
    /**
     * Dynamic proxy over GL10 whose invocation handler returns null for every method, so the
     * renderer can take a GL10 without any real context.
     */
    static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (p, m, a) -> null);

    /** A 2x2 frame as GL returns it, bottom row first: red (alpha byte 7), then 0x1080C8 (alpha 0). */
    @Implements(GLES20.class)
    public static class ReadPixelsShadow {
        @Implementation
        protected static void glReadPixels(int x, int y, int w, int h, int format, int type, Buffer pixels) {
            // Writes 16 bytes, four per pixel in R, G, B, A order, which fits the request only
            // while width and height are both 2.
            byte r = (byte) 255, g = (byte) 0x80, b = (byte) 0xC8;
            ((ByteBuffer) pixels).put(new byte[]{r, 0, 0, 7, r, 0, 0, 7, 0x10, g, b, 0, 0x10, g, b, 0});
        }
    }

    @Test
    public void presetLoadingRules() {
        // Both values are preset so the test can tell which ones the file overwrites and which
        // survive the later partial apply.
        Config config = new Config();
        config.getFloatVal(ConfigID.VORTICITY).Value = 0.99f;
        config.getBoolVal(ConfigID.FLASH_ENABLED).Value = true;
        // "Deep Sea" opens presets/DeepSea; its colours have no alpha byte and come out opaque.
        PresetLoader.loadPreset("Deep Sea", RuntimeEnvironment.getApplication().getAssets(), config);
        assertEquals(0xFF0D47A1, config.getIntVal(ConfigID.PRIMARY_COLOR).Value);
        assertEquals(0.15f, config.getFloatVal(ConfigID.VORTICITY).Value, 0f);
        // Keys the text lacks fall back to their defaults; includeAll=false leaves other entries alone.
        PresetLoader.applyValues(new PresetValues("PRESSURE_ITERATIONS=0x20\nFLASH_ENABLED=false\n"), config, false);
        assertEquals(32, config.getIntVal(ConfigID.PRESSURE_ITERATIONS).Value);
        // PRIMARY_COLOR was 0xFF0D47A1 after the load and now reads 0xFF2196F3; VORTICITY likewise
        // goes from 0.15 to 0.3.
        assertEquals(0xFF2196F3, config.getIntVal(ConfigID.PRIMARY_COLOR).Value);
        assertEquals(0.3f, config.getFloatVal(ConfigID.VORTICITY).Value, 0f);
        // The text's FLASH_ENABLED=false does not take effect: the value stays true, as set at the
        // top, under includeAll=false.
        assertEquals(true, config.getBoolVal(ConfigID.FLASH_ENABLED).Value);
    }

    @Test
    public void cancelQueuesAnUpPerPointerAndAnEmptyPoolDrops() {
        // The singleton keeps state across tests, so every pending wrapper is first returned to
        // the pool and the pending queue starts empty.
        TouchEventQueue queue = TouchEventQueue.INSTANCE;
        queue.pool.addAll(queue.pending);
        queue.pending.clear();
        // Two pointers: id 0 at the origin and id 1 at x=40.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[1].x = 40f;
        // A two-pointer ACTION_CANCEL must leave two wrappers in pending, one per pointer, both
        // with Type 1. The second carries pointer 1's id and x.
        queue.queueMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 2, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0));
        MotionEventWrapper first = (MotionEventWrapper) queue.pending.poll();
        MotionEventWrapper second = (MotionEventWrapper) queue.pending.poll();
        assertEquals(1, first.Type);
        assertEquals(1, second.Type);
        assertEquals(1, second.ID);
        assertEquals(40f, second.PosX, 0f);
        // The wrappers go back to the pool so later users of the singleton find it as before.
        queue.pool.add(first);
        queue.pool.add(second);

        List<Object> taken = new ArrayList<>();
        queue.pool.drainTo(taken);
        assertFalse(queue.queueEvent(0, 0, 1f, 1f));
        assertEquals(0, queue.pending.size());
        queue.pool.addAll(taken);
    }

    @Test
    @org.robolectric.annotation.Config(shadows = ReadPixelsShadow.class)
    public void screenshotFlipsRowsAndPacksOpaqueArgb() {
        // Built but not set up; only its context, files dir and application are used.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        FluidRenderer renderer = new FluidRenderer(activity, null, new NativeInterface(), new SensorTracker(activity.getApplication(), activity));
        // A 2x2 surface, matching the frame the shadow writes.
        renderer.onSurfaceChanged(GL, 2, 2);
        // Requests a capture on the next frame; the final assertion checks that the draw cleared
        // the request.
        renderer.screenshotPending = true;
        renderer.onDrawFrame(GL);
        // Lets main-thread work queued during the draw finish before the Pictures folder is
        // listed.
        shadowOf(Looper.getMainLooper()).idle();
        File[] saved = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        Bitmap shot = BitmapFactory.decodeFile(saved[0].getPath());
        // GL rows run bottom-up, so the saved image's top-left pixel comes from the second row
        // written (0x1080C8) and is opaque even though its alpha byte was 0. The bottom-right
        // pixel is red from the first row, with alpha 7 also forced to 0xFF.
        assertEquals(0xFF1080C8, shot.getPixel(0, 0));
        assertEquals(0xFFFF0000, shot.getPixel(1, 1));
        assertFalse(renderer.screenshotPending);
    }
}
