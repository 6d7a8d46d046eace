/*
 * Bundles many unrelated one-argument callbacks into one class: the kind number chosen at
 * construction decides which branch of invoke runs, and captured supplies the object that branch
 * casts to and works on. The branches build navigation observers, format collection elements,
 * finish coroutine and work futures, clean up a data store, filter views, and handle screen button
 * actions. Each branch casts p1 and captured to the types it expects, so a kind paired with an
 * object of the wrong type throws a ClassCastException only when invoked.
 */
package B0

import androidx.core.view.ViewCompat
import android.preference.PreferenceManager
import android.view.View
import com.tech.libAds.ad.inter.InterAds
import databinding.ActivityIntroBinding
import app.dialog.RateDialog
import androidx.datastore.core.SingleProcessDataStore
import intro.IntroCallbacks
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import pririria.fluidwallpaper.app.MyApp
import pririria.fluidwallpaper.ui.components.intro.IntroActivity
import pririria.fluidwallpaper.ui.components.language.LanguageSettingActivity
import pririria.fluidwallpaper.ui.components.success.SuccessActivity

/**
 * Single-argument function whose behaviour is selected by [kind];
 * [captured] holds the object that the selected variant works with.
 */
class KindFunction(
    @JvmField val captured: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The no-argument form selects kind 2, so invoking it casts the captured instance to a
     * zero-argument function, calls it and ignores p1.
     */
    constructor() : this(i.RequestCodeGenerator.INSTANCE, 2)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val entry = p1 as androidx.navigation.NavBackStackEntry
                return FragmentViewObserver(0, captured as NavigatorStateHolder, entry)
            }
            1 -> {
                // A collection that contains itself would otherwise recurse forever while building
                // its string, so the self reference is printed as a fixed marker instead.
                return if (p1 === (captured as AbstractCollection<*>)) {
                    "(this Collection)"
                } else {
                    p1.toString()
                }
            }
            2 -> {
                return (captured as Function0<*>).invoke()
            }
            3 -> {
                val range = p1 as IntRange
                val text = captured as CharSequence
                // IntRange includes its last value while subSequence excludes its end, so one is
                // added; for example 2..4 on "abcdef" yields "cde".
                val end = range.last + 1
                return text.subSequence(range.first, end).toString()
            }
            4 -> {
                // Resumes the waiting continuation with Unit whether or not a throwable was
                // passed, so failures are not propagated here.
                val e = p1 as Throwable?
                (captured as Continuation<Unit>).resumeWith(Result.success(Unit))
                return Unit
            }
            5 -> {
                val e = p1 as Throwable?
                val future = captured as androidx.work.JobListenableFuture
                // A null throwable means normal completion, which requires the underlying future
                // to be done already; a cancellation cancels it with interruption, and any other
                // failure is set on it unwrapped to its cause when one exists.
                if (e == null) {
                    if (!future.m.isDone()) throw IllegalArgumentException("Failed requirement.".toString())
                } else if (e is CancellationException) {
                    future.m.cancel(true)
                } else {
                    val underlying = future.m
                    underlying.setException(e.cause ?: e)
                }
                return Unit
            }
            6 -> {
                // Releases the permit on both success and failure, so a waiter is never left
                // blocked by a failed holder.
                val e = p1 as Throwable?
                (captured as kotlinx.coroutines.sync.Semaphore).release()
                return Unit
            }
            7 -> {
                val e = p1 as Throwable?
                if (e != null) {
                    (captured as SingleProcessDataStore).state.value = androidx.datastore.core.Final(e)
                }
                val lock = SingleProcessDataStore.activeFilesLock
                val store = captured as SingleProcessDataStore
                synchronized(lock) {
                    SingleProcessDataStore.activeFiles.remove(store.file.absolutePath)
                }
                return Unit
            }
            8 -> {
                val entry = p1 as Map.Entry<*, *>
                val names = captured as Collection<String?>
                val value = entry.value as View
                // Keeps entries whose view's transition name appears in names; a view with no
                // transition name matches only if names contains null.
                return names.contains(ViewCompat.getTransitionName(value))
            }
            9 -> {
                val activity = captured as IntroActivity
                val currentItem = (activity.getBinding() as ActivityIntroBinding).profileViewpager.currentItem
                // initializes the lazily created adapter
                activity.introAdapter.value
                // Pages 0 and 1 advance by one page; from page 2 on, the interstitial is requested
                // with IntroCallbacks as its callback, and the first-time flag is cleared right
                // after that request rather than inside the callback.
                if (currentItem < 2) {
                    val viewPager = (activity.getBinding() as ActivityIntroBinding).profileViewpager
                    viewPager.setCurrentItem(viewPager.currentItem + 1)
                } else {
                    InterAds.showInter("inter_screen_intro_button_explore") {
                        IntroCallbacks(activity, 0).invoke()
                    }
                    val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    editor.putBoolean("is_first_time_intro", false)
                    editor.apply()
                }
                return Unit
            }
            10 -> {
                (captured as LanguageSettingActivity).finish()
                return Unit
            }
            11 -> {
                val view = p1 as View
                val shown = MyApp.rateDialogShown
                val activity = captured as SuccessActivity
                if (!shown) {
                    val preferences = activity.getPrefs()
                    val kClass: KClass<*> = Int::class
                    // kClass is always Int::class, so only the getInt branch runs and a missing
                    // KEY_RATE reads as -1.
                    val rate: Int? = if (kClass == String::class) {
                        preferences.getString("KEY_RATE", null) as Int?
                    } else if (kClass == Int::class) {
                        preferences.getInt("KEY_RATE", -1)
                    } else if (kClass == Boolean::class) {
                        preferences.getBoolean("KEY_RATE", false) as Any? as Int?
                    } else if (kClass == Float::class) {
                        preferences.getFloat("KEY_RATE", -1f) as Any? as Int?
                    } else if (kClass == Long::class) {
                        preferences.getLong("KEY_RATE", -1L) as Any? as Int?
                    } else {
                        throw UnsupportedOperationException("Not yet implemented")
                    }
                    // A rate below 4, including the -1 default, shows the rating dialog instead of
                    // the ad and sets the shared flag so later clicks skip the dialog; otherwise
                    // the interstitial runs OpenHomeAction with kind 15 from its callback.
                    if (rate == null || rate < 4) {
                        val rateDialog = RateDialog(activity, r.SuccessRateListener(activity))
                        rateDialog.show()
                        MyApp.rateDialogShown = true
                        return Unit
                    }
                }
                InterAds.showInter("inter_screen_set_successfully_button_explore") {
                    OpenHomeAction(activity, 15).invoke()
                }
                return Unit
            }
            12 -> {
                // Equality here is null-aware, so two null strings compare equal.
                return (p1 as String?) == (captured as String?)
            }
            else -> {
                val key = p1 as String
                val link = captured as z0.DeepLinkArguments
                val args = link.pathArgs
                // Flattens every query parameter's arguments into one list; the path arguments are
                // appended after them before the final check.
                val iterable = (link.queryArgs.value as Map<*, *>).values
                val destination = ArrayList<Any?>()
                val iterator = iterable.iterator()
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    destination.addAll((element as z0.QueryParameter).arguments)
                }
                val combined = destination + args
                // True only when key is absent from the list built from link.fragmentArgs and the combined
                // values.
                return !((link.fragmentArgs.value as List<*>) + combined).contains(key)
            }
        }
    }
}
