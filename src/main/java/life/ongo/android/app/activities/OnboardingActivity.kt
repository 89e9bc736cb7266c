package life.ongo.android.app.activities

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

/**
 * Hosts the onboarding graph: landing, log in, create an account, reset the password and account
 * setup. Logging out returns here; with ACCOUNT_SETUP it opens at account setup, in place of the
 * landing.
 */
class OnboardingActivity : RouteableActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.nav_onboarding)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
            if (intent.getBooleanExtra(ACCOUNT_SETUP, false)) {
                val options = NavOptions.Builder().setPopUpTo(R.id.onboardingLandingFragment, true).build()
                host.navController.navigate(R.id.accountSetupExperienceFragment, null, options)
            }
        }
    }

    companion object {
        const val ACCOUNT_SETUP = "accountSetup"
    }
}
