/*
 * Builds a new PaymentViewModel on each get call, passing it whatever payment manager the injected
 * provider supplies at that moment.
 */
package purchases

import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.managers.OGPaymentManager
import life.ongo.android.app.viewmodels.PaymentViewModel

/**
 * The component's factory for the paywall's view model.
 */
class PurchaseViewModelFactory(
    private val paymentManager: Provider<OGPaymentManager>
) : Factory<PaymentViewModel> {
    override fun get(): PaymentViewModel = PaymentViewModel(paymentManager.get())
}
