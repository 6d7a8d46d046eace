/*
 * Told of billing results: the user cancelled, or a purchase completed with its order ID and JSON.
 */
package com.tech.libPurchase

interface PurchaseListener {
    fun onUserCancelBilling()

    fun onProductPurchased(orderId: String, originalJson: String)
}
