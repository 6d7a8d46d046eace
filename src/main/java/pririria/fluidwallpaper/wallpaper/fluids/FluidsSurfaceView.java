package pririria.fluidwallpaper.wallpaper.fluids;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.wallpaper.TouchEventQueue;

/** The GL view of the live preview and the editor: every touch goes to the renderer's queue. */
public class FluidsSurfaceView extends GLSurfaceView {
    public FluidsSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TouchEventQueue.INSTANCE.queueMotionEvent(event);
        return true;
    }
}
