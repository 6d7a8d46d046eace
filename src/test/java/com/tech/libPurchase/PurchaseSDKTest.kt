/*
 * Exercises the purchase SDK against the billing client as Robolectric runs it. In this
 * environment an unknown product id yields no store product while "android.test.purchased" yields
 * one. The test first inits with ordinary ids and expects an unpaid app with no products. Then it
 * inits with the test product, reads its price and buys it, which reports one order, turns premium
 * on in the ads SDK and persists the flag. A separate billing client finally sees the purchase as
 * acknowledged.
 */
package com.tech.libPurchase

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.tech.libAds.AdsSDK
import com.tencent.mmkv.MMKV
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

@RunWith(RobolectricTestRunner::class)
class PurchaseSDKTest {
    @Before
    fun setUp() {
        // Runs the androidx.startup initializers before the SDKs are used.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java,
            "com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.androidx-startup")
    }

    @Test
    fun unpaidUntilTheTestBuysTheTestProduct() {
        val looper = shadowOf(Looper.getMainLooper())
        PurchaseSDK.init(listOf("premium_monthly"), listOf("remove_ads"))
        // Lets the billing connection and product queries post their results.
        looper.idle()
        assertFalse(AdsSDK.isPremium)
        assertTrue(PurchaseSDK.skuListINAPFromStore.isEmpty())

        PurchaseSDK.init(emptyList(), listOf("android.test.purchased"))
        looper.idle()
        val product = PurchaseSDK.skuListINAPFromStore.single()
        assertEquals("\$0.99", PurchaseSDK.getPrice(product))
        val orders = mutableListOf<String>()
        // Set before purchase, because the order is checked straight after that call returns.
        PurchaseSDK.purchaseListener = object : PurchaseListener {
            override fun onUserCancelBilling() {}

            override fun onProductPurchased(orderId: String, originalJson: String) {
                orders += orderId
            }
        }
        PurchaseSDK.purchase(Robolectric.buildActivity(Activity::class.java).setup().get(), product)
        assertEquals(1, orders.size)
        assertTrue(AdsSDK.isPremium)
        // The premium flag is also written to the default MMKV store under key.premium.
        assertTrue(MMKV.defaultMMKV().decodeBool("key.premium", false))

        // The store now holds the purchase, acknowledged.
        var acknowledged = false
        // A separate client queries the store's in-app purchases; its callback has run by the next
        // line, which reads acknowledged.
        BillingClient.newBuilder(RuntimeEnvironment.getApplication()).setListener { _, _ -> }.enablePendingPurchases()
            .build().queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            ) { _, purchases -> acknowledged = purchases.single().isAcknowledged }
        assertTrue(acknowledged)
        // Turns premium back off so the ads state does not carry into other tests.
        AdsSDK.setPremiumApp(false)
    }
}
