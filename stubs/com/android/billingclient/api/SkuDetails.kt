// Stand-in for Google Play Billing (com.android.billingclient): the store listing of one product,
// read from its JSON as Play hands it over.
package com.android.billingclient.api

import org.json.JSONObject

class SkuDetails(val originalJson: String) {
    private val json = JSONObject(originalJson)

    init {
        // A listing without a product id is no listing.
        require(json.optString("productId").isNotEmpty()) { "SKU cannot be empty." }
    }

    val sku: String get() = json.optString("productId")

    val type: String get() = json.optString("type")

    val title: String get() = json.optString("title")

    val description: String get() = json.optString("description")

    val price: String get() = json.optString("price")

    val priceAmountMicros: Long get() = json.optLong("price_amount_micros")

    val priceCurrencyCode: String get() = json.optString("price_currency_code")

    /** ISO-8601 period such as P1M; empty for one-time products. */
    val subscriptionPeriod: String get() = json.optString("subscriptionPeriod")

    /** ISO-8601 period such as P7D; empty when the product has no trial. */
    val freeTrialPeriod: String get() = json.optString("freeTrialPeriod")

    override fun equals(other: Any?): Boolean = other is SkuDetails && other.originalJson == originalJson

    override fun hashCode(): Int = originalJson.hashCode()

    override fun toString(): String = "SkuDetails: $originalJson"
}
