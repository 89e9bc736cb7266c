// Stand-in for Play In-App Review (com.google.android.play.core.review). The review card is the
// Play store's and is not here: a review is always granted and its flow ends at once, as Play's
// does when it decides not to show the card; as with Play, the caller never learns more.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object ReviewManagerFactory {

    @JvmStatic
    fun create(context: Context): ReviewManager = object : ReviewManager {
        override fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forResult(ReviewInfo())

        override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void?> =
            Tasks.forResult(null)
    }
}
