package providers

import api.service.HomeApi
import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.viewmodels.MacroCalculatorViewModel

/**
 * The component's factory for the macro calculator's view model.
 */
class MacroCalculatorViewModelFactory(private val homeApiProvider: Provider<HomeApi>) : Factory<MacroCalculatorViewModel> {
    override fun get(): MacroCalculatorViewModel = MacroCalculatorViewModel(homeApiProvider.get())
}
