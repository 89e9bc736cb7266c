// Stand-in for Google Play Billing (com.android.billingclient): which products to look up.
package com.android.billingclient.api

class SkuDetailsParams private constructor(val skuType: String, val skusList: List<String>) {

    class Builder internal constructor() {
        private var skuType: String? = null
        private var skusList: List<String>? = null

        fun setSkusList(skusList: List<String>): Builder = apply { this.skusList = ArrayList(skusList) }

        fun setType(type: String): Builder = apply { this.skuType = type }

        fun build(): SkuDetailsParams {
            val type = requireNotNull(skuType) { "SKU type must be set" }
            val skus = requireNotNull(skusList) { "SKU list must be set" }
            return SkuDetailsParams(type, skus)
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
