package app.billing

import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.e_2

/**
 * Pairs a billing result with its SKU list, which may be null.
 */
data class SkuDetailsResult(
    @JvmField val billingResult: e_2,
    @JvmField val skuDetailsList: List<SkuDetails>?
)
