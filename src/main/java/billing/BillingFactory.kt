package billing

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.OGApplication
import life.ongo.android.app.utils.support.OGSupportUtil
import life.ongo.android.app.viewmodels.PaymentViewModel

/**
 * The component's factory for the support helper (kind 0) and the paywall's view model (kind 1).
 */
class BillingFactory<T>(private val contextProvider: Provider<Context>, private val kind: Int) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = build() as T

    private fun build(): Any = when (kind) {
        0 -> OGSupportUtil(contextProvider.get())
        else -> PaymentViewModel(OGApplication.ogComponent.paymentManagerProvider.get())
    }
}
