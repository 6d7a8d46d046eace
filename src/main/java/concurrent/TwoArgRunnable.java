package concurrent;

import android.app.Application;

import compat.RecreateLifecycleCallbacks;

/**
 * The recreate steps posted on the main thread. Kind 6 hands the relaunching token (second) to
 * the callbacks (first); kind 7 unregisters the callbacks (second) from the application (first).
 */
public final class TwoArgRunnable implements Runnable {
    public final int kind;
    private final Object first;
    private final Object second;

    public TwoArgRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((RecreateLifecycleCallbacks) first).currentlyRecreatingToken = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((RecreateLifecycleCallbacks) second);
        }
    }
}
