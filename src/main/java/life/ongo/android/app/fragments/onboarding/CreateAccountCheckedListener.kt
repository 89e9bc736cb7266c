/*
 * Forwards every check change to the create-account fragment's onInputChanged, ignoring the button
 * and its new state.
 */
package life.ongo.android.app.fragments.onboarding

import android.widget.CompoundButton

class CreateAccountCheckedListener(val fragment: OnboardingCreateAccountFragment) :
  CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
    fragment.onInputChanged()
  }
}
