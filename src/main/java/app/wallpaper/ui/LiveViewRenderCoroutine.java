package app.wallpaper.ui;

import kotlinx.coroutines.CoroutineScope;

import app.wallpaper.FluidRenderer;
import pririria.fluidwallpaper.wallpaper.WallpaperLiveViewActivity;

/**
 * Sets the renderer's screenshot flag under its lock.
 */
public final class LiveViewRenderCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final WallpaperLiveViewActivity activity;

    public LiveViewRenderCoroutine(WallpaperLiveViewActivity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LiveViewRenderCoroutine(this.activity, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        LiveViewRenderCoroutine coroutine = (LiveViewRenderCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);

        FluidRenderer renderer = activity.renderer;
        if (renderer != null) {
            synchronized (renderer.lock) {
                renderer.screenshotPending = true;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
