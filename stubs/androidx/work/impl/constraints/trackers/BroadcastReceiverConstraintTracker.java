// Stand-in for androidx.work's BroadcastReceiverConstraintTracker (work-runtime, not served here): a constraint
// tracker fed by a broadcast receiver (DispatchReceiver kind 2), which hands it each broadcast.
package androidx.work.impl.constraints.trackers;

import android.content.Intent;

public abstract class BroadcastReceiverConstraintTracker<T> {
    /** Reads the tracked state from a received broadcast. */
    public abstract void onBroadcastReceive(Intent intent);
}
