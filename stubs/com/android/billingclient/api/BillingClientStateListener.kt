// Stand-in for Google Play Billing (com.android.billingclient): told when the connection to the
// billing service is set up or lost.
package com.android.billingclient.api

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}
