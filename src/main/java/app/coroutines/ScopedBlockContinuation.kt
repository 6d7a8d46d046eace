/*
 * Invokes the block with the given scope as its receiver.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineScope

internal suspend fun runScopedBlock(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
    scope.block()
}
