// Stand-in for Google Play Billing (com.android.billingclient): told the result of an acknowledgement.
package com.android.billingclient.api

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}
