/*
 * Asks the home service for the macro calculator URL and, on any exception, logs it and returns
 * null instead of throwing.
 */
package life.ongo.android.app.viewmodels

import androidx.lifecycle.ViewModel
import api.service.HomeApi
import logging.ErrorLogger

class MacroCalculatorViewModel(
    private val homeService: HomeApi
) : ViewModel() {

    suspend fun getUrl(): String? {
        return try {
            homeService.getMacroCalculatorUrl().url
        } catch (ex: Exception) {
            ErrorLogger.log(ex)
            null
        }
    }
}
