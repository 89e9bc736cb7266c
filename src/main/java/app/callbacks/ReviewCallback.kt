/*
 * Once the task requesting a ReviewInfo completes, launches the in-app review flow on the held
 * activity through the review manager's client; a failed task is ignored.
 */
package app.callbacks

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import life.ongo.android.app.managers.ReviewManager

class ReviewCallback(
    val provider: Any,
    val instance: Any
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        val reviewManager = provider as ReviewManager
        val activity = instance as Activity
        // getResult throws on a failed task, so it is read only after success.
        if (task.isSuccessful()) {
            val reviewInfo = task.getResult() as ReviewInfo
            reviewManager.reviewClient.launchReviewFlow(activity, reviewInfo)
        }
    }
}
