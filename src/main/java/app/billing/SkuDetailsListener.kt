package app.billing

import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.e_2

class SkuDetailsListener : SkuDetailsCallback {
    @JvmField val deferred: kotlinx.coroutines.q<SkuDetailsResult>

    constructor(deferred: kotlinx.coroutines.r_2<SkuDetailsResult>) {
        this.deferred = deferred
    }

    /**
     * The SKU list may be null and is passed on unchanged together with the billing result.
     */
    override fun onSkuDetailsResponse(billingResult: e_2, details: List<SkuDetails>?) {
        val result = SkuDetailsResult(
            billingResult = billingResult,
            skuDetailsList = details
        )
        this.deferred.s0(result)
    }
}
