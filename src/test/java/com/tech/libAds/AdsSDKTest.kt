/*
 * Drives the ads SDK under Robolectric, with Firebase Remote Config defaults supplying the
 * "ads_config" JSON and a shadowed connectivity manager supplying the network. It checks which
 * full-screen ads were shown through a recording callback. Each test writes its config, calls SDK
 * entry points, then advances the main looper by hand so posted and delayed work runs. The list
 * shown and the counter runs build up over a whole test, so later assertions count totals from
 * earlier steps rather than per call. setUp starts every test non-premium and online.
 */
package com.tech.libAds

import android.app.Activity
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tech.libAds.ad.bannerNative.BannerNativeAds
import com.tech.libAds.ad.inter.InterAds
import com.tech.libAds.ad.inter.InterSplash
import com.tech.libAds.ad.splash.SplashAds
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.data.enums.AdType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsSDKTest {
    /**
     * Read again on each access, so both refer to the current test's Robolectric environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Ad types reported as shown, in order; tests compare its size before and after a call to
     * count that call's shows.
     */
    private val shown = mutableListOf<AdType>()
    /**
     * Only the show event is overridden; the other TAdCallback methods keep their defaults.
     */
    private val recorder = object : TAdCallback {
        override fun onAdShowedFullScreenContent(adUnit: String, adType: AdType) {
            shown += adType
        }
    }
    /**
     * Next actions run by recorded show calls; the inter test checks the total at its end.
     */
    private var runs = 0

    @Before
    fun setUp() {
        // Runs the androidx.startup initializers registered under the app's provider authority
        // before any SDK call.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java,
            "com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.androidx-startup")
        // Ads are only expected for a non-premium app, so each test resets this before it starts.
        AdsSDK.setPremiumApp(false)
        network(true)
    }

    /** Robolectric's default network lacks the internet capability (no ads); these tests give it one or none. */
    private fun network(on: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setDefaultNetworkActive(on)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // When off, no capabilities are attached, so the active network has no internet capability
        // and the inter test then expects no ad.
        if (on) shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    /** One inter position "p" (each call's JSON differs from the last, so it is parsed afresh). */
    private fun config(interval: Int, stepCount: Int, isShowLoading: Boolean = false) {
        // interval and stepCount gate shows: with stepCount 2 every other call shows, and a 60_000
        // interval blocks a show right after another.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("ads_config" to """{"interAds":
            {"unitId":"ca-app-pub-1/1","interval":$interval,"positions":[{"nameSpace":"p","stepCount":$stepCount,
            "isShowLoading":$isShowLoading}]}}"""))
        // Loads after the new defaults are set, so an ad is ready for the next show.
        InterAds.loadInter()
    }

    /** Returns how many interstitials the call showed; its next action must have run once. */
    private fun showInter(nameSpace: String = "p"): Int {
        val before = shown.size
        val runsBefore = runs
        InterAds.showInter(nameSpace, callback = recorder) { runs++ }
        looper.idle()
        // Every path, ad or no ad, must run the next action exactly once; this checks that for
        // each call.
        assertEquals(runsBefore + 1, runs)
        return shown.size - before
    }

    @Test
    fun splashThenOpenResumeSkippedOnceAndForIgnoredClasses() {
        // A plain Activity comes first; its class is in the ignore list passed to init below.
        Robolectric.buildActivity(Activity::class.java).setup()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The recorder goes in as the outside callback, so splash and open-resume shows land in
        // shown.
        AdsSDK.init(app, listClazzIgnoreResumeAds = listOf(Activity::class.java), outsideCallback = recorder)
        var next = 0
        AdsSDK.loadSplash(activity = host) { next++ }
        looper.idle()
        assertEquals(1, next)
        // The splash showed one app-open ad before its next action ran once.
        assertEquals(listOf(AdType.Open), shown)

        // Moving the process from CREATED back to RESUMED plays leaving and returning to the app,
        // which is what brings an open-resume ad.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val backAndForth = {
            process.currentState = Lifecycle.State.CREATED
            process.currentState = Lifecycle.State.RESUMED
        }
        // Skips only the next return: the first round trip shows nothing, the second shows an Open
        // ad.
        AdsSDK.preventShowNextOpenResume()
        backAndForth()
        assertEquals(1, shown.size)
        backAndForth()
        assertEquals(listOf(AdType.Open, AdType.Open), shown)
        // With the host finished, the plain Activity is left on top; its class is ignored, so the
        // next return adds no ad.
        host.finish()
        backAndForth()
        assertEquals(2, shown.size)
    }

    @Test
    fun showInterEndsInNextActionOnEveryPath() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // interval 0 and stepCount 0 leave position "p" ungated, so a ready ad shows on every
        // call.
        config(interval = 0, stepCount = 0)
        // A position missing from the config shows nothing but still runs its next action.
        assertEquals(0, showInter("not_configured"))
        assertEquals(1, showInter())
        // While a full-screen ad is up, another show only runs its next action.
        var nested = 0
        // The outer call's own callback fires while its ad is on screen, so the inner call meets
        // that state.
        InterAds.showInter("p", callback = object : TAdCallback {
            override fun onAdShowedFullScreenContent(adUnit: String, adType: AdType) {
                InterAds.showInter("p", callback = recorder) { nested++ }
            }
        }) { runs++ }
        looper.idle()
        assertEquals(1, nested)
        // The outer call did not use the recorder, so shown still holds only the earlier ad: the
        // inner call added none.
        assertEquals(1, shown.size)

        config(interval = 0, stepCount = 2)
        // With stepCount 2, shows alternate and start with a skip after the fresh config, giving
        // 0, 1, 0, 1.
        assertEquals(listOf(0, 1, 0, 1), List(4) { showInter() })
        // This call comes straight after a show, so the 60_000 interval blocks it.
        config(interval = 60_000, stepCount = 0)
        assertEquals(0, showInter())

        // isShowLoading puts up a loading dialog before the ad.
        config(interval = 0, stepCount = 0, isShowLoading = true)
        InterAds.showInter("p", callback = recorder) { runs++ }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The ad appears after 400 ms (shown goes from 3 to 4), and the dialog is gone by about
        // 1500 ms in total.
        looper.idleFor(Duration.ofMillis(400))
        looper.idle()
        assertEquals(4, shown.size)
        looper.idleFor(Duration.ofMillis(1100))
        assertFalse(dialog.isShowing)
        // A second call during the 400 ms wait finds the single-use ad shown and gone: it only moves on.
        repeat(2) { InterAds.showInter("p", loadAfterDismiss = false, callback = recorder) { runs++ } }
        looper.idleFor(Duration.ofMillis(1500))
        // Of the two calls only one showed an ad, so shown goes from 4 to 5.
        assertEquals(5, shown.size)

        config(interval = 0, stepCount = 1)
        // A premium app gets no ad, though the next action still runs.
        AdsSDK.setPremiumApp(true)
        assertEquals(0, showInter())
        AdsSDK.setPremiumApp(false)
        network(false)
        assertEquals(0, showInter())
        network(true)
        // No consent: the consent form (test mode) answered "do not consent"; the splash still moves on.
        var next = 0
        AdsSDK.loadSplash(host, isShowConsentTest = true) { next++ }
        // Robolectric records the consent form as the latest alert dialog, and its negative button
        // declines.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        looper.idle()
        assertEquals(1, next)
        // With consent declined, the call shows no ad but its next action still runs.
        config(interval = 0, stepCount = 1)
        assertEquals(0, showInter())
        // One next action per call: the helper calls, the nested outer call, the loading call and
        // its two repeats add up to 14; the inner call counts in nested instead.
        assertEquals(14, runs)
    }

    @Test
    fun interSplashMovesOnAtItsTimeoutWhenNoLoadAnswers() {
        // isUseOpen false makes the splash use an interstitial, and timeout 3000 caps the wait for
        // it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("ads_config" to
            """{"splashAds":{"unitId":"ca-app-pub-1/4","isUseOpen":false,"timeout":3000}}"""))
        InterSplash.mInterSplashLoading = true // a load already in flight: only the timeout moves on
        var next = 0
        SplashAds.showSplashAd(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()) { next++ }
        // After 2 s of the 3000 timeout nothing has moved on; by 5 s the next action has run
        // exactly once.
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(0, next)
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(1, next)
    }

    @Test
    fun bannerNativeLoadAndShowPerSpace() {
        // Three positions: a native ad, an adaptive banner with forceReload, and a native whose
        // unit id never loads.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("ads_config" to """{"nativeBannerAds":
            {"positions":[{"type":"Native","unitId":"ca-app-pub-1/2","nameSpace":"n","isEnable":true},
            {"type":"BannerAdaptive","unitId":"ca-app-pub-1/3","nameSpace":"b","isEnable":true,"forceReload":true},
            {"type":"Native","unitId":"no-such-unit","nameSpace":"x","isEnable":true}]}}"""))
        val container = FrameLayout(app)
        // Loading ahead makes the native ready before any show.
        BannerNativeAds.load("n")
        assertTrue(BannerNativeAds.isAdReady("n"))
        // A shown ad becomes the container's first child: a NativeAdView for native, an AdView for
        // a banner.
        BannerNativeAds.show(container, "n")
        assertTrue(container.getChildAt(0) is NativeAdView)
        // Showing another position in the same container replaces its child.
        BannerNativeAds.show(container, "b")
        assertTrue(container.getChildAt(0) is AdView)
        assertTrue(BannerNativeAds.isAdReady("b")) // forceReload: a fresh one waits for the next show
        BannerNativeAds.show(container, "x") // its load fails
        // A failed load hides the container.
        assertEquals(View.GONE, container.visibility)
        AdsSDK.setPremiumApp(true)
        val premiumContainer = FrameLayout(app)
        // For a premium app a show hides the container and adds no view.
        BannerNativeAds.show(premiumContainer, "n")
        assertEquals(View.GONE, premiumContainer.visibility)
        assertEquals(0, premiumContainer.childCount)
    }
}
