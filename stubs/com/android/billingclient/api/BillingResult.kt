// Stand-in for Google Play Billing (com.android.billingclient): the result of a billing call.
package com.android.billingclient.api

class BillingResult private constructor(val responseCode: Int, val debugMessage: String) {

    override fun toString(): String = "BillingResult(responseCode=$responseCode, debugMessage=$debugMessage)"

    class Builder internal constructor() {
        private var responseCode = BillingClient.BillingResponseCode.OK
        private var debugMessage = ""

        fun setResponseCode(responseCode: Int): Builder = apply { this.responseCode = responseCode }

        fun setDebugMessage(debugMessage: String): Builder = apply { this.debugMessage = debugMessage }

        fun build(): BillingResult = BillingResult(responseCode, debugMessage)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()

        /**
         * A shortcut this stub adds. Play Billing's BillingResult is built only through
         * newBuilder.
         */
        internal fun of(responseCode: Int, debugMessage: String = ""): BillingResult =
            newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build()
    }
}
