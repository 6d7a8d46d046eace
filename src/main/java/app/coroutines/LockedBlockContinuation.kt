/*
 * Runs a block under a mutex; the nested coroutineScope keeps the lock until all children the
 * block launched finish.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal suspend fun runLockedBlock(lock: Mutex, block: suspend CoroutineScope.() -> Unit) {
    lock.withLock { coroutineScope { runScopedBlock(this, block) } }
}
