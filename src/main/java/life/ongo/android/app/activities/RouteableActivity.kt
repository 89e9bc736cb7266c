package life.ongo.android.app.activities

import androidx.appcompat.app.AppCompatActivity
import life.ongo.android.app.navigation.AppDestination

/**
 * An activity that can host the in-app review prompt (ReviewManager.reviewApp), and from which
 * the developer settings start a session.
 */
abstract class RouteableActivity : AppCompatActivity() {
    fun launchSession(sessionId: String, groupId: String, showSummary: Boolean, destination: AppDestination) {
        startActivity(SessionActivity.createIntent(this, sessionId, isMarkAsCompleted = showSummary))
    }
}
