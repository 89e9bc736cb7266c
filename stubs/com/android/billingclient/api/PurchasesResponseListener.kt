// Stand-in for Google Play Billing (com.android.billingclient): told the purchases the account owns.
package com.android.billingclient.api

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>)
}
