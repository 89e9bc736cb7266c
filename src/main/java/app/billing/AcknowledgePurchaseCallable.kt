/*
 * Acknowledges a purchase through the billing client's service when run as a Callable, and reports
 * the outcome through the holder's deferred rather than the return value, which is always null.
 * The request sends the package name, the purchase token and a bundle carrying the library
 * version. The response code and debug message are read from the returned bundle into a result
 * object. Any exception while calling the service completes the deferred with a fixed failure
 * result instead.
 */
package app.billing

import android.os.Bundle
import com.android.billingclient.api.b_2
import com.android.billingclient.api.e_2
import com.google.android.gms.internal.play_billing.c_2
import java.util.concurrent.Callable

class AcknowledgePurchaseCallable : Callable<Any?> {
    @JvmField val billingClient: b_2
    @JvmField val params: AcknowledgeParams
    @JvmField val listener: BillingResultHandler

    /**
     * The listener is stored under its handler type, and call() casts it back to the holder to
     * reach the deferred.
     */
    constructor(client: b_2, params: AcknowledgeParams, listener: BillingDeferredHolder) {
        this.billingClient = client
        this.params = params
        this.listener = listener
    }

    override fun call(): Any? {
        val client = this.billingClient
        val acknowledgeParams = this.params
        val handler = this.listener
        val responseBundle: Bundle = try {
            val service = client.f
            val packageName: String = client.e.packageName
            val purchaseToken: String = acknowledgeParams.purchaseToken
            val libraryVersion: String = client.b
            val cachedCode: Int = c_2.a
            val bundle = Bundle()
            bundle.putString("playBillingLibraryVersion", libraryVersion)
            service.R(packageName, purchaseToken, bundle)
        }
        catch(exception: Exception) {
            // The failure path completes the deferred and returns early, so the response bundle is
            // parsed only after a successful service call.
            c_2.h("BillingClient", "Error acknowledge purchase!", exception)
            val failure = com.android.billingclient.api.h_2.k
            (handler as BillingDeferredHolder).deferred.s0(failure)
            return null
        }
        // Both values are extracted from the response bundle under the "BillingClient" log tag.
        val responseCode: Int = c_2.a(responseBundle, "BillingClient")
        val debugMessage: String = c_2.d(responseBundle, "BillingClient")
        val result = e_2()
        result.a = responseCode
        result.b = debugMessage
        (handler as BillingDeferredHolder).deferred.s0(result)
        return null
    }
}
