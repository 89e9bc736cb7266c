package app.billing

/** Completes the holder's deferred with a fixed billing result. */
class BillingResultRunnable : Runnable {
    @JvmField val handler: BillingResultHandler

    constructor(handler: BillingDeferredHolder) {
        this.handler = handler
    }

    override fun run() {
        // Every run completes the deferred with the same fixed result.
        val result = com.android.billingclient.api.h_2.l
        (handler as BillingDeferredHolder).deferred.s0(result)
    }
}
