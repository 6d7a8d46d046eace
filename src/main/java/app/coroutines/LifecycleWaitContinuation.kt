/*
 * Suspends for the lifecycle's whole lifetime. Each time the lifecycle rises to the target state,
 * it launches the block in the given scope, and it cancels that job when the lifecycle falls back
 * below the state. A mutex keeps the runs from overlapping. On destroy or cancellation, the
 * pending job is cancelled and the observer removed.
 */
package app.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.resume

internal suspend fun waitForLifecycle(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit,
) {
    // A destroyed lifecycle emits no further ON_DESTROY, so the wait would never resume.
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
    var launchedJob: Job? = null
    var observer: LifecycleEventObserver? = null
    try {
        // Suspends until the lifecycle is destroyed, running the block each time the state is reached
        suspendCancellableCoroutine<Unit> { cont ->
            val startWorkEvent = Lifecycle.Event.upTo(state)
            // For RESUMED these are ON_RESUME and ON_PAUSE. For CREATED the cancel event is
            // ON_DESTROY, which is why the cancel check does not return early before the destroy
            // check.
            val cancelWorkEvent = Lifecycle.Event.downFrom(state)
            val mutex = Mutex()
            observer = LifecycleEventObserver { _, event ->
                if (event == startWorkEvent) {
                    launchedJob = scope.launch { runLockedBlock(mutex, block) }
                    return@LifecycleEventObserver
                }
                if (event == cancelWorkEvent) {
                    launchedJob?.cancel()
                    launchedJob = null
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    cont.resume(Unit)
                }
            }
            lifecycle.addObserver(observer as LifecycleEventObserver)
        }
    } finally {
        launchedJob?.cancel()
        observer?.let { lifecycle.removeObserver(it) }
    }
}
