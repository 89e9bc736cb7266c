/*
 * Turns the keyboard's Go action in a login field into a click on the primary button. Any other
 * action returns false so the default handling still applies.
 */
package life.ongo.android.app.fragments.onboarding

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import ui.binding.OnboardingLoginBinding

class SubmitEditorActionListener(val binding: OnboardingLoginBinding) : TextView.OnEditorActionListener {
  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    var handled = false
    if (actionId == EditorInfo.IME_ACTION_GO) {
      binding.primaryButton.performClick()
      handled = true
    }
    return handled
  }
}
