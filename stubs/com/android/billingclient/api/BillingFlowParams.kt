// Stand-in for Google Play Billing (com.android.billingclient): what the purchase screen is opened
// for.
package com.android.billingclient.api

class BillingFlowParams private constructor(val skuDetails: SkuDetails) {

    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null

        fun setSkuDetails(skuDetails: SkuDetails): Builder = apply { this.skuDetails = skuDetails }

        fun build(): BillingFlowParams =
            BillingFlowParams(requireNotNull(skuDetails) { "Details of the products must be provided." })
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
