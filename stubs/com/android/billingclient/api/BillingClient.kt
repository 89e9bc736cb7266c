// Stand-in for Google Play Billing (com.android.billingclient): the client of the Play store's
// billing service. There is no Play store here, so the account it speaks for has paid for nothing:
// the purchase screen cannot be shown and every flow ends as cancelled by the user. Only a test may
// put products on sale (addSkuDetails) and record a purchase (recordPurchase); both are kept for the
// running application alone. Results reach the listeners on the main thread, as from Play.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.WeakHashMap

class BillingClient private constructor(
    context: Context,
    private val listener: PurchasesUpdatedListener,
) {
    private val store = storeOf(context)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var connected = false

    object BillingResponseCode {
        const val SERVICE_TIMEOUT = -3
        const val FEATURE_NOT_SUPPORTED = -2
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        private var pendingPurchasesEnabled = false

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun enablePendingPurchases(): Builder = apply { pendingPurchasesEnabled = true }

        fun build(): BillingClient {
            val purchasesListener = requireNotNull(listener) {
                "Please provide a valid listener for purchases updates."
            }
            require(pendingPurchasesEnabled) { "Support for pending purchases must be enabled." }
            return BillingClient(context, purchasesListener)
        }
    }

    val isReady: Boolean get() = connected

    fun startConnection(listener: BillingClientStateListener) {
        if (connected) {
            mainHandler.post { listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK)) }
            return
        }
        connected = true
        synchronized(store) { store.clients.add(this) }
        mainHandler.post { listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK)) }
    }

    fun endConnection() {
        connected = false
        synchronized(store) { store.clients.remove(this) }
    }

    /** Answers with the listings on sale of the asked type and ids, in the order asked. */
    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        if (!connected) {
            mainHandler.post { listener.onSkuDetailsResponse(disconnected(), null) }
            return
        }
        val found = synchronized(store) {
            params.skusList.mapNotNull { sku ->
                store.skuDetails.firstOrNull { it.sku == sku && it.type == params.skuType }
            }
        }
        mainHandler.post { listener.onSkuDetailsResponse(BillingResult.of(BillingResponseCode.OK), found) }
    }

    /** Answers with the recorded purchases of products of the asked type. */
    fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        if (!connected) {
            mainHandler.post { listener.onQueryPurchasesResponse(disconnected(), ArrayList()) }
            return
        }
        val owned = synchronized(store) {
            ArrayList(store.purchases.filterIndexed { index, _ -> store.purchaseTypes[index] == skuType })
        }
        mainHandler.post { listener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK), owned) }
    }

    /**
     * The purchase screen is Play's and is not here: the flow starts, and the user leaves it
     * without paying.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Must be called on the main thread." }
        if (!connected) return disconnected()
        mainHandler.post {
            listener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.USER_CANCELED), null)
        }
        return BillingResult.of(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        if (!connected) {
            mainHandler.post { listener.onAcknowledgePurchaseResponse(disconnected()) }
            return
        }
        val code = synchronized(store) {
            val index = store.purchases.indexOfFirst { it.purchaseToken == params.purchaseToken }
            if (index < 0) {
                BillingResponseCode.ITEM_NOT_OWNED
            } else {
                val purchase = store.purchases[index]
                val json = org.json.JSONObject(purchase.originalJson).put("acknowledged", true)
                store.purchases[index] = Purchase(json.toString(), purchase.signature)
                BillingResponseCode.OK
            }
        }
        mainHandler.post { listener.onAcknowledgePurchaseResponse(BillingResult.of(code)) }
    }

    private fun disconnected() =
        BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.")

    /** What the store holds for one running application. */
    private class Store {
        val skuDetails = ArrayList<SkuDetails>()
        val purchases = ArrayList<Purchase>()
        val purchaseTypes = ArrayList<String>()
        val clients = ArrayList<BillingClient>()
    }

    companion object {
        private val stores = WeakHashMap<Context, Store>()

        private fun storeOf(context: Context): Store = synchronized(stores) {
            stores.getOrPut(context.applicationContext ?: context) { Store() }
        }

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)

        /** For tests only: puts a product on sale in the store of this application. */
        @JvmStatic
        fun addSkuDetails(context: Context, skuDetails: SkuDetails) {
            val store = storeOf(context)
            synchronized(store) { store.skuDetails.add(skuDetails) }
        }

        /**
         * For tests only: records that the user bought a product of the given type, as when a
         * purchase screen is completed, and tells every connected client of this application.
         */
        @JvmStatic
        @JvmOverloads
        fun recordPurchase(context: Context, purchase: Purchase, skuType: String = SkuType.SUBS) {
            val store = storeOf(context)
            val clients = synchronized(store) {
                store.purchases.add(purchase)
                store.purchaseTypes.add(skuType)
                ArrayList(store.clients)
            }
            for (client in clients) {
                client.mainHandler.post {
                    client.listener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.OK), mutableListOf(purchase))
                }
            }
        }
    }
}
