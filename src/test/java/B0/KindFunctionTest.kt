/*
 * Robolectric tests of KindFunction's invoke for several kind numbers. Each instance is built from
 * one captured object and a kind. The tests check either the returned value or the effect on the
 * captured object: a resumed continuation, a released permit, a settled future or a published
 * store failure.
 */
package B0

import android.view.View
import androidx.core.view.ViewCompat
import androidx.datastore.core.Final
import androidx.datastore.core.SingleProcessDataStore
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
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
class KindFunctionTest {

    @Test
    fun kind0BuildsTheViewObserverOfTheEntry() {
        val navigator = NavigatorStateHolder(null)
        val entry = NavBackStackEntry.create(null, NavDestination("test"))
        val observer = KindFunction(navigator, 0).invoke(entry) as FragmentViewObserver
        assertSame(navigator, observer.navigator)
        assertSame(entry, observer.entry)
    }

    @Test
    fun smallKinds() {
        val self = object : AbstractList<Any?>() {
            override val size = 0
            override fun get(index: Int) = null
        }
        // Given the captured collection itself, kind 1 returns the "(this Collection)"
        // placeholder. Any other argument comes back unchanged.
        assertEquals("(this Collection)", KindFunction(self, 1).invoke(self))
        assertEquals("x", KindFunction(self, 1).invoke("x"))
        assertSame(i.RequestCodeGenerator.INSTANCE, KindFunction().captured)
        assertEquals("r", KindFunction({ "r" }, 2).invoke(null))
        // Kind 3 treats the range 1..3 as inclusive indices into "hello", giving "ell".
        assertEquals("ell", KindFunction("hello", 3).invoke(1..3))
        // Kind 12 tests the captured object and the argument for equality: null with null is true,
        // and "a" with "b" is false.
        assertEquals(true, KindFunction(null, 12).invoke(null))
        assertEquals(false, KindFunction("a", 12).invoke("b"))
        var resumed: Result<Unit>? = null
        // Kind 4 resumes the continuation with success even when it is handed an exception.
        KindFunction(Continuation<Unit>(EmptyCoroutineContext) { resumed = it }, 4).invoke(RuntimeException())
        assertEquals(Result.success(Unit), resumed)
        val semaphore = Semaphore(1)
        // The permit is taken first, so the count afterwards shows that kind 6 released it.
        assertTrue(semaphore.tryAcquire())
        KindFunction(semaphore, 6).invoke(null)
        assertEquals(1, semaphore.availablePermits)
    }

    @Test
    fun jobCompletionSettlesTheFuture() {
        val pending = androidx.work.JobListenableFuture()
        // Kind 5 rejects a null cause with IllegalArgumentException. A CancellationException
        // cancels the future. Any other exception fails the future with that exception's cause,
        // which get then rethrows inside an ExecutionException.
        assertThrows(IllegalArgumentException::class.java) { KindFunction(pending, 5).invoke(null) }
        KindFunction(pending, 5).invoke(CancellationException())
        assertTrue(pending.m.isCancelled)
        val failed = androidx.work.JobListenableFuture()
        val cause = IllegalStateException()
        KindFunction(failed, 5).invoke(RuntimeException(cause))
        val thrown = assertThrows(ExecutionException::class.java) { failed.m.get() }
        assertSame(cause, thrown.cause)
    }

    @Test
    fun storeFailureIsPublishedAndItsFileReleased() {
        val store = SingleProcessDataStore(File("/tmp/store.pb"))
        // The path is registered first, so the test can show that kind 7 removes it.
        SingleProcessDataStore.activeFiles.add(store.file.absolutePath)
        val error = RuntimeException()
        KindFunction(store, 7).invoke(error)
        assertSame(error, (store.state.value as Final).finalException)
        assertFalse(store.file.absolutePath in SingleProcessDataStore.activeFiles)
    }

    @Test
    fun sharedElementAndDeepLinkFilters() {
        val view = View(RuntimeEnvironment.getApplication())
        ViewCompat.setTransitionName(view, "hero")
        val names = KindFunction(listOf("hero"), 8)
        // Kind 8 accepts an entry whose view's transition name is in the captured list.
        assertEquals(true, names.invoke(java.util.AbstractMap.SimpleEntry("k", view)))
        ViewCompat.setTransitionName(view, "other")
        assertEquals(false, names.invoke(java.util.AbstractMap.SimpleEntry("k", view)))
        val link = z0.DeepLinkArguments(listOf("id"), mapOf("q" to z0.QueryParameter(listOf("page"))), listOf("tab"))
        val missing = KindFunction(link, 13)
        // Kind 13 is true only for a name found in none of the path, query or fragment arguments.
        // Here only "name" is missing.
        assertEquals(listOf(false, false, false, true), listOf("id", "page", "tab", "name").map(missing::invoke))
    }
}
