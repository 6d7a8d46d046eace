/*
 * A two-argument Kotlin suspend lambda for the live-view screen whose body never suspends. invoke
 * builds a fresh instance bound to the same activity with the given continuation, runs its body at
 * once and returns Unit. With no renderer the call does nothing.
 */
package app.wallpaper.ui;

import kotlinx.coroutines.CoroutineScope;

import app.wallpaper.FluidRenderer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import pririria.fluidwallpaper.wallpaper.WallpaperLiveViewActivity;

/**
 * Sets the renderer's screenshot flag under its lock.
 */
public final class LiveViewRenderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WallpaperLiveViewActivity activity;

    public LiveViewRenderCoroutine(WallpaperLiveViewActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new LiveViewRenderCoroutine(this.activity, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        LiveViewRenderCoroutine coroutine = (LiveViewRenderCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        // Rethrows only if obj is a failed Result; invoke passes Unit, so the body runs.
        ResultKt.throwOnFailure(obj);

        FluidRenderer renderer = activity.renderer;
        if (renderer != null) {
            // The lock orders this write with other code that synchronizes on the same object.
            synchronized (renderer.lock) {
                renderer.screenshotPending = true;
            }
        }
        return Unit.INSTANCE;
    }
}
