/*
 * Drives the fluid simulation on the GL thread. Each frame drains touch wrappers from the shared
 * TouchEventQueue into a preallocated array, returns them to the queue's pool, forwards the events
 * to NativeInterface and then steps it with the tilt and rotation SensorTracker last stored. A
 * screenshot is requested through screenshotPending under lock; the next frame reads the
 * framebuffer, at the size onSurfaceChanged stored, into a Bitmap for ScreenshotTask.
 */
package app.wallpaper;

import holders.CountedArray;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import android.app.Activity;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.magicfluids.MotionEventWrapper;
import com.magicfluids.NativeInterface;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;

public final class FluidRenderer implements GLSurfaceView.Renderer {
    public final Activity activity;
    /**
     * nanoTime of the previous frame; it starts at 0, so the first frame's delta is the whole
     * nanoTime value and lands in the first stats window.
     */
    public long lastFrameTime;
    public final Object lock;
    public final NativeInterface nativeInterface;
    public final SensorTracker sensorTracker;
    public boolean screenshotPending;
    public final CustomThemeSettingActivity themeSettings;
    /**
     * Per-frame copy of the drained events; its 1024 slots match the 1024 wrappers the queue owns,
     * so one frame's drain always fits.
     */
    public final CountedArray touchEvents;
    /**
     * Passed to updateApp on the next frame and then cleared; a finished screenshot sets it again.
     */
    public boolean updateRequested;
    public int surfaceWidth;
    public int surfaceHeight;
    public int frameCount;
    public long totalFrameTime;
    public long maxFrameTime;

    public FluidRenderer(Activity activity, CustomThemeSettingActivity customThemeSettingActivity, NativeInterface nativeInterface, SensorTracker sensorTracker) {
        Intrinsics.checkNotNullParameter(nativeInterface, "nativeInterface");
        this.activity = activity;
        this.nativeInterface = nativeInterface;
        this.sensorTracker = sensorTracker;
        this.themeSettings = customThemeSettingActivity;
        this.lock = new Object();
        CountedArray events = new CountedArray();
        // Wrappers are copied into these slots with set, so the queue's own wrappers can go back
        // to its pool straight away.
        MotionEventWrapper[] motionEventWrapperArr = new MotionEventWrapper[1024];
        for (int i = 0; i < 1024; i++) {
            motionEventWrapperArr[i] = new MotionEventWrapper();
        }
        events.items = motionEventWrapperArr;
        events.count = 0;
        this.touchEvents = events;
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onDrawFrame(GL10 gl10) {
        Intrinsics.checkNotNullParameter(gl10, "gl10");
        long nanoTime = System.nanoTime();
        long frameTime = nanoTime - this.lastFrameTime;
        this.totalFrameTime += frameTime;
        this.frameCount++;
        if (frameTime > this.maxFrameTime) {
            this.maxFrameTime = frameTime;
        }
        this.lastFrameTime = nanoTime;
        // Every 25 frames the string built here gives the average as total/25/1e6 ms, so a total
        // of 400,000,000 ns reads 16.0; then all three stats restart.
        if (this.frameCount == 25) {
            if (this.themeSettings != null) {
                Intrinsics.checkNotNullParameter(this.totalFrameTime / 25.0f / 1000000.0f + " Max: " + this.maxFrameTime / 1000000.0f, "s");
            }
            this.totalFrameTime = 0L;
            this.frameCount = 0;
            this.maxFrameTime = 0L;
        }
        TouchEventQueue touchEventQueue = TouchEventQueue.INSTANCE;
        CountedArray events = this.touchEvents;
        events.count = 0;
        // The size is read once, so events queued during the drain wait for the next frame.
        int size = touchEventQueue.pending.size();
        while (events.count < size) {
            MotionEventWrapper motionEventWrapper = (MotionEventWrapper) touchEventQueue.pending.poll();
            if (motionEventWrapper != null) {
                MotionEventWrapper[] motionEventWrapperArr = (MotionEventWrapper[]) events.items;
                int slot = events.count;
                events.count = slot + 1;
                motionEventWrapperArr[slot].set(motionEventWrapper);
                // Recycled into the pool only after its fields were copied, since queueEvent may
                // overwrite it at once.
                touchEventQueue.pool.add(motionEventWrapper);
            }
        }
        // Past the first 32 events, move events are not forwarded.
        for (int i = 0; i < this.touchEvents.count; i++) {
            // With 40 events, indices 0 to 31 all go through, while of 32 to 39 only the non-move
            // ones do.
            if (i < 32 || ((MotionEventWrapper[]) this.touchEvents.items)[i].Type != MotionEvent.ACTION_MOVE) {
                this.nativeInterface.onMotionEvent(((MotionEventWrapper[]) this.touchEvents.items)[i]);
            }
        }
        this.nativeInterface.updateApp(this.updateRequested, false, this.sensorTracker.tiltX, this.sensorTracker.tiltY, this.sensorTracker.rotation);
        this.updateRequested = false;
        // Testing and clearing under the lock serves each request once; without a pending request
        // the frame ends here.
        synchronized (this.lock) {
            if (!this.screenshotPending) {
                return;
            }
            this.screenshotPending = false;
        }
        int width = this.surfaceWidth;
        int[] pixels = new int[width * this.surfaceHeight];
        ByteBuffer allocate = ByteBuffer.allocate(pixels.length * 4);
        GLES20.glGetError();
        // Pack alignment 1 keeps rows tightly packed, matching offset = pixel * 4 with no row
        // padding.
        GLES20.glPixelStorei(GLES20.GL_PACK_ALIGNMENT, 1);
        GLES20.glGetError();
        GLES20.glReadPixels(0, 0, this.surfaceWidth, this.surfaceHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, allocate);
        GLES20.glGetError();
        byte[] array = allocate.array();
        boolean hasHighBytes = false;
        // GL rows start at the bottom: flip them and pack the RGBA bytes as opaque ARGB.
        for (int row = 0; row < this.surfaceHeight; row++) {
            for (int col = 0; col < this.surfaceWidth; col++) {
                // With height 100, output row 0 reads GL row 99 and output row 99 reads GL row 0.
                int pixel = (((this.surfaceHeight - 1) - row) * width) + col;
                int offset = pixel * 4;
                // Java bytes are signed, so channel values 128 to 255 read as negative and get
                // +256 below, e.g. -1 becomes 255.
                int red = array[offset];
                int green = array[offset + 1];
                int blue = array[offset + 2];
                if (red < 0 || green < 0 || blue < 0) {
                    hasHighBytes = true;
                }
                // -16777216 is 0xFF000000, so alpha is forced opaque and the read alpha byte is
                // dropped; red goes to bits 16-23, green 8-15, blue 0-7.
                pixels[(width * row) + col] = ((blue < 0 ? blue + 256 : blue) << 0) + ((green < 0 ? green + 256 : green) << 8) + (-16777216) + ((red < 0 ? red + 256 : red) << 16);
            }
        }
        Bitmap createBitmap = Bitmap.createBitmap(pixels, this.surfaceWidth, this.surfaceHeight, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        Activity activity = this.activity;
        if (activity != null) {
            // The bitmap is handed to ScreenshotTask on the main dispatcher; without an activity
            // it is dropped.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ScreenshotTask(activity, createBitmap, null));
        }
        Boolean.toString(hasHighBytes);
        this.updateRequested = true;
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onSurfaceChanged(GL10 gl10, int width, int height) {
        Intrinsics.checkNotNullParameter(gl10, "gl10");
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        this.nativeInterface.windowChanged(width, height);
    }

    @Override // android.opengl.GLSurfaceView.Renderer
    public final void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        Intrinsics.checkNotNullParameter(gl10, "gl10");
        Intrinsics.checkNotNullParameter(eGLConfig, "eGLConfig");
        String extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
        Intrinsics.checkNotNull(extensions);
        // Half-float textures count only when both the base and the linear-filtering extension are
        // listed.
        boolean halfFloatTextures = extensions.contains("GL_OES_texture_half_float") && extensions.contains("GL_OES_texture_half_float_linear");
        boolean halfFloatColorBuffer = extensions.contains("GL_EXT_color_buffer_half_float");
        NativeInterface nativeInterface = this.nativeInterface;
        nativeInterface.setAvailableGPUExtensions(halfFloatTextures, halfFloatColorBuffer);
        CustomThemeSettingActivity customThemeSettingActivity = this.themeSettings;
        // onGLContextRestarted is called only when theme settings were given to the constructor.
        if (customThemeSettingActivity == null) {
            return;
        }
        nativeInterface.onGLContextRestarted();
    }
}
