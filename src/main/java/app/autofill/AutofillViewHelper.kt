package app.autofill

import android.view.View
import android.view.autofill.AutofillManager

import androidx.compose.ui.platform.y1_2

class AutofillViewHelper(val view: View, val autofillTree: AutofillTree) : AutofillTreeHost {

    /**
     * Construction fails with IllegalStateException when the system returns no AutofillManager.
     */
    val autofillManager: AutofillManager = view.context.getSystemService(AutofillManager::class.java)
        ?: throw IllegalStateException("Autofill service could not be located.")

    init {
        y1_2.c(view)
    }
}
