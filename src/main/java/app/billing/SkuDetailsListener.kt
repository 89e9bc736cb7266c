/*
 * Turns the billing library's SKU details callback into a coroutine result: the billing result and
 * the possibly-null details list are wrapped together, and the deferred is completed so a waiting
 * coroutine resumes.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import kotlinx.coroutines.CompletableDeferred

class SkuDetailsListener : SkuDetailsResponseListener {
    @JvmField val deferred: CompletableDeferred<SkuDetailsResult>

    constructor(deferred: CompletableDeferred<SkuDetailsResult>) {
        this.deferred = deferred
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, details: List<SkuDetails>?) {
        val result = SkuDetailsResult(
            billingResult = billingResult,
            skuDetailsList = details
        )
        // complete() returns false once the deferred is already completed, so a repeated callback
        // has no effect.
        this.deferred.complete(result)
    }
}
