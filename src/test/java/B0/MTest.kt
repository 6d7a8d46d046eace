package B0

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavigatorState
import kotlinx.coroutines.sync.Semaphore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class MTest {

    @Test
    fun fragmentViewObserverCompletesTheEntryTransitionOnResume() {
        val state = object : NavigatorState() {
            override fun createBackStackEntry(destination: NavDestination, arguments: android.os.Bundle?) =
                NavBackStackEntry.create(null, destination, arguments)
        }
        // NavDestination.hashCode needs collection-ktx, which the class path lacks
        val destination = object : NavDestination("test") { override fun hashCode() = 1 }
        val entry = state.createBackStackEntry(destination, null)
        state.pushWithTransition(entry)
        val observer = m(p_2(state), 0).invoke(entry) as LifecycleEventObserver
        observer.onStateChanged(entry, Lifecycle.Event.ON_START)
        assertTrue(entry in state.transitionsInProgress.value)
        observer.onStateChanged(entry, Lifecycle.Event.ON_RESUME)
        assertFalse(entry in state.transitionsInProgress.value)
        assertSame(entry, state.backStack.value.single())
    }

    @Test
    fun smallKinds() {
        val self = object : AbstractList<Any?>() {
            override val size = 0
            override fun get(index: Int) = null
        }
        assertEquals("(this Collection)", m(self, 1).invoke(self))
        assertEquals("x", m(self, 1).invoke("x"))
        assertTrue(m().invoke(null) as Int >= 0x10000)
        assertEquals("ell", m("hello", 3).invoke(1..3))
        assertEquals(true, m(null, 12).invoke(null))
        assertEquals(false, m("a", 12).invoke("b"))
        var resumed: Result<Unit>? = null
        m(Continuation<Unit>(EmptyCoroutineContext) { resumed = it }, 4).invoke(RuntimeException())
        assertEquals(Result.success(Unit), resumed)
        val semaphore = Semaphore(1)
        assertTrue(semaphore.tryAcquire())
        m(semaphore, 6).invoke(null)
        assertEquals(1, semaphore.availablePermits)
    }

    @Test
    fun jobCompletionSettlesTheFuture() {
        val pending = a1.l_2()
        assertThrows(IllegalArgumentException::class.java) { m(pending, 5).invoke(null) }
        m(pending, 5).invoke(CancellationException())
        assertTrue(pending.m.isCancelled)
        val failed = a1.l_2()
        val cause = IllegalStateException()
        m(failed, 5).invoke(RuntimeException(cause))
        val thrown = assertThrows(ExecutionException::class.java) { failed.m.get() }
        assertSame(cause, thrown.cause)
    }

    @Test
    fun storeFailureIsPublishedAndItsFileReleased() {
        val store = g0.G_2(File("/tmp/store.pb"))
        g0.G_2.v.add(store.b().absolutePath)
        val error = RuntimeException()
        m(store, 7).invoke(error)
        assertSame(error, (store.s.value as g0.j_2).finalException)
        assertFalse(store.b().absolutePath in g0.G_2.v)
    }

    @Test
    fun sharedElementAndDeepLinkFilters() {
        val view = View(RuntimeEnvironment.getApplication())
        ViewCompat.setTransitionName(view, "hero")
        val names = m(listOf("hero"), 8)
        assertEquals(true, names.invoke(java.util.AbstractMap.SimpleEntry("k", view)))
        ViewCompat.setTransitionName(view, "other")
        assertEquals(false, names.invoke(java.util.AbstractMap.SimpleEntry("k", view)))
        val link = z0.r_2(listOf("id"), mapOf("q" to z0.o_2(listOf("page"))), listOf("tab"))
        val missing = m(link, 13)
        assertEquals(listOf(false, false, false, true), listOf("id", "page", "tab", "name").map(missing::invoke))
    }
}
