/*
 * Tracks one activity instance through recreation. It records whether that instance starts again
 * and when it is destroyed. On a later pause, if the instance was destroyed but never started, it
 * posts a stop of its token to the front of the main-thread queue through RecreateHelper's
 * reflected handles. The token to match arrives in currentlyRecreatingToken, which TwoArgRunnable
 * kind 6 sets. At most one stop is queued, and the token is cleared once it is.
 */
package compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * Watches the activity being recreated: if the old instance is destroyed and then paused without
 * being started again, it is stopped through the activity thread as a relaunch would.
 */
public final class RecreateLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /** The token of the activity being relaunched. */
    public Object currentlyRecreatingToken;
    private Activity activity;
    /**
     * Kept apart from activity because activity is nulled on destroy, yet queueStop must still
     * recognize the same instance afterwards.
     */
    private final int recreatingHashCode;
    private boolean started;
    private boolean destroyed;
    private boolean stopQueued;

    public RecreateLifecycleCallbacks(Activity activity) {
        this.activity = activity;
        this.recreatingHashCode = activity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
        if (activity == a) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
        // The cheap flags are checked first, so reflection runs only for pauses after the tracked
        // instance is destroyed. stopQueued limits the stop to one.
        if (destroyed && !stopQueued && !started && queueStop(a)) {
            stopQueued = true;
            currentlyRecreatingToken = null;
        }
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (activity == a) {
            activity = null;
            destroyed = true;
        }
    }

    private boolean queueStop(Activity a) {
        try {
            Object token = RecreateHelper.tokenField.get(a);
            // Both must match. A pause from another activity, or a token that was never handed in
            // (null against a real token), returns false and queues nothing.
            if (token != currentlyRecreatingToken || a.hashCode() != recreatingHashCode) {
                return false;
            }
            Object activityThread = RecreateHelper.mainThreadField.get(a);
            // Posted at the front so the stop runs ahead of pending main-thread messages. If both
            // stop handles are null, the invoke throws and the error is only logged.
            RecreateHelper.mainHandler.postAtFrontOfQueue(() -> {
                try {
                    if (RecreateHelper.stopMethod != null) {
                        RecreateHelper.stopMethod.invoke(activityThread, token, false, "recreation");
                    } else {
                        RecreateHelper.legacyStopMethod.invoke(activityThread, token, false);
                    }
                } catch (Throwable t) {
                    Log.e("RecreateHelper", "Exception while invoking performStopActivity", t);
                }
            });
            return true;
        } catch (Throwable t) {
            // Any reflection failure, including a null field handle, returns false, so the stop is
            // not recorded as queued.
            return false;
        }
    }
}
