package tracking;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import constraints.ConstraintsTracker;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import store.WorkSpec;

public final class ConstraintListeners {
    private ConstraintListeners() {
    }

    /**
     * Checks the spec's constraints on the dispatcher while the returned job is active; unmet
     * constraints are marked on the worker (its o flag, under its lock n).
     */
    public static Job listen(ConstraintsTracker tracker, WorkSpec workSpec, CoroutineDispatcher dispatcher,
                             ConstraintTrackingWorker worker) {
        Job job = JobKt.Job(null);
        dispatcher.dispatch(job, () -> {
            if (job.isActive() && !tracker.constraintsMet(workSpec)) {
                synchronized (worker.n) {
                    worker.o = true;
                }
            }
        });
        return job;
    }
}
