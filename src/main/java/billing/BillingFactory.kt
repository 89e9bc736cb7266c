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
class BillingFactory(private val contextProvider: Provider<Context>, private val kind: Int) : Factory<Any> {
    override fun get(): Any = when (kind) {
        0 -> OGSupportUtil(contextProvider.get())
        else -> PaymentViewModel(OGApplication.ogComponent.paymentManagerProvider.get())
    }
}
