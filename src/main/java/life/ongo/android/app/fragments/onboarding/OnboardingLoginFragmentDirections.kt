/*
 * Provides the login screen's one navigation action, to account creation. The class cannot be
 * instantiated, and its companion builds argument-free action directions.
 */
package life.ongo.android.app.fragments.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

/**
 * The login screen's action to the sign-up screen.
 */
class OnboardingLoginFragmentDirections private constructor() {
    companion object {
        fun actionLoginToCreateAccount(): NavDirections =
            ActionOnlyNavDirections(R.id.action_login_to_createAccount)
    }
}
