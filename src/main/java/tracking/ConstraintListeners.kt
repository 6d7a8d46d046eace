package tracking

import androidx.work.impl.workers.ConstraintTrackingWorker
import constraints.ConstraintsTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import store.WorkSpec

object ConstraintListeners {
    /** How often the constraints are checked again while the listener runs. */
    const val CHECK_INTERVAL_MS = 200L

    /**
     * Checks the spec's constraints on the dispatcher until the returned job is cancelled; once they
     * are unmet, the worker is marked (its o flag, under its lock n) and the listener ends.
     */
    @JvmStatic
    fun listen(tracker: ConstraintsTracker, workSpec: WorkSpec, dispatcher: CoroutineDispatcher,
               worker: ConstraintTrackingWorker): Job = CoroutineScope(dispatcher).launch {
        while (tracker.constraintsMet(workSpec)) {
            delay(CHECK_INTERVAL_MS)
        }
        synchronized(worker.n) {
            worker.o = true
        }
    }
}
