// Stand-in for Google Play Billing (com.android.billingclient): told the result of a product look-up.
package com.android.billingclient.api

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?)
}
