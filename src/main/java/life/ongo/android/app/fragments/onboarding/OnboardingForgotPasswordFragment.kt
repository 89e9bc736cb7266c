/*
 * Runs a forgot-password screen: the action button calls onSubmitSelected, which reads the typed
 * email in a coroutine on Dispatchers.IO and either shows an alert chosen by index into
 * messageResIds or calls authUtil.resetPassword. A true result leads to onSubmitSuccessful, which
 * switches to the main thread, hides the form and turns the title into a tappable resend prompt
 * that calls resubmit. onCreateView must run first, because it assigns binding and injects
 * authUtil before any click can reach them.
 */
package life.ongo.android.app.fragments.onboarding

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.r_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.material.x
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import ui.binding.AbstractScrollFormBinding as FragmentOnboardingForgotPasswordBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.utils.AuthUtil

class OnboardingForgotPasswordFragment : OnboardingBaseFragment() {

  @Inject
  lateinit var authUtil: AuthUtil

  /**
   * Assigned only in onCreateView; any access before that throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var binding: FragmentOnboardingForgotPasswordBinding

  // Title and description of each alert dialog, looked up by index
  private val messageResIds =
      listOf(
          Pair(R.string.onboarding_forgot_password_dialog_missing_title,
              R.string.onboarding_forgot_password_dialog_missing_desc),
          Pair(R.string.onboarding_forgot_password_dialog_invalid_title,
              R.string.onboarding_forgot_password_dialog_invalid_desc),
          Pair(R.string.onboarding_forgot_password_dialog_error_title,
              R.string.onboarding_forgot_password_dialog_error_desc),
          Pair(R.string.onboarding_forgot_password_dialog_resent_title,
              R.string.onboarding_forgot_password_dialog_resent_desc)
      )

  companion object {
    // Index 0 selects the missing-info title and description pair.
    private const val DEFAULT_INDEX = 0

    // Looks up the title and description pair at index i and shows it on the caller's dispatcher;
    // valid indices are 0 to 3, and anything else throws IndexOutOfBoundsException.
    private suspend fun showErrorDialog(fragment: OnboardingForgotPasswordFragment, i: Int) {
      val pair = fragment.messageResIds[i]
      showOnboardingAlert(fragment.context, pair.first, pair.second)
    }

    fun onSubmitSelected(fragment: OnboardingForgotPasswordFragment) {
      r_2.t(fragment).launch(Dispatchers.IO) {
        val email = fragment.binding.inputField.editText.text.toString()
        val errorLogData = mapOf("email" to email)
        // Checks run in order, so input such as "   " stops at the blank branch with index 0 and
        // never reaches e_2.h0 or the reset call.
        when {
          email.isBlank() -> {
            showErrorDialog(fragment, DEFAULT_INDEX)
            x.D("forgot-password-user-error-missing-info", errorLogData)
          }
          !e_2.h0(email) -> {
            showErrorDialog(fragment, 1)
            x.D("forgot-password-user-error-invalid-email", errorLogData)
          }
          else -> {
            // The returned Boolean alone decides the outcome: true moves to the submitted state,
            // and false shows the error pair at index 2 and logs the failure.
            val success: Boolean = fragment.authUtil.resetPassword(email)
            if (success) {
              fragment.onSubmitSuccessful(email)
            } else {
              showErrorDialog(fragment, 2)
              x.D("forgot-password-fail", errorLogData)
            }
          }
        }
      }
    }
  }

  override fun onCreateView(
          inflater: LayoutInflater,
          container: ViewGroup?,
          savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment framework attaches the returned root view itself.
    binding = DataBindingUtil.inflate(
        inflater,
        R.layout.fragment_onboarding_forgot_password,
        container,
        false
    )
    // Injection happens before the click listener is set, so authUtil is ready before any submit
    // can run.
    OGApplication.component.inject(this)
    binding.actionButton.setOnClickListener { onSubmitSelected(this) }
    updatePoweredByLogo(binding.onboardingForgotPoweredByOngo, null)
    return binding.root
  }

  override fun refreshContent() {
    // The fragment itself is registered as the text watcher on the email field.
    binding.inputField.editText.addTextChangedListener(this)
  }

  override fun onInputChanged() {
    binding.actionButton.isEnabled =
        e_2.h0(binding.inputField.editText.text
            .toString())
  }

  override fun onResume() {
    super.onResume()
    x.E("forgot-password", null)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val spacer = binding.spacer
    // Posting defers the spacer change until the view has been laid out.
    spacer.post { spacer.updateSpace(Space.WEIGH(3f)) }
  }

  private suspend fun onSubmitSuccessful(email: String) {
    // Switches to the main thread because onSubmitSelected calls this from Dispatchers.IO, and
    // views may only be changed on the main thread.
    withContext(Dispatchers.Main) {
      binding.subtitleText.setText(R.string.onboarding_forgot_password_submitted_title)

      val context: Context = binding.root.context
      val colorPrimaryAction = ContextCompat.getColor(context, R.color.colorPrimaryAction)
      val subtitle = getString(R.string.onboarding_forgot_password_submitted_subtitle)
      val resubmit = getString(R.string.onboarding_forgot_password_resubmit)

      // The bold span covers the subtitle and the color span covers the resend text, with an
      // unstyled space between them.
      binding.titleText.text =
          SpannableStringBuilder()
              .append(subtitle, StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
              .append(" ")
              .append(resubmit, ForegroundColorSpan(colorPrimaryAction), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      // The listener is on the whole title view, so a tap anywhere on it resends to the same
      // email.
      binding.titleText.setOnClickListener { resubmit(email) }

      // With the field and button gone, the only way to send again is the title tap.
      binding.inputField.visibility = View.GONE
      binding.actionButton.visibility = View.GONE

      x.D("forgot-password-success", mapOf("email" to email))
    }
  }

  /**
   * Runs on Main; success shows the resent pair at index 3, and failure shows index 2 and logs the
   * same event as a failed first submit.
   */
  fun resubmit(email: String) {
    r_2.t(this).launch(Dispatchers.Main) {
      val success = authUtil.resetPassword(email)
      if (success) {
        showErrorDialog(this@OnboardingForgotPasswordFragment, 3)
      } else {
        showErrorDialog(this@OnboardingForgotPasswordFragment, 2)
        x.D("forgot-password-fail", mapOf("email" to email))
      }
    }
  }

}
