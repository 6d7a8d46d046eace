package app.wallpaper.ui;

import X4.w_2;

import app.wallpaper.FluidRenderer;
import pririria.fluidwallpaper.wallpaper.WallpaperLiveViewActivity;

/**
 * Sets the renderer's screenshot flag under its lock.
 */
public final class LiveViewRenderCoroutine extends F4.h_2 implements M4.p_2 {
    public final WallpaperLiveViewActivity activity;

    public LiveViewRenderCoroutine(WallpaperLiveViewActivity activity, D4.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public D4.d_2 create(Object obj, D4.d_2 continuation) {
        return new LiveViewRenderCoroutine(this.activity, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        LiveViewRenderCoroutine coroutine = (LiveViewRenderCoroutine) create((w_2) obj, (D4.d_2) obj2);
        A4.l_2 unit = A4.l_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        E4.a_2 suspended = E4.a_2.COROUTINE_SUSPENDED;
        a.a_2.x(obj);

        FluidRenderer renderer = activity.renderer;
        if (renderer != null) {
            synchronized (renderer.lock) {
                renderer.screenshotPending = true;
            }
        }
        return A4.l_2.a;
    }
}
