// Stand-in for Play Billing's BillingClient: no Play Store is reached and nothing is paid. Its store knows one
// product, the reserved test product id android.test.purchased (one-time), whose purchase flow succeeds at once;
// any other product id is unknown (no details; ITEM_UNAVAILABLE). So the app is unpaid unless a caller buys the
// test product itself. Purchases made through it are kept in the app's own preferences (file billing_stand_in),
// unacknowledged until acknowledgePurchase; there are none to begin with. Listeners are answered at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    private static final String TEST_PRODUCT_PURCHASED = "android.test.purchased";
    private static final String KEY_PURCHASES = "purchases";

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            if (TEST_PRODUCT_PURCHASED.equals(product.getProductId()) && ProductType.INAPP.equals(product.getProductType())) {
                found.add(new ProductDetails(TEST_PRODUCT_PURCHASED, ProductType.INAPP, "$0.99"));
            }
        }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        if (ProductType.INAPP.equals(params.getProductType())) {
            JSONArray stored = storedPurchases();
            for (int i = 0; i < stored.length(); i++) {
                purchases.add(toPurchase(stored.optJSONObject(i)));
            }
        }
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        ProductDetails product = params.getProductDetailsParamsList().get(0).getProductDetails();
        if (!TEST_PRODUCT_PURCHASED.equals(product.getProductId())) {
            return result(BillingResponseCode.ITEM_UNAVAILABLE, "Unknown product " + product.getProductId());
        }
        JSONArray stored = storedPurchases();
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", "GPA.0000-0000-0000-" + String.format("%05d", stored.length()));
            json.put("packageName", context.getPackageName());
            json.put("productId", product.getProductId());
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", UUID.randomUUID().toString());
            json.put("acknowledged", false);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        stored.put(json);
        store(stored);
        List<Purchase> bought = new ArrayList<>();
        bought.add(toPurchase(json));
        purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), bought);
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        JSONArray stored = storedPurchases();
        for (int i = 0; i < stored.length(); i++) {
            JSONObject json = stored.optJSONObject(i);
            if (json.optString("purchaseToken").equals(params.getPurchaseToken())) {
                try {
                    json.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                store(stored);
                listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""));
                return;
            }
        }
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token"));
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE);
    }

    private JSONArray storedPurchases() {
        try {
            return new JSONArray(preferences().getString(KEY_PURCHASES, "[]"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void store(JSONArray purchases) {
        preferences().edit().putString(KEY_PURCHASES, purchases.toString()).apply();
    }

    private static Purchase toPurchase(JSONObject json) {
        try {
            return new Purchase(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
