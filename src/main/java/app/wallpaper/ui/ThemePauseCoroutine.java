package app.wallpaper.ui;

import X4.w_2;

import app.wallpaper.FluidRenderer;
import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;

/**
 * Sets the renderer's screenshot flag under its lock.
 */
public final class ThemePauseCoroutine extends F4.h_2 implements M4.p_2 {
    public final CustomThemeSettingActivity activity;

    public ThemePauseCoroutine(CustomThemeSettingActivity activity, D4.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public D4.d_2 create(Object obj, D4.d_2 continuation) {
        return new ThemePauseCoroutine(this.activity, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The body runs synchronously and always returns the unit value.
        ThemePauseCoroutine coroutine = (ThemePauseCoroutine) create((w_2) obj, (D4.d_2) obj2);
        A4.l_2 unit = A4.l_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        E4.a_2 suspended = E4.a_2.COROUTINE_SUSPENDED;
        a.a_2.x(obj);

        FluidRenderer renderer = activity.renderer;
        // With no renderer attached, this does nothing.
        if (renderer != null) {
            // Written under renderer.lock. Any reader of screenshotPending must hold the same lock
            // to see the update reliably.
            synchronized (renderer.lock) {
                renderer.screenshotPending = true;
            }
        }
        return A4.l_2.a;
    }
}
