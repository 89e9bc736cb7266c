/*
 * Dialog click handler whose behaviour depends on the type code given at construction. Type 0
 * resumes a saved run-tracker workout, and any other type opens an attachment-options dialog for a
 * session summary media holder. The target is cast to whatever the chosen branch expects, so a
 * target that does not match its type throws ClassCastException on click.
 */
package life.ongo.android.app.activities

import ai.AttachmentOptionClickListener
import holders.SessionSummaryMediaViewHolder
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.services.android.OGRunTrackerService

class ActivityClickListener(private val context: Context, private val target: Any, private val type: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (type) {
            // Type 0 also needs the context to be an OGActivity. The saved workout goes to
            // OGRunTrackerService through the "savedWorkout" extra before either screen is opened.
            0 -> (context as OGActivity).run {
                val savedWorkout = target as RunTrackerPresenter
                ContextCompat.startForegroundService(this, Intent(this, OGRunTrackerService::class.java).apply {
                    putExtra("savedWorkout", savedWorkout)
                })

                val sessionIntent = Intent(this, SessionActivity::class.java).apply {
                    putExtra("sessionId", savedWorkout.sessionId)
                    putExtra("elementId", savedWorkout.elementId)
                }
                val index = Intent(this, RunTrackerActivity::class.java).apply {
                    putExtra("metaData", savedWorkout.metaData)
                    putExtra("runType", savedWorkout.runType)
                }
                // If either id is empty there is no session to return to, so only the tracker
                // screen opens. Otherwise a task stack is built with SessionActivity and its
                // declared parents under RunTrackerActivity, so Back from the tracker lands on
                // that session.
                if (savedWorkout.sessionId == "" || savedWorkout.elementId == "") {
                    startActivity(index)
                } else {
                    TaskStackBuilder.create(this).apply {
                        addNextIntentWithParentStack(sessionIntent)
                        addNextIntent(index)
                        startActivities()
                    }
                }
                di.dismiss()
            }
            else -> (target as SessionSummaryMediaViewHolder).run {
                AlertDialog.Builder(this@ActivityClickListener.context)
                    .setTitle(R.string.session_summary_media_empty)
                    .setNegativeButton(R.string.cancel,
                        { dialog, _ ->
                            dialog.dismiss()
                        }
                    )
                    .setItems(R.array.community_attachment_options, AttachmentOptionClickListener(i, this))
                    .show()
            }
        }
    }
}
