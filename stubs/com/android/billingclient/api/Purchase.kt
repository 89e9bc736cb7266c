// Stand-in for Google Play Billing (com.android.billingclient): one purchase, read from its JSON as
// Play hands it over together with its signature.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)

    val orderId: String get() = json.optString("orderId")

    val packageName: String get() = json.optString("packageName")

    /** The product ids of the purchase: "productIds" when present, else the single "productId". */
    val skus: ArrayList<String>
        get() {
            val list = ArrayList<String>()
            val ids = json.optJSONArray("productIds")
            if (ids != null) {
                for (i in 0 until ids.length()) list.add(ids.optString(i))
            } else if (json.has("productId")) {
                list.add(json.optString("productId"))
            }
            return list
        }

    val purchaseTime: Long get() = json.optLong("purchaseTime")

    val purchaseToken: String get() = json.optString("token", json.optString("purchaseToken"))

    /** The raw state 4 is a pending purchase; any other state counts as purchased. */
    val purchaseState: Int
        get() = if (json.optInt("purchaseState", 1) == 4) PurchaseState.PENDING else PurchaseState.PURCHASED

    val isAcknowledged: Boolean get() = json.optBoolean("acknowledged", true)

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    override fun equals(other: Any?): Boolean =
        other is Purchase && other.originalJson == originalJson && other.signature == signature

    override fun hashCode(): Int = originalJson.hashCode()

    override fun toString(): String = "Purchase. Json: $originalJson"
}
