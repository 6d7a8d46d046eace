/*
 * Wraps the Google Play Billing client in one shared singleton that loads the configured product
 * details, launches purchase flows and keeps a premium flag in step with the ads library and MMKV
 * storage. init must run first: it restores the stored flag, builds the client and connects, and
 * once setup finishes it re-checks owned purchases and, on an OK result, loads product details.
 * Those loaded lists gate purchase and subscribeProduct, whose results come back through
 * purchasesUpdatedListener into handlePurchase. Owned-purchase checks and store queries run as
 * coroutines on the main dispatcher, each turning one billing callback into a single suspended
 * result.
 */
package com.tech.libPurchase

import android.app.Activity
import android.util.Log
import android.widget.Toast

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.common.collect.ImmutableList
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.tech.libAds.AdsSDK
import com.tencent.mmkv.MMKV

import java.util.ArrayList

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object PurchaseSDK {

    /**
     * Built lazily by requireBillingClient; purchaseProduct, subscribeProduct and handlePurchase
     * use the field directly, so they assume init or a query has already built it.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Mirrors the value stored under keyPremium; setAppPremium and handlePurchase write the field,
     * AdsSDK and MMKV together so all three agree.
     */
    private var isPurchased = false
    private val keyPremium = "key.premium"

    /**
     * Product ids given to init, replaced on each call; the store queries request these ids, and
     * the purchase checks look for them among owned skus.
     */
    private val listSubsIds = mutableListOf<String>()
    private val listInAppIds = mutableListOf<String>()
    /**
     * Set by queryProductsFromStore once both detail queries have resumed; until it is true,
     * purchaseProduct and subscribeProduct return without opening a flow.
     */
    private var isQueryProductComplete = false

    /**
     * Filled by the detail queries with what the store returned for the configured ids, cleared
     * and refilled on every response, so callers read whatever the latest query produced.
     */
    val skuListSubsFromStore = mutableListOf<ProductDetails>()
    val skuListINAPFromStore = mutableListOf<ProductDetails>()
    /**
     * Keyed by productId; each response overwrites entries with the same id and nothing here
     * removes old ones.
     */
    private val skuDetailsSubsMap: MutableMap<String, ProductDetails> = mutableMapOf()
    private val skuDetailsINAPMap: MutableMap<String, ProductDetails> = mutableMapOf()

    /**
     * Receives purchase and cancel events from purchasesUpdatedListener and handlePurchase; while
     * it is null those events are only logged.
     */
    var purchaseListener: PurchaseListener? = null


    /**
     * Attached to the client in requireBillingClient, so every result of a launched billing flow
     * arrives here; response codes other than OK with a list, or USER_CANCELED, are logged and
     * otherwise dropped.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->

            Log.e("PurchaseLog", "PurchasesUpdatedListener: ${billingResult.responseCode}")
            Log.e("PurchaseLog", "PurchasesUpdatedListener: ${purchases?.size}")

            when {
                billingResult.responseCode == BillingClient.BillingResponseCode.OK
                        && purchases != null -> {
                    for (purchase in purchases) {
                        handlePurchase(purchase)
                    }
                }

                billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                    // Handle an error caused by a user cancelling the purchase flow.
                    purchaseListener?.onUserCancelBilling()
                }
            }
        }

    /**
     * Reads the stored premium flag before connecting so AdsSDK gets a value at once instead of
     * waiting for the store round trip. On setup finish the owned-purchase check runs whatever the
     * response code, while product details are queried only on OK, which leaves
     * isQueryProductComplete false and purchases blocked if setup fails.
     */
    fun init(listSUBSIds: List<String>, listINAPPIds: List<String>) {
        isPurchased = MMKV.defaultMMKV().decodeBool(keyPremium, false)
        AdsSDK.setPremiumApp(isPurchased)
        listSubsIds.clear()
        listSubsIds.addAll(listSUBSIds)
        listInAppIds.clear()
        listInAppIds.addAll(listINAPPIds)

        val billingClient1 = requireBillingClient()

        val listener = object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                Log.e("PurchaseLog", "onBillingSetupFinished: ${result}")
                verifyPurchased()
                if (result.responseCode == BillingClient.BillingResponseCode.OK) queryProductsFromStore()
            }

            override fun onBillingServiceDisconnected() {}
        }
        billingClient1.startConnection(listener)
    }

    /**
     * Creates the client once and reuses it afterwards; it uses the context from AdsSDK.mApp and
     * routes flow results to purchasesUpdatedListener.
     */
    private fun requireBillingClient(): BillingClient {
        if (!::billingClient.isInitialized) {
            val context = AdsSDK.mApp
            val listener = purchasesUpdatedListener
            billingClient = BillingClient.newBuilder(context)
                .setListener(listener)
                .enablePendingPurchases()
                .build()
        }
        return billingClient
    }

    /**
     * Returns the formatted price of the first pricing phase in the first subscription offer, or
     * an empty string when details or offers are missing; an empty offer or phase list throws on
     * indexing and is caught, so it also yields an empty string.
     */
    private fun getPriceSub(skuDetails: ProductDetails?): String {
        if (skuDetails == null) return ""

        val skuDetailsOBJ = skuDetails.subscriptionOfferDetails ?: return ""

        return try {
            val pricingPhase = skuDetailsOBJ[0].pricingPhases.pricingPhaseList[0]
            pricingPhase.formattedPrice
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Only reads the one-time offer, so a product without oneTimePurchaseOfferDetails gives an
     * empty string instead of an error.
     */
    private fun getPriceInApp(skuDetails: ProductDetails?): String {
        if (skuDetails == null) return ""
        val skuDetailsOBJ = skuDetails.oneTimePurchaseOfferDetails ?: return ""
        return skuDetailsOBJ.formattedPrice
    }

    /**
     * Any type other than SUBS goes through the one-time path, and exceptions from either path
     * become an empty string.
     */
    fun getPrice(skuDetails: ProductDetails?): String {
        if (skuDetails == null) return ""
        return try {
            if (skuDetails.productType == BillingClient.ProductType.SUBS) getPriceSub(skuDetails)
            else getPriceInApp(skuDetails)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * With remove true it shows a toast and then opens a purchase flow for every in-app product
     * currently loaded; with remove false it does nothing. The flows go through purchase, so they
     * carry the same gating as a normal buy.
     */
    fun clearInAppPurchase(activity: Activity, remove: Boolean) {
        if (remove) {
            Toast.makeText(
                activity,
                "If package is sub please remove it in ChPlay.",
                Toast.LENGTH_SHORT
            ).show()
            for (skuDetail in skuListINAPFromStore) {
                purchase(activity, skuDetail)
            }
        }
    }

    /**
     * Routes by productType: SUBS goes to subscribeProduct, every other type to purchaseProduct; a
     * null argument is ignored.
     */
    fun purchase(activity: Activity, skuDetails: ProductDetails?) {
        skuDetails ?: return
        if (skuDetails.productType == BillingClient.ProductType.SUBS) subscribeProduct(
            activity,
            skuDetails
        )
        else purchaseProduct(activity, skuDetails)
    }

    /**
     * Both guards return silently, so a call made before the store query finishes, or when no
     * in-app products came back, produces no flow and no callback.
     */
    private fun purchaseProduct(activity: Activity, skuDetails: ProductDetails) {
        if (!isQueryProductComplete) return
        if (skuListINAPFromStore.isEmpty()) {
            return
        }

        val productDetailsParamsList =
            ImmutableList.of(
                ProductDetailsParams.newBuilder().setProductDetails(skuDetails).build()
            )

        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList).build()
        // This code only says whether the flow could be opened; the outcome of the purchase itself
        // arrives later in purchasesUpdatedListener.
        val responseCode = billingClient.launchBillingFlow(activity, billingFlowParams)
        when (responseCode.responseCode) {
            BillingClient.BillingResponseCode.ERROR -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.ERROR")
            }

            BillingClient.BillingResponseCode.OK -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.OK")
            }

            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.BILLING_UNAVAILABLE")
            }

            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE")
            }

            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED")
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.USER_CANCELED")
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED")
            }

            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.ITEM_UNAVAILABLE")
            }

            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.ITEM_NOT_OWNED")
            }

            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.DEVELOPER_ERROR")
            }

            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.SERVICE_DISCONNECTED")
            }

            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.SERVICE_TIMEOUT")
            }
        }
    }

    /**
     * Mirrors purchaseProduct but requires a loaded subscription list and attaches an offer token,
     * since subscription flows are built from one specific offer.
     */
    private fun subscribeProduct(activity: Activity, skuDetails: ProductDetails) {
        if (!isQueryProductComplete) return
        if (skuListSubsFromStore.isEmpty()) {
            return
        }
        // Uses the first offer whose token is not null; with several offers, later ones such as
        // alternative plans are never chosen here.
        val onlyOfferToken = skuDetails.subscriptionOfferDetails?.firstNotNullOfOrNull {
            it.offerToken
        }

        val productDetailsParamsList =
            ImmutableList.of(
                ProductDetailsParams.newBuilder()
                    .setProductDetails(skuDetails)
                    .setOfferToken(onlyOfferToken ?: "skuDetails.".replace("skuDetails.", ""))
                    .build()
            )


        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList).build()
        // As with one-time products, the code below only logs whether launching worked; completion
        // is reported through purchasesUpdatedListener.
        val responseCode = billingClient.launchBillingFlow(activity, billingFlowParams)
        when (responseCode.responseCode) {
            BillingClient.BillingResponseCode.ERROR -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.ERROR")
            }

            BillingClient.BillingResponseCode.OK -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.OK")
            }

            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.BILLING_UNAVAILABLE")
            }

            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE")
            }

            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED")
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.USER_CANCELED")
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED")
            }

            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.ITEM_UNAVAILABLE")
            }

            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.ITEM_NOT_OWNED")
            }

            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.DEVELOPER_ERROR")
            }

            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.SERVICE_DISCONNECTED")
            }

            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                Log.e("PurchaseLog", "BillingClient.BillingResponseCode.SERVICE_TIMEOUT")
            }
        }
    }

    /**
     * Called for each purchase in a successful update; it reports the order to the listener, then
     * marks the app premium and acknowledges the purchase unless it is still pending.
     */
    private fun handlePurchase(purchase: Purchase) {
        val orderId = purchase.orderId

        // The report happens before the state check, so a pending purchase that has an order id is
        // still passed to onProductPurchased.
        if (orderId != null && orderId.isNotEmpty()) {
            purchaseListener?.onProductPurchased(
                purchase.orderId!!,
                purchase.originalJson
            )
        }


        // Only PENDING leaves early; the PURCHASED branch is empty and simply falls through to the
        // premium and acknowledge steps below.
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
            }

            Purchase.PurchaseState.PENDING -> {
                return
            }
        }

        isPurchased = true

        // Persisting here means the next init starts with premium already set, before
        // verifyPurchased has run.
        MMKV.defaultMMKV().encode(keyPremium, true)
        AdsSDK.setPremiumApp(true)

        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

        // Acknowledge the purchase if it has not been acknowledged yet
        if (!purchase.isAcknowledged)
            billingClient.acknowledgePurchase(
                acknowledgePurchaseParams,
                AcknowledgePurchaseResponseListener { billingResult ->
                    Log.e("PurchaseLog", "acknowledgePurchase: " + billingResult)
                })
    }

    /**
     * Checks subscriptions first, then in-app products, one after the other; the app is premium if
     * either finds an owned configured id, for example subs true and in-app false gives true. The
     * result overwrites the stored flag, including setting it back to false.
     */
    private fun verifyPurchased() {
        CoroutineScope(Dispatchers.Main).launch {
            val verifySubs = verifySubs()
            val verifyInApp = verifyInApp()
            setAppPremium(verifySubs || verifyInApp)
        }
    }

    private fun setAppPremium(isPurchased: Boolean) {
        this.isPurchased = isPurchased
        AdsSDK.setPremiumApp(isPurchased)
        MMKV.defaultMMKV().encode(keyPremium, this.isPurchased)
    }

    /**
     * Runs the in-app query and then the subscription query; both queries resume with true
     * whenever their callback fires, whatever the response code, so the flag records that both
     * answers came back rather than that they succeeded.
     */
    private fun queryProductsFromStore() {
        CoroutineScope(Dispatchers.Main).launch {
            val inApp = queryInApp()
            val subs = querySubs()
            isQueryProductComplete = subs && inApp
        }
    }


    /**
     * Builds one SUBS product entry per configured id and suspends until the details callback
     * fires, resuming with true.
     */
    private suspend fun querySubs(): Boolean = suspendCancellableCoroutine { continuation ->
        val productListSubs = ArrayList<QueryProductDetailsParams.Product>(listSubsIds.size)
        for (id in listSubsIds) {
            productListSubs.add(
                QueryProductDetailsParams.Product.newBuilder().setProductId(id)
                    .setProductType(BillingClient.ProductType.SUBS).build()
            )
        }

        val params = QueryProductDetailsParams.newBuilder().setProductList(productListSubs).build()

        val listener =
            ProductDetailsResponseListener { result, productDetails ->
                skuListSubsFromStore.clear()
                // The list is cleared before refilling, so a response with no products leaves it
                // empty and blocks subscribeProduct.
                skuListSubsFromStore.addAll(productDetails)
                productDetails.forEach { product -> skuDetailsSubsMap[product.productId] = product }
                // The isActive check and runCatching stop a cancelled coroutine or a repeated
                // callback from throwing on a second resume; the analytics event suffix 1 or 2
                // records which of the two cases happened, followed by the debug message.
                if (continuation.isActive) {
                    kotlin.runCatching {
                        continuation.resume(true)
                    }
                    Firebase.analytics.logEvent(
                        "querySubs_1_${result.debugMessage}",
                        null
                    )
                } else {
                    Firebase.analytics.logEvent(
                        "querySubs_2_${result.debugMessage}",
                        null
                    )
                }
            }
        requireBillingClient().queryProductDetailsAsync(
            params,
            listener
        )
    }

    /**
     * Same pattern as querySubs for INAPP ids, filling skuListINAPFromStore and skuDetailsINAPMap
     * and resuming with true once the callback runs.
     */
    private suspend fun queryInApp(): Boolean = suspendCancellableCoroutine { continuation ->
        val productListInapp = ArrayList<QueryProductDetailsParams.Product>(listInAppIds.size)
        for (id in listInAppIds) {
            productListInapp.add(
                QueryProductDetailsParams.Product.newBuilder().setProductId(id)
                    .setProductType(BillingClient.ProductType.INAPP).build()
            )
        }

        val params = QueryProductDetailsParams.newBuilder().setProductList(productListInapp).build()

        val listener =
            ProductDetailsResponseListener { result, productDetails ->
                skuListINAPFromStore.clear()
                // Replaced wholesale on each response; an empty response leaves purchaseProduct
                // and clearInAppPurchase with nothing to act on.
                skuListINAPFromStore.addAll(productDetails)
                productDetails.forEach { product -> skuDetailsINAPMap[product.productId] = product }

                // Guarded like the subscription query so only one resume is attempted; the event
                // suffix tells an active continuation from an inactive one.
                if (continuation.isActive) {
                    kotlin.runCatching {
                        continuation.resume(true)
                    }
                    Firebase.analytics.logEvent(
                        "queryInApp_1_${result.debugMessage}",
                        null
                    )
                } else {
                    Firebase.analytics.logEvent(
                        "queryInApp_2_${result.debugMessage}",
                        null
                    )
                }
            }
        requireBillingClient().queryProductDetailsAsync(
            params,
            listener
        )
    }

    /**
     * With no configured subscription ids it resumes with false at once and queries nothing;
     * otherwise it asks the client for owned subscriptions and suspends until the callback
     * answers.
     */
    private suspend fun verifySubs(): Boolean = suspendCancellableCoroutine { continuation ->
        if (listSubsIds.isEmpty()) {
            runCatching {
                continuation.resume(false)
            }
        } else {
            val queryPurchaseParams: QueryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS).build()
            val listener =
                PurchasesResponseListener { billingResult, list ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        val listSKUS = mutableListOf<String>()
                        // Flattens the skus of every owned purchase, then sets isContain if any
                        // configured id is among them; for ids a and b with owned skus b, the
                        // result is true.
                        list.forEach { listSKUS.addAll(it.skus) }
                        var isContain = false
                        listSubsIds.forEach { idSUBS ->
                            if (listSKUS.contains(idSUBS)) isContain = true
                        }
                        // Resumes at most once and only while the coroutine is still active; the
                        // analytics event carries the response code and a suffix for active versus
                        // inactive.
                        if (continuation.isActive) {
                            kotlin.runCatching {
                                continuation.resume(isContain)
                            }
                            Firebase.analytics.logEvent(
                                "verifySubs_1_${billingResult.responseCode}",
                                null
                            )
                        } else {
                            Firebase.analytics.logEvent(
                                "verifySubs_2_${billingResult.responseCode}",
                                null
                            )
                        }
                    }
                }
            requireBillingClient().queryPurchasesAsync(
                queryPurchaseParams,
                listener
            )
        }
    }

    /**
     * Same as verifySubs for one-time products: an empty id list gives false without a query,
     * otherwise owned INAPP purchases are matched against listInAppIds.
     */
    private suspend fun verifyInApp(): Boolean = suspendCancellableCoroutine { continuation ->
        if (listInAppIds.isEmpty()) {
            runCatching {
                continuation.resume(false)
            }
        } else {
            val queryPurchaseParams: QueryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build()
            val listener =
                PurchasesResponseListener { billingResult, list ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        val listSKUS = mutableListOf<String>()
                        // Any configured in-app id appearing in the owned skus makes the result
                        // true; several owned ids still give a single true.
                        list.forEach { listSKUS.addAll(it.skus) }
                        var isContain = false
                        listInAppIds.forEach { idINAPP ->
                            if (listSKUS.contains(idINAPP)) isContain = true
                        }
                        // The isActive check and runCatching keep a cancelled coroutine or a
                        // repeated callback from failing on resume; the event name records which
                        // case occurred.
                        if (continuation.isActive) {
                            kotlin.runCatching {
                                continuation.resume(isContain)
                            }
                            Firebase.analytics.logEvent(
                                "verifyInApp_1_${billingResult.responseCode}",
                                null
                            )
                        } else {
                            Firebase.analytics.logEvent(
                                "verifyInApp_2_${billingResult.responseCode}",
                                null
                            )
                        }
                    }
                }
            requireBillingClient().queryPurchasesAsync(
                queryPurchaseParams,
                listener
            )
        }
    }
}
