/*
 * Runs a block each time a lifecycle reaches a given state, switching to the immediate main
 * dispatcher before registering the lifecycle observer.
 */
package app.coroutines

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.runWhenLifecycle(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit,
) {
    withContext(Dispatchers.Main.immediate) {
        waitForLifecycle(lifecycle, state, this@runWhenLifecycle, block)
    }
}
