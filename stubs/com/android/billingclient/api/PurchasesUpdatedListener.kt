// Stand-in for Google Play Billing (com.android.billingclient): told of purchases made or changed.
package com.android.billingclient.api

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}
