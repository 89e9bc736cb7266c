/*
 * Hosts the session navigation graph and picks its entry point from the launching intent's extras.
 * A completed session jumps to the summary screen. Otherwise the graph starts at its own start
 * destination, with the session id and expert flag as arguments. createIntent builds such an
 * intent, and the screen is kept awake from onCreate until onDestroy.
 */
package life.ongo.android.app.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

class SessionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_session)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        supportActionBar?.hide()

        // Missing extras fall back to an empty id and false. isMarkAsCompleted stays nullable, and
        // when that extra is absent neither branch below sets a graph.
        val sessionId = intent?.getStringExtra("sessionId") ?: ""
        val isExpert = intent?.getBooleanExtra("isExpert", false) ?: false
        val isMarkAsCompleted = intent?.extras?.getBoolean("isMarkAsCompleted")

        // In this branch the graph is set without arguments and the summary is pushed on top of
        // its start destination. The summary receives the id under "sessionCompleteId" rather than
        // "sessionId".
        if(isMarkAsCompleted == true) {
            val navGraphId = R.xml.session
            val navController = findNavController(R.id.sessionNavGraphContainer)
            val navGraph = navController.navInflater.inflate(navGraphId)
            navController.graph = navGraph
            val associatedArgs = Bundle().apply {
                putString("sessionCompleteId", sessionId)
            }
            navController.navigate(R.id.sessionSummary, associatedArgs)
        }else if((isMarkAsCompleted == false)) {
            val navGraphId = R.xml.session
            val navController = findNavController(R.id.sessionNavGraphContainer)
            val navGraph = navController.navInflater.inflate(navGraphId)
            val associatedArgs = Bundle().apply {
                putString("sessionId", sessionId)
                putBoolean("isExpert", isExpert)
            }
            // Passing the arguments to setGraph hands sessionId and isExpert to the start
            // destination.
            navController.setGraph(navGraph, associatedArgs)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    companion object {
        fun createIntent(context: Context, sessionId: String, isExpert: Boolean = false, isMarkAsCompleted: Boolean = false): Intent {
            val intent = Intent(context, SessionActivity::class.java)
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("isExpert", isExpert)
            intent.putExtra("isMarkAsCompleted", isMarkAsCompleted)
            // SINGLE_TOP reuses this activity if it is already on top instead of stacking a copy.
            // onNewIntent is not overridden, so the navigation setup in onCreate does not rerun
            // for the new intent.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }
}
