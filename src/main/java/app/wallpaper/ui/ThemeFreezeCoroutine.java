/*
 * The theme editor's counterpart of the live-view screenshot request. It starts either as a
 * suspend lambda through invoke, or through run. invoke copies the lambda with the given
 * continuation and runs the body at once. run executes the body directly on this instance. A null
 * renderer makes both paths do nothing.
 */
package app.wallpaper.ui;

import kotlinx.coroutines.CoroutineScope;

import app.wallpaper.FluidRenderer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;

/**
 * Sets the renderer's screenshot flag under its lock.
 */
public final class ThemeFreezeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CustomThemeSettingActivity activity;

    public ThemeFreezeCoroutine(CustomThemeSettingActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    /** For ThemeActionHandler, which calls run() inside its own coroutine. */
    public ThemeFreezeCoroutine(CustomThemeSettingActivity activity) {
        // No continuation is attached; run() still works because the body never suspends.
        this(activity, null);
    }

    /** Runs the body at once on the caller's thread. */
    public Object run() {
        // Unit.INSTANCE is not a failed Result, so throwOnFailure passes and the body runs.
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new ThemeFreezeCoroutine(this.activity, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ThemeFreezeCoroutine coroutine = (ThemeFreezeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        FluidRenderer renderer = activity.renderer;
        if (renderer != null) {
            // Taken on renderer.lock so that the write is ordered with other code synchronizing on
            // the same object.
            synchronized (renderer.lock) {
                renderer.screenshotPending = true;
            }
        }
        return Unit.INSTANCE;
    }
}
