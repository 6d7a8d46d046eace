/*
 * Sets up the app's ad layer and coordinates it through shared state. init stores the Application,
 * registers a process lifecycle observer and an activity tracker, initializes the Mobile Ads SDK,
 * MMKV and Firebase, and applies test device ids; it must run before anything reads mApp. A
 * singleton holds flags for premium, full-screen ad showing, remote config done and skip next
 * resume ad. The foreground observer reads these flags to decide whether to show an open resume ad
 * on return and to load one on leaving. All ad events pass through one callback that logs them,
 * forwards them and keeps the full-screen flag current.
 */
package com.tech.libAds

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.FirebaseApp
import com.tech.libAds.ad.IProvideRequestBuilder
import com.tech.libAds.ad.openAd.OpenResume
import com.tech.libAds.ad.splash.SplashAds
import com.tech.libAds.callback.ActivityActivityLifecycleCallbacks
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.data.enums.AdType
import com.tech.libAds.utils.AdsLogger
import com.tech.libAds.utils.Tracking
import com.tech.libAds.utils.fetchRemoteConfig
import com.tech.libAds.utils.isNetworkAvailable
import com.tech.libAds.utils.setAdmobAppId
import com.tencent.mmkv.MMKV
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Locale

/**
 * The object keeps the Application and live activities in static fields; activities leave the set
 * in onActivityDestroyed.
 */
@SuppressLint("StaticFieldLeak")
object AdsSDK {
    /**
     * Assigned only in init; as a lateinit property, reading it before init throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mApp: Application

    /**
     * Settable only through setPremiumApp; it takes effect through isValidShowAds, which returns
     * false while this is true.
     */
    var isPremium = false
        private set
    internal var isUseUnitTest = false
    /**
     * Raised on an impression of an Inter or Open ad and lowered on its dismissal or failed show;
     * while it is true the foreground observer skips resume ads.
     */
    internal var isFullAdsShowing = false
    /**
     * Receives each ad event after the internal callback's super call; when null, events are only
     * logged.
     */
    private var mOutsideAdCallback: TAdCallback? = null

    /**
     * Raised only when the fetch callback fires, not when the fetch throws; until then the
     * foreground observer neither shows nor loads open resume ads.
     */
    var isFetchRemoteConfigComplete = false
        private set
    /**
     * A one-shot skip: the next foreground onResume that reaches its check clears it.
     */
    var isPreventShowResumeAd = false
        private set
    /**
     * Stays null until registerReceiveAdRequestBuilder is called.
     */
    internal var iProvideRequestBuilder: IProvideRequestBuilder? = null

    /**
     * Returns true even if the fetch throws, so a failed fetch never blocks the splash flow; a
     * cancellation (the splash screen destroyed) is passed on, so nothing further runs.
     */
    private suspend fun callRemoteConfig(): Boolean {
        try {
            return coroutineScope {
                suspendCancellableCoroutine {
                    // The start time gives the fetch duration in milliseconds, logged as the
                    // "time" parameter.
                    val start = System.currentTimeMillis()
                    fetchRemoteConfig {
                        Tracking.logEvent("callRemoteConfig") {
                            param("time", (System.currentTimeMillis() - start).toString())

                            // If reading the locale fails, only the "code" parameter is dropped,
                            // not the event.
                            runCatching {
                                val code = Locale.getDefault().country
                                param("code", code)
                            }
                        }

                        // Set before resuming, so the flag is already true when loadSplash
                        // continues.
                        isFetchRemoteConfigComplete = true

                        setAdmobAppId(mApp)

                        it.resume(true)
                    }
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return true
        }
    }

    /**
     * Suspends until CMP.showCMP calls back and always returns true, so the consent outcome never
     * blocks the splash; whether ads may show is read later through CMP.canShowAd.
     */
    private suspend fun callConsent(
        activity: Activity,
        isShowConsentTest: Boolean,
    ): Boolean = suspendCoroutine {
        CMP.showCMP(activity, isShowConsentTest) {
            it.resume(true)
        }
    }

    /**
     * Registered on ProcessLifecycleOwner, so onResume fires when the whole app returns to the
     * foreground and onStop when it leaves. The checks run in order: a full-screen ad showing, the
     * one-shot skip, an ignored screen, then remote config readiness.
     */
    private val mAppForegroundObserver: DefaultLifecycleObserver =
        object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                if (isFullAdsShowing) {
                    AdsLogger.log("Don't show open ads because isFullAdsShowing")
                    return
                }

                // Because this check follows the full-screen check, a skip requested while a full
                // ad is showing survives to the following foreground return.
                if (isPreventShowResumeAd) {
                    AdsLogger.log("Don't show open ads because isPreventShowResumeAd = true")
                    isPreventShowResumeAd = false
                    return
                }

                if (isPreventShowOpenResume()) {
                    AdsLogger.log("Don't show open ads because ignoreClazz ")
                    return
                }


                if (isFetchRemoteConfigComplete) {
                    OpenResume.show()
                }
            }

            // Loading on the way to the background gives the next return an ad to show.
            override fun onStop(owner: LifecycleOwner) {
                if (isFetchRemoteConfigComplete) {
                    OpenResume.load()
                }
            }
        }

    /**
     * Checks whether the visible fragment, or the top activity when no fragment is visible,
     * is in the list of classes that ignore open resume ads.
     */
    private fun isPreventShowOpenResume(): Boolean {
        val fragment = getVisibleFragment()

        // When a fragment is visible, the activity's own class is not checked, even if it is in
        // the ignore list.
        if (fragment != null) {
            if (mListClazzIgnoreResumeAds.contains(fragment.javaClass)) {
                AdsLogger.log("Prevent Open Resume in ${fragment.javaClass}")
                return true
            }
        } else {
            getActivityOnTop()?.let { activity ->
                if (mListClazzIgnoreResumeAds.contains(activity.javaClass)) {
                    AdsLogger.log("Prevent Open Resume in ${activity.javaClass}")
                    return true
                }
            }
        }


        return false
    }

    /**
     * mutableSetOf keeps insertion order, and re-adding an existing activity does not move it, so
     * "top" means the latest added, not the latest resumed.
     */
    internal val mListActivity: MutableSet<Activity> = mutableSetOf<Activity>()
    internal val mListClazzIgnoreResumeAds: MutableSet<Class<*>> = mutableSetOf<Class<*>>()
    private val mActivityLifecycleCallbacks =
        object : ActivityActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                super.onActivityCreated(activity, bundle)
                mListActivity.add(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                super.onActivityResumed(activity)
                // This adds activities that were created before the callbacks were registered; for
                // an activity already in the set it changes nothing.
                mListActivity.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                super.onActivityDestroyed(activity)
                mListActivity.remove(activity)
            }
        }

    // The last tracked activity that is not finishing
    @JvmStatic
    fun getActivityOnTop(): Activity? {
        return mListActivity.lastOrNull { !it.isFinishing }
    }

    @JvmStatic
    fun getAppCompatActivityOnTop(): AppCompatActivity? {
        // This can differ from getActivityOnTop when the last live activity is not an
        // AppCompatActivity.
        return mListActivity.lastOrNull { it is AppCompatActivity && !it.isFinishing } as? AppCompatActivity
    }

    /**
     * Takes the first visible fragment of the top AppCompat activity. For a NavHostFragment it
     * returns the first child fragment instead; if that child list is empty, index 0 throws and
     * the catch returns the NavHostFragment itself.
     */
    private fun getVisibleFragment(): Fragment? {
        return getAppCompatActivityOnTop()?.supportFragmentManager?.fragments
                ?.firstOrNull { it.isVisible }
                ?.let {
                    try {
                        if (it is NavHostFragment)
                            it.childFragmentManager.fragments[0]
                        else
                            it
                    } catch (e: Exception) {
                        e.printStackTrace()
                        it
                    }
                }
    }

    @JvmStatic
    fun setPremiumApp(_isPremium: Boolean) {
        isPremium = _isPremium
    }

    @JvmStatic
    fun registerReceiveAdRequestBuilder(listener: IProvideRequestBuilder) {
        this.iProvideRequestBuilder = listener
    }

    @JvmStatic
    fun preventShowNextOpenResume() {
        // It affects only the next foreground return that gets past the full-screen check.
        isPreventShowResumeAd = true
    }

    @JvmStatic
    fun isFullAdsShowing(): Boolean = isFullAdsShowing

    private fun initializeAdmob() {
        // From Android P, WebView data cannot be shared between processes. In a secondary process,
        // whose name differs from the package name, a suffix gives the ad WebViews there their own
        // directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            val packageName = mApp.packageName
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        // Called with an empty completion listener, so nothing here waits for initialization to
        // finish.
        MobileAds.initialize(mApp) {}
    }


    /**
     * Each override calls super, then the caller's callback, then logs. Only dismissal, failed
     * show and impression change isFullAdsShowing, and only for Inter and Open ads.
     */
    internal val mAdCallback: TAdCallback = object : TAdCallback {
        override fun onAdClosed(adUnit: String, adType: AdType) {
            super.onAdClosed(adUnit, adType)
            mOutsideAdCallback?.onAdClosed(adUnit, adType)
            AdsLogger.logAdCallback(adType, adUnit, "onAdClosed")
        }

        override fun onAdFailedToLoad(
            adUnit: String,
            adType: AdType,
            error: LoadAdError,
        ) {
            super.onAdFailedToLoad(adUnit, adType, error)
            mOutsideAdCallback?.onAdFailedToLoad(adUnit, adType, error)
            AdsLogger.logAdCallback(adType, adUnit, "onAdFailedToLoad(${error.code} - ${error.message})")
        }

        override fun onAdOpened(adUnit: String, adType: AdType) {
            super.onAdOpened(adUnit, adType)
            mOutsideAdCallback?.onAdOpened(adUnit, adType)
            AdsLogger.logAdCallback(adType, adUnit, "onAdOpened")
        }

        override fun onAdLoaded(adUnit: String, adType: AdType) {
            super.onAdLoaded(adUnit, adType)
            mOutsideAdCallback?.onAdLoaded(adUnit, adType)
            AdsLogger.logAdCallback(adType, adUnit, "onAdLoaded")
        }

        override fun onPaidValueListener(bundle: Bundle) {
            super.onPaidValueListener(bundle)
            mOutsideAdCallback?.onPaidValueListener(bundle)
            AdsLogger.logBundle(bundle)
        }

        override fun onAdDismissedFullScreenContent(adUnit: String, adType: AdType) {
            super.onAdDismissedFullScreenContent(adUnit, adType)
            mOutsideAdCallback?.onAdDismissedFullScreenContent(adUnit, adType)
            AdsLogger.logAdCallback(adType, adUnit, "onAdDismissedFullScreenContent")
            // Lowering the flag here and on a failed show lets resume ads show again once the
            // full-screen ad is gone.
            if (adType == AdType.Inter || adType == AdType.Open) {
                isFullAdsShowing = false
            }
        }

        override fun onAdFailedToShowFullScreenContent(adUnit: String, adType: AdType) {
            super.onAdFailedToShowFullScreenContent(adUnit, adType)
            mOutsideAdCallback?.onAdFailedToShowFullScreenContent(adUnit, adType)
            AdsLogger.logAdCallback(adType, adUnit, "onAdFailedToShowFullScreenContent")
            if (adType == AdType.Inter || adType == AdType.Open) {
                isFullAdsShowing = false
            }
        }

        override fun onAdShowedFullScreenContent(adUnit: String, adType: AdType) {
            super.onAdShowedFullScreenContent(adUnit, adType)
            mOutsideAdCallback?.onAdShowedFullScreenContent(adUnit, adType)
            AdsLogger.logAdCallback(adType, adUnit, "onAdShowedFullScreenContent")
        }


        override fun onAdImpression(adUnit: String, adType: AdType) {
            super.onAdImpression(adUnit, adType)
            mOutsideAdCallback?.onAdImpression(adUnit, adType)
            AdsLogger.logAdCallback(adType, adUnit, "onAdImpression")
            if (adType == AdType.Inter || adType == AdType.Open) {
                // The show paths already raise the flag just before show(); the impression raises it too.
                isFullAdsShowing = true
            }
        }

        override fun onAdSwipeGestureClicked(adUnit: String, adType: AdType) {
            super.onAdSwipeGestureClicked(adUnit, adType)
            mOutsideAdCallback?.onAdSwipeGestureClicked(adUnit, adType)
            AdsLogger.logAdCallback(adType, adUnit, "onAdSwipeGestureClicked")
        }

        override fun onAdClicked(adUnit: String, adType: AdType) {
            super.onAdClicked(adUnit, adType)
            mOutsideAdCallback?.onAdClicked(adUnit, adType)
            AdsLogger.logAdCallback(adType, adUnit, "onAdClicked")
        }

        override fun onLoadAd(adUnit: String, adType: AdType) {
            super.onLoadAd(adUnit, adType)
            mOutsideAdCallback?.onLoadAd(adUnit, adType)
            AdsLogger.logAdCallback(adType, adUnit, "onLoadAd")
        }
    }

    @JvmStatic
    fun isValidShowAds(): Boolean {
        // All three must hold. For example, a premium user with network and consent still gets
        // false.
        val canShowAd = CMP.canShowAd
        val networkAvailable = isNetworkAvailable(mApp)
        return canShowAd && networkAvailable && !isPremium
    }

    /**
     * Fetches remote config, then requests consent, then shows the splash ad.
     */
    @JvmStatic
    @JvmOverloads
    fun loadSplash(
        activity: AppCompatActivity,
        isShowConsentTest: Boolean = false,
        callback: TAdCallback? = null,
        onProgressUpdate: (Float) -> Unit = {},
        onNext: () -> Unit,
    ) {
        // The work runs in the activity's lifecycleScope, so destroying the activity cancels the
        // remote config wait and passes the cancellation on.
        activity.lifecycleScope.launch {
            val isRemoteConfigComplete = callRemoteConfig()
            // Consent is requested only after the fetch returns. Both calls return true whenever
            // they return, so the check below passes whenever it is reached.
            val isCMPComplete = callConsent(activity, isShowConsentTest)

            if (isCMPComplete && isRemoteConfigComplete) {
                SplashAds.showSplashAd(activity, callback, onProgressUpdate, onNext)
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun init(
        application: Application,
        isUseUnitTest: Boolean = false,
        addCurrentDeviceAsTest: Boolean = false,
        listClazzIgnoreResumeAds: List<Class<*>> = emptyList(),
        testDeviceIds: List<String> = listOf(),
        outsideCallback: TAdCallback? = null,
    ) {
        // Assigned first because initializeAdmob and the later steps read mApp.
        mApp = application
        this.isUseUnitTest = isUseUnitTest
        this.mOutsideAdCallback = outsideCallback
        // addAll adds to any classes already in the set, so a second init keeps earlier entries.
        mListClazzIgnoreResumeAds.addAll(listClazzIgnoreResumeAds)
        ProcessLifecycleOwner.get().lifecycle.addObserver(mAppForegroundObserver)
        application.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks)

        initializeAdmob()

        MMKV.initialize(application);

        // Given ids and the current device id are merged and deduplicated; for example, ["A","B"]
        // with current device "A" becomes ["A","B"].
        val list = mutableListOf<String>()
        list.addAll(testDeviceIds)

        val builder = RequestConfiguration.Builder()

        if (addCurrentDeviceAsTest)
            list.add(CMP.getDeviceID(application))

        val config = builder.setTestDeviceIds(list.distinct().toList()).build()

        MobileAds.setRequestConfiguration(config)
        FirebaseApp.initializeApp(mApp)
    }

    /**
     * Unlike preventShowNextOpenResume, this can also clear the skip by passing false.
     */
    internal fun preventShowOpenResume(isSkip: Boolean) {
        isPreventShowResumeAd = isSkip
    }
}
