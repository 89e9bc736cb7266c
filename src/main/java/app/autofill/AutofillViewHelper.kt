/*
 * Looks up the system autofill manager for a view, throwing at construction if none exists, and
 * marks the view important for autofill.
 */
package app.autofill

import android.view.View
import android.view.autofill.AutofillManager

class AutofillViewHelper(val view: View) {

    val autofillManager: AutofillManager = view.context.getSystemService(AutofillManager::class.java)
        ?: throw IllegalStateException("Autofill service could not be located.")

    init {
        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }
}
