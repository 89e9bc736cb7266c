package life.ongo.android.app.managers

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.play.core.review.ReviewManagerFactory
import logging.ErrorLogger
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit
import prefs.CommunityPrefs

/**
 * Asks for a rating after the user did something worthwhile, unless they rated already, asked
 * never to be asked, or asked to be asked later less than a week ago. A full rating goes on to the
 * Play store's review card.
 */
class ReviewManager(context: Context) {

    val reviewClient: com.google.android.play.core.review.ReviewManager = ReviewManagerFactory.create(context)

    // The rating prompt, from any screen whose graph holds it.
    fun requestReview(navController: NavController, context: ReviewContext, objectId: String?) {
        if (!shouldAskForReview()) return
        try {
            navController.navigate(
                R.id.reviewDialogFragment,
                bundleOf("context" to context, "objectId" to (objectId ?: ""))
            )
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    // The Play store's review card; force shows it whatever the user said before.
    fun reviewApp(activity: Activity, force: Boolean) {
        if (!force && !shouldAskForReview()) return
        reviewClient.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewClient.launchReviewFlow(activity, task.result)
            }
        }
    }

    private fun shouldAskForReview(): Boolean {
        val usage = CommunityPrefs.getPreferences("appUsage")
        if (usage.getBoolean("neverShowRatingsPrompt", false)) return false
        if (usage.getInt("userAppRating", 0) > 0) return false
        val askLaterTime = usage.getLong("askLaterTime", 0L)
        if (askLaterTime > 0L) {
            val askAgain = Instant.ofEpochMilli(askLaterTime).plus(ASK_LATER_DAYS, ChronoUnit.DAYS)
            if (Instant.now().isBefore(askAgain)) return false
        }
        return true
    }

    companion object {
        private const val ASK_LATER_DAYS = 7L
    }
}
