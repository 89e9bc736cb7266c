package life.ongo.android.app.activities

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

/**
 * Hosts the onboarding graph: landing, log in, create an account, reset the password and account
 * setup. Logging out returns here.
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
                .commit()
        }
    }
}
