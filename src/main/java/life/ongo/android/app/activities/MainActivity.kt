package life.ongo.android.app.activities

import android.content.Intent
import android.os.Bundle
import app.dispatch.FragmentCallback
import life.ongo.android.app.models.local.auth.OGAuthState
import life.ongo.android.app.navigation.AppDestination
import life.ongo.android.app.utils.AuthUtil

/**
 * The launcher. It waits for the silent login that the application starts at launch, then opens
 * the main screen when a user is logged in and onboarding when nobody is. Login and sign-up end
 * here too, and the developer settings start sessions through it.
 */
class MainActivity : RouteableActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AuthUtil.authState.observe(this, FragmentCallback(this, 4))
    }

    fun launchSession(sessionId: String, groupId: String, showSummary: Boolean, destination: AppDestination) {
        startActivity(SessionActivity.createIntent(this, sessionId, isMarkAsCompleted = showSummary))
    }

    companion object {
        /** INITIALIZING and BUSY wait for the login to finish; the other two states leave. */
        fun updateAuthState(activity: MainActivity, state: OGAuthState?) {
            val next = when (state) {
                OGAuthState.LOGGED_IN -> OGActivity::class.java
                OGAuthState.LOGGED_OUT -> OnboardingActivity::class.java
                else -> return
            }
            activity.startActivity(Intent(activity, next).putExtras(activity.intent))
            activity.finish()
        }
    }
}
