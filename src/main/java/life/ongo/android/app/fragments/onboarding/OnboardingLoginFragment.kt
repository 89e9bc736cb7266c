/*
 * Shows the email and password sign-in screen and runs the login request. onCreateView inflates
 * the binding, takes authUtil from the application component, and builds the clickable footer and
 * disclaimer texts. refreshContent registers this fragment as a text watcher on both inputs and
 * sets their verifiers. onInputChanged decides whether the primary button is enabled. A click goes
 * through onLoginClicked to onLoginSelected on a background dispatcher, which either opens
 * MainActivity or hands the failure code to onLoginError, and switches back to the main dispatcher
 * for every view change.
 */
package life.ongo.android.app.fragments.onboarding

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.r_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.material.x
import androidx.core.text.bold
import androidx.core.text.color
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import api.service.LoginBody
import io.intercom.android.sdk.homescreen.b_2
import ui.binding.OnboardingLoginBinding
import app.factory.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.MainActivity
import life.ongo.android.app.models.local.auth.OGLoginResponseCode
import life.ongo.android.app.utils.AuthUtil
import logging.ErrorLogger
import textutils.prepareSpans
import validation.Verifiers

class OnboardingLoginFragment : OnboardingBaseFragment() {
  /**
   * Set only in onCreateView, and every other method reads it, so calling them before the view
   * exists throws UninitializedPropertyAccessException.
   */
  lateinit var binding: OnboardingLoginBinding

  lateinit var authUtil: AuthUtil

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(
      inflater,
      app.ongo.client.android.R.layout.fragment_onboarding_login,
      container,
      false
    )
    // The cast throws ClassCastException if the application component is not an AppComponent.
    authUtil = (OGApplication.component as AppComponent).authUtilProvider.get()
    (activity as? AppCompatActivity)?.supportActionBar?.show()

    // The hint text opens the forgot-password screen.
    binding.hintText.setOnClickListener(b_2(this, 2))
    binding.primaryButton.setOnClickListener { onLoginClicked() }

    val colorSecondaryButtonActiveText =
      requireContext().getColor(app.ongo.client.android.R.color.colorPrimaryAction)

    val registerTextPart1 = getString(app.ongo.client.android.R.string.onboarding_login_register_title)
    val registerTextPart2 = getString(app.ongo.client.android.R.string.onboarding_login_register_cta)

    // Builds the footer as the bold title, a space, then the call to action in the primary action
    // colour.
    val footerText =
      SpannableStringBuilder().bold { append(registerTextPart1) }.append(" ").color(colorSecondaryButtonActiveText) {
        append(registerTextPart2)
      }
    binding.footerText.text = footerText
    // The whole footer view is clickable, not just the coloured part.
    binding.footerText.setOnClickListener {
      findNavController().navigate(OnboardingLoginFragmentDirections.actionLoginToCreateAccount())
    }

    val tosText = getString(app.ongo.client.android.R.string.onboarding_tos)
    val ppText = getString(app.ongo.client.android.R.string.onboarding_pp)

    val disclaimerText =
      getString(app.ongo.client.android.R.string.onboarding_login_disclaimer, tosText, ppText)
    // indexOf finds the first match, so the span covers the first place the text appears. For
    // example, terms text of length 5 found at 20 gives the range 20 to 25, end exclusive.
    val tosStart = disclaimerText.indexOf(tosText)
    val tosEnd = tosStart + tosText.length
    val ppStart = disclaimerText.indexOf(ppText)
    val ppEnd = ppStart + ppText.length

    val annotatedText = SpannableStringBuilder(disclaimerText)
    // Each link gets a URLSpan and a bold StyleSpan over the same range, and EXCLUSIVE_EXCLUSIVE
    // keeps text inserted at either edge unstyled.
    annotatedText.setSpan(URLSpan("https://api.service.example/tos"), tosStart, tosEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    annotatedText.setSpan(StyleSpan(android.graphics.Typeface.BOLD), tosStart, tosEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    annotatedText.setSpan(URLSpan("https://api.service.example/privacy"), ppStart, ppEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    annotatedText.setSpan(StyleSpan(android.graphics.Typeface.BOLD), ppStart, ppEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    prepareSpans(annotatedText)

    binding.descriptionText.text = annotatedText
    // Without this movement method the URLSpans show but do not respond to taps.
    binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()

    updatePoweredByLogo(binding.onboardingLoginPoweredByOngo, null)

    return binding.root
  }

  override fun refreshContent() {
    val emailErrorDescription =
      getString(app.ongo.client.android.R.string.onboarding_create_account_error_email)
    val passwordErrorDescription =
      getString(app.ongo.client.android.R.string.onboarding_create_account_error_empty)

    binding.emailInput.editText.addTextChangedListener(this)
    binding.emailInput.errorDescription = emailErrorDescription
    binding.emailInput.setVerifier(Verifiers.EMAIL)

    binding.passwordInput.editText.addTextChangedListener(this)
    binding.passwordInput.errorDescription = passwordErrorDescription
    binding.passwordInput.setVerifier(Verifiers.PASSWORD)
    // The keyboard's Go action in the password field clicks the primary button, so it reaches
    // onLoginClicked through the same path as a tap.
    binding.passwordInput.editText.setOnEditorActionListener(SubmitEditorActionListener(binding))
  }
  override fun onInputChanged() {
    val email = binding.emailInput.editText.text.toString()
    // A null text falls back to an empty string, which then counts as a missing password.
    val password = binding.passwordInput.editText.text?.toString() ?: ""

    val hasEmail = email.isNotBlank()
    // The && means e_2.h0 is only called for a non-blank email.
    val validEmail = hasEmail && e_2.h0(email)
    val validPassword = password.isNotBlank()

    val valid = validEmail && validPassword

    // Only the first failing check is reported, in this order: missing email, then invalid email,
    // then missing password. With both fields blank, only the missing-email case fires, and when
    // all checks pass nothing is sent.
    when {
      !hasEmail -> x.D("login-user-error-missing-email", null)
      !validEmail -> x.D("login-user-error-invalid-email", null)
      !validPassword -> x.D("login-user-error-missing-password", null)
    }

    binding.primaryButton.isEnabled = valid
  }

  fun onLoginClicked() {
    // Both fields are read on the main thread before launching, so the coroutine works on these
    // values rather than live views.
    val email = binding.emailInput.editText.text.toString()
    val password = binding.passwordInput.editText.text.toString()

    // Work runs on Dispatchers.Default, so any view access inside must go through
    // withContext(Dispatchers.Main.immediate), as the two blocks below do.
    r_2.t(this).launch(Dispatchers.Default) {
      onLoginSelected(email, password)
    }
  }

  private suspend fun onLoginSelected(email: String, password: String) {
    // Shows the loading bar and re-runs onInputChanged on the main thread before the network call.
    withContext(Dispatchers.Main.immediate) {
      binding.loadingBar.visibility = View.VISIBLE
      onInputChanged()
    }

    // The login call runs in the Default dispatcher context, outside the main thread.
    val result = authUtil.login(LoginBody(email, password))

    if (result == OGLoginResponseCode.SUCCESS) {
      ErrorLogger.log("Logged in!")
      // If the fragment has lost its context by the time login returns, nothing is started.
      // Finishing the hosting activity keeps Back from returning to this screen.
      context?.let {
        startActivity(Intent(it, MainActivity::class.java))
        activity?.finish()
      }
    } else {
      // Every code other than SUCCESS ends here.
      onLoginError(result)
    }
  }

  private suspend fun onLoginError(result: OGLoginResponseCode) {
    ErrorLogger.logError("Error logging in!")
    // The alert's title and message resources come from the failing response code.
    showOnboardingAlert(
      context,
      result.titleStrRes,
      result.messageStrRes)
    // This same call is made for every failure code, not only wrong passwords.
    x.D("login-user-error-invalid-password", null)

    // Hides the loading bar and recomputes the button state on the main thread, so the user can
    // retry.
    withContext(Dispatchers.Main.immediate) {
      binding.loadingBar.visibility = View.GONE
      onInputChanged()
    }
  }
  override fun onResume() {
    super.onResume()
    // Runs on every resume, including returns from the background.
    x.E("login", null)
  }

}
