/*
 * Checks that runWhenLifecycle starts its block each time the lifecycle reaches STARTED and
 * cancels the block when the lifecycle leaves that state. It also checks that the call returns
 * once the lifecycle is destroyed.
 */
package app.coroutines

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoroutinesTest {

    @Test
    fun blockRunsEachTimeTheStateIsReachedUntilDestroyed() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        val runs = mutableListOf<String>()
        fun move(event: Lifecycle.Event) {
            owner.registry.handleLifecycleEvent(event)
            // Idling the main looper runs the coroutine work queued on Dispatchers.Main before the
            // next assertion.
            shadowOf(Looper.getMainLooper()).idle()
        }
        move(Lifecycle.Event.ON_CREATE)
        val wait = CoroutineScope(Dispatchers.Main.immediate).launch {
            runWhenLifecycle(owner.lifecycle, Lifecycle.State.STARTED) {
                runs += "run"
                try { awaitCancellation() } finally { runs += "stop" }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The lifecycle is only CREATED, which is below STARTED, so the block must not have run
        // yet.
        assertEquals(emptyList<String>(), runs)
        move(Lifecycle.Event.ON_START)
        move(Lifecycle.Event.ON_STOP)
        move(Lifecycle.Event.ON_START)
        // Start, stop, start gives two runs with one cancellation between them, and the second run
        // is still active.
        assertEquals(listOf("run", "stop", "run"), runs)
        move(Lifecycle.Event.ON_STOP)
        move(Lifecycle.Event.ON_DESTROY)
        assertEquals(listOf("run", "stop", "run", "stop"), runs)
        // After destroy, the last run has been cancelled and the launched job has completed.
        assertTrue(wait.isCompleted)
    }
}
