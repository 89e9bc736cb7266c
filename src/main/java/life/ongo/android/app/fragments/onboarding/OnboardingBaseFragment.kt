/*
 * Base for onboarding screens. It routes the system back press to an overridable goBack that pops
 * the navigation stack and calls refreshContent on every resume. As a TextWatcher it forwards only
 * finished edits to onInputChanged. onCreate and the watcher callbacks are final, so subclasses
 * plug in through the abstract hooks. A companion helper shows a one-button alert from a
 * coroutine.
 */
package life.ongo.android.app.fragments.onboarding

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ongo.client.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import logging.ErrorLogger

abstract class OnboardingBaseFragment : Fragment(), TextWatcher {
    // Picks the "powered by" logo variant with the better contrast against the background
    fun updatePoweredByLogo(view: ImageView, backgroundColor: Int?) {
        // Falls back to the application context when the fragment is not attached.
        val context = context ?: OGApplication.getAppContext()
        val bgColor = backgroundColor ?: ContextCompat.getColor(context, R.color.onboardingBackground)
        val primary = ContextCompat.getColor(context, R.color.poweredByOngo)
        val primaryDark = ContextCompat.getColor(context, R.color.poweredByOngo_dark)
        view.setImageResource(
            if (ColorUtils.calculateContrast(primary, bgColor) > ColorUtils.calculateContrast(primaryDark, bgColor)) {
                R.drawable.powered_by_ongo
            } else {
                R.drawable.powered_by_ongo_dark
            }
        )
    }

    abstract fun refreshContent()

    abstract fun onInputChanged()

    open fun goBack() {
        findNavController().popBackStack()
    }

    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        (activity as ComponentActivity?)?.onBackPressedDispatcher?.let {
            // With the fragment as lifecycle owner, the callback is active only while the fragment
            // is at least started and is removed when it is destroyed.
            it.addCallback(this) {
                goBack()
            }
        } ?: let {
            ErrorLogger.log("Unable to retrieve onBackPressedDispatcher")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the back stack.
        refreshContent()
    }

    final override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    final override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * The only watcher callback that does work: one onInputChanged call per completed edit.
     */
    final override fun afterTextChanged(s: Editable) {
        onInputChanged()
    }

    companion object {
        @JvmStatic
        suspend fun showOnboardingAlert(context: Context?, @StringRes title: Int, @StringRes message: Int) {
            // With no context, nothing is shown.
            if (context == null) return

            // Main.immediate skips the redispatch when the caller is already on the main thread.
            withContext(Dispatchers.Main.immediate) {
                AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setNeutralButton(R.string.ok, { dialog, _ -> dialog.dismiss() })
                    .create()
                    .show()
            }
        }
    }
}
