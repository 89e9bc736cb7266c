/*
 * Builds the sign-up screen. It wires four text fields and a disclaimer checkbox to a
 * call-to-action button, and submits the form through AuthUtil. Each edit or checkbox change runs
 * onInputChanged, which enables the button only when every e_2 check on the field texts passes and
 * the box is checked. A tap launches a coroutine that re-checks the form, asks whether the email
 * is free, then sends the sign-up request. The loading view stays shown until a failure path hides
 * it or MainActivity replaces this screen. refreshContent must run before typing can update the
 * button, because it is what attaches the text watcher.
 */
package life.ongo.android.app.fragments.onboarding

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.e_2
import androidx.compose.material.x
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.MainActivity
import life.ongo.android.app.utils.AuthUtil
import app.ongo.client.android.R
import api.service.SignupBody
import ui.binding.AbstractOnboardingCreateAccountBinding
import logging.ErrorLogger
import textutils.prepareSpans
import validation.InputVerifier.AlphaNumericTextVerifier
import validation.InputVerifier.EmailTextVerifier
import validation.InputVerifier.PasswordTextVerifier

class OnboardingCreateAccountFragment : OnboardingBaseFragment() {

    // region Attributes

    // binding

    lateinit var binding: AbstractOnboardingCreateAccountBinding


    // services

    private lateinit var authUtil: AuthUtil


    // data

    private val errorMessages = listOf(
        Pair(R.string.onboarding_create_account_dialog_form_invalid_title, R.string.onboarding_create_account_dialog_form_invalid_desc),
        Pair(R.string.onboarding_create_account_dialog_email_unavailable_title, R.string.onboarding_create_account_dialog_email_unavailable_desc),
        Pair(R.string.onboarding_create_account_dialog_error_title, R.string.onboarding_create_account_dialog_error_desc)
    )

    // endregion


    // region Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        // data binding
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_create_account, container, false)

        // services
        authUtil = OGApplication.AppComponentProvider.getComponent().authUtilProvider.get()

        // cta button
        binding.ctaButton.setOnClickListener { onCreateAccountSelected() }

        // disclaimer clickable
        val tos = getString(R.string.onboarding_tos)
        // The disclaimer string must contain both link texts. If one is missing, indexOf returns
        // -1 and setSpan fails on the negative start.
        val pp = getString(R.string.onboarding_pp)
        val disclaimer = getString(R.string.onboarding_disclaimer, tos, pp)
        val tosStart = disclaimer.indexOf(tos)
        val tosEnd = tosStart + tos.length
        val ppStart = disclaimer.indexOf(pp)
        val ppEnd = ppStart + pp.length
        val spannableString = SpannableStringBuilder(disclaimer)
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the span.
        spannableString.setSpan(URLSpan("https://api.service.example/tos"), tosStart, tosEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), tosStart, tosEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(URLSpan("https://api.service.example/privacy"), ppStart, ppEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), ppStart, ppEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        prepareSpans(spannableString)
        binding.disclaimerCheckBox.text = spannableString
        // Without LinkMovementMethod, the URLSpans would be drawn but taps would not open them.
        binding.disclaimerCheckBox.movementMethod = LinkMovementMethod.getInstance()
        // Toggling the box re-runs the button check, because checking the box is one of the
        // conditions.
        binding.disclaimerCheckBox.setOnCheckedChangeListener { buttonView, isChecked -> onInputChanged() }

        // "powered by" logo
        updatePoweredByLogo(binding.onboardingCreateAccountPoweredByOngo, null)

        return binding.root
    }


    /**
     * Registers the fragment itself as the text watcher on each field, so every edit ends in
     * onInputChanged. The verifier and error text are set for each field.
     */
    override fun refreshContent() {
        val emptyError = getString(R.string.onboarding_create_account_error_empty)
        val emailError = getString(R.string.onboarding_create_account_error_email)
        val passwordError = getString(R.string.onboarding_create_account_error_password)

        binding.firstNameField.editText.addTextChangedListener(this)
        binding.firstNameField.setVerifier(AlphaNumericTextVerifier)
        binding.firstNameField.errorDescription = emptyError

        binding.lastNameField.editText.addTextChangedListener(this)
        binding.lastNameField.setVerifier(AlphaNumericTextVerifier)
        binding.lastNameField.errorDescription = emptyError

        binding.emailField.editText.addTextChangedListener(this)
        binding.emailField.setVerifier(EmailTextVerifier)
        binding.emailField.errorDescription = emailError

        binding.passwordField.editText.addTextChangedListener(this)
        binding.passwordField.setVerifier(PasswordTextVerifier)
        binding.passwordField.errorDescription = passwordError
    }


    /**
     * Called on every edit, checkbox change and loading toggle, so the button always reflects the
     * current field contents.
     */
    override fun onInputChanged() {
        val firstEntry = binding.firstNameField.editText.text.toString()
        val lastEntry = binding.lastNameField.editText.text.toString()
        val emailEntry = binding.emailField.editText.text.toString()
        val passwordEntry = binding.passwordField.editText.text.toString()
        val disclaimerEntry = binding.disclaimerCheckBox.isChecked

        binding.ctaButton.isEnabled = e_2.j0(firstEntry)
                && e_2.j0(lastEntry)
                && e_2.h0(emailEntry)
                && e_2.i0(passwordEntry)
                && disclaimerEntry
    }


    override fun onResume() {
        super.onResume()

        // The safe cast leaves a host that is not an AppCompatActivity untouched.
        val appCompatActivity = activity as? AppCompatActivity
        appCompatActivity?.supportActionBar?.hide()

        x.E("signup", null)
    }

    // endregion


    // region User interaction

    private suspend fun showErrorDialog(index: Int) {
        // An index outside 0..2 throws.
        val messageInfo = errorMessages[index]
        showOnboardingAlert(context, messageInfo.first, messageInfo.second)
    }

    fun onCreateAccountSelected() {
        // Runs on the IO dispatcher so the two network calls stay off the main thread.
        // lifecycleScope cancels the work when the fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            setLoading(true)

            val firstName = binding.firstNameField.editText.text.toString()
            val lastName = binding.lastNameField.editText.text.toString()
            val emailEntry = binding.emailField.editText.text.toString()
            val passwordEntry = binding.passwordField.editText.text.toString()
            val disclaimerEntry = binding.disclaimerCheckBox.isChecked

            // form verification
            val areFieldsValid =
                firstName.isNotBlank() &&
                        lastName.isNotBlank() &&
                        e_2.h0(emailEntry) &&
                        e_2.i0(passwordEntry) &&
                        disclaimerEntry
            // Each failure path shows its dialog and then hides the loading view, so the form can
            // be used again.
            if (!areFieldsValid) {
                showErrorDialog(0)
                setLoading(false)
                return@launch
            }

            // check email verification
            val isEmailAvailable = authUtil.checkEmailAvailability(emailEntry)
            // The email is checked before signing up, so a taken address gets its own dialog
            // (index 1) instead of the general error.
            if (!isEmailAvailable) {
                showErrorDialog(1)
                setLoading(false)
                return@launch
            }

            // signup request
            val signupRequest = SignupBody(firstName, lastName, emailEntry, passwordEntry)
            val signupSuccess = authUtil.signup(signupRequest)
            // On success the loading view is left visible. The activity is finished right after
            // MainActivity starts.
            if (signupSuccess) {
                x.D("signup-success", null)

                ErrorLogger.info("Account created!")
                startActivity(Intent(context, MainActivity::class.java))
                activity?.finish()
            } else {
                onSignupError()
            }
        }
    }


    /**
     * Logs the failure, shows the general error dialog (index 2) and hides the loading view.
     */
    private suspend fun onSignupError() {
        x.D("signup-error", mapOf(Pair("error", "Error creating account!")))

        ErrorLogger.error("Error creating account!")
        showErrorDialog(2)

        setLoading(false)
    }

    // endregion


    // region Helpers

    // shows or hides the loading view on the main thread and refreshes the cta button state
    private suspend fun setLoading(isLoading: Boolean) {
        // Main.immediate runs the block at once when the caller is already on the main thread.
        // Otherwise it dispatches there, which the view changes require.
        withContext(Dispatchers.Main.immediate) {
            binding.loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
            onInputChanged()
        }
    }

    // endregion
}
