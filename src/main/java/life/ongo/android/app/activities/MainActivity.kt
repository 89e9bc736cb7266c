package life.ongo.android.app.activities

import android.content.Intent
import android.os.Bundle
import app.dispatch.FragmentCallback
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.local.auth.OGAuthState
import life.ongo.android.app.utils.AuthUtil

/**
 * The launcher. It waits for the silent login that the application starts at launch, then opens
 * the main screen when a user is logged in, account setup when the account has no goal yet, and
 * onboarding when nobody is. Login and sign-up end here too.
 */
class MainActivity : RouteableActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AuthUtil.authState.observe(this, FragmentCallback(this, 4))
    }

    companion object {
        /** INITIALIZING and BUSY wait for the login to finish; the other two states leave. */
        fun updateAuthState(activity: MainActivity, state: OGAuthState?) {
            val next = when (state) {
                OGAuthState.LOGGED_IN -> OGActivity::class.java
                OGAuthState.LOGGED_OUT -> OnboardingActivity::class.java
                else -> return
            }
            val intent = Intent(activity, next).putExtras(activity.intent)
            // An account without a goal, as a new one is, goes through account setup first.
            if (state == OGAuthState.LOGGED_IN && OGCommunityManager.currentMember?.goal == null) {
                intent.setClass(activity, OnboardingActivity::class.java).putExtra(OnboardingActivity.ACCOUNT_SETUP, true)
            }
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
