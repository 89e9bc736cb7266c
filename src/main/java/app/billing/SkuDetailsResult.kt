/*
 * Pairs a billing result with its SKU details list, which may be null.
 */
package app.billing

import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.BillingResult

data class SkuDetailsResult(
    @JvmField val billingResult: BillingResult,
    @JvmField val skuDetailsList: List<SkuDetails>?
)
