package constraints;

import store.Trackers;
import store.WorkSpec;

/** Checks a work spec's constraints against the tracked device state. */
public final class ConstraintsTracker {
    public final Trackers trackers;

    public ConstraintsTracker(Trackers trackers) {
        this.trackers = trackers;
    }

    public boolean constraintsMet(WorkSpec workSpec) {
        return !workSpec.requiresNetwork || trackers.networkConnected;
    }
}
