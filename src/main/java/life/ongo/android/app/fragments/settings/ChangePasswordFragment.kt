/*
 * Lets the user change their password from a two-field form. refreshContent registers the fragment
 * as the text watcher on both fields and binds the submit button to onChangePasswordSelected.
 * onInputChanged then re-evaluates after each edit whether submit is enabled. Submission runs in a
 * coroutine on the IO dispatcher, calls authUtil.changePassword, and switches to the main thread
 * for the spinner, toast and navigation. binding and authUtil are lateinit and set in
 * onCreateView, so touching them earlier throws UninitializedPropertyAccessException.
 */
package life.ongo.android.app.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.animation.core.m_2
import androidx.compose.animation.core.r_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.material.x
import androidx.databinding.DataBindingUtil
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import api.service.PasswordChange
import app.factory.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.fragments.onboarding.OnboardingBaseFragment
import life.ongo.android.app.utils.AuthUtil
import ui.binding.ChangePasswordBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangePasswordFragment : OnboardingBaseFragment() {
    private lateinit var binding: ChangePasswordBinding
    lateinit var authUtil: AuthUtil

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_change_password,
            container,
            false
        )
        // The cast throws ClassCastException if the application component is not an AppComponent.
        authUtil = (OGApplication.getComponent() as AppComponent).authUtilProvider.get()
        updatePoweredByLogo(binding.onboardingChangePasswordPoweredByOngo, null)
        return binding.root
    }

    override fun refreshContent() {
        binding.currentPasswordInput.editText.addTextChangedListener(this)
        binding.newPasswordInput.editText.addTextChangedListener(this)
        binding.submitButton.setOnClickListener { onChangePasswordSelected() }
    }

    override fun onInputChanged() {
        val currentPassword = binding.currentPasswordInput.editText.text.toString()
        val newPassword = binding.newPasswordInput.editText.text.toString()
        // Also called from setLoading, so the button state is recomputed whenever the spinner is
        // shown or hidden.
        binding.submitButton.isEnabled = e_2.j0(currentPassword) && e_2.i0(newPassword)
    }

    fun onChangePasswordSelected() {
        // IO keeps changePassword off the main thread, and every UI change below goes through
        // withContext(Dispatchers.Main.immediate).
        r_2.t(this).launch(Dispatchers.IO) {
            setLoading(true)

            val currentPassword = binding.currentPasswordInput.editText.text.toString()
            val newPassword = binding.newPasswordInput.editText.text.toString()

            // The inputs are checked again at submit time, and a failure shows errorMessages[0],
            // the missing-input title and text.
            if (currentPassword.isBlank() || !e_2.i0(newPassword)) {
                x.D("change-password-user-error", null)
                showErrorDialog(0)
                setLoading(false)
                return@launch
            }

            val result = authUtil.changePassword(PasswordChange(currentPassword, newPassword))

            // A false result from changePassword shows errorMessages[1], the generic error pair,
            // and leaves the form open.
            if (!result) {
                x.D("change-password-fail", null)
                showErrorDialog(1)
                setLoading(false)
                return@launch
            }

            // The toast and navigation need the main thread, and immediate runs the block without
            // re-dispatching when already on it.
            withContext(Dispatchers.Main.immediate) {
                x.D("change-password-success", null)
                Toast.makeText(requireContext(), R.string.settings_change_pwd_successful, Toast.LENGTH_LONG).show()
                m_2.C(this@ChangePasswordFragment).navigateUp()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        x.E("change-password", null)
    }

    private suspend fun showErrorDialog(identifier: Int) {
        // identifier indexes errorMessages, so only 0 and 1 are valid, and any other value throws
        // IndexOutOfBoundsException.
        val (title, message) = errorMessages[identifier]
        showOnboardingAlert(context, title, message)
    }

    private suspend fun setLoading(isLoading: Boolean) = withContext(Dispatchers.Main.immediate) {
        binding.progressIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        onInputChanged()
    }

    /**
     * Each pair is a title and a message string resource, and the list order defines the
     * identifiers used by showErrorDialog.
     */
    private val errorMessages = listOf(
        R.string.settings_change_pwd_dialog_missing_title to R.string.settings_change_pwd_dialog_missing_desc,
        R.string.settings_change_pwd_dialog_error_title to R.string.settings_change_pwd_dialog_error_desc,
    )
}
