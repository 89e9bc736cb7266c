/*
 * Handles a star rating set by the user on the review dialog. It stores the whole-star value under
 * "userAppRating", builds an event map from the user id, the time and the dialog's arguments, and
 * then routes by score. Five stars calls popBackStack and asks the fragment's appManager for an
 * app review. Lower scores navigate to a feedback destination chosen from the review context.
 * Changes not made by the user, and lower scores whose destination lookup fails, end in dismiss.
 */
package review

import android.widget.RatingBar
import androidx.compose.animation.core.m_2
import androidx.compose.material.x
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import kotlin.math.floor
import life.ongo.android.app.fragments.misc.ReviewDialogFragment
import life.ongo.android.app.managers.ReviewContext
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.utils.DurationFormatter
import logging.ErrorLogger
import org.threeten.bp.ZonedDateTime
import prefs.CommunityPrefs

class RatingChangeListener(val fragment: ReviewDialogFragment) :
    RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        if (fromUser) {
            // The value is clamped to 1..5 and then floored, so 0.5 becomes 1 and 3.5 becomes 3.
            // Only a full 5.0 counts as five stars.
            val integerRating = floor(rating.coerceIn(1F, 5F).toDouble())

            val editor = CommunityPrefs.getPreferences("appUsage").edit()
            editor.putInt("userAppRating", integerRating.toInt())
            editor.apply()

            // Analytics
            val userId = OGUser.getCurrentUserId() ?: ""
            // objectId and contextValue start empty and stay empty if reading the args throws, so
            // a failed read still yields an event, just with blank fields.
            var objectId = ""
            val timestamp = DurationFormatter.formatZonedDateTime(ZonedDateTime.now())
            var contextValue = ""
            try {
                val context = fragment.args.context
                contextValue = context.value
            } catch (e: Exception) {
                ErrorLogger.report(e)
            }
            try {
                objectId = fragment.args.objectId
            } catch (e: Exception) {
                ErrorLogger.report(e)
            }
            val properties = mutableMapOf(
                "value" to integerRating.toInt(),
                "user_id" to userId,
                "timestamp" to timestamp,
                "context" to contextValue,
                "object_id" to objectId
            )
            if (contextValue != ReviewContext.DEBUG.value) {
                x.D("ratings-input-star-value", properties)
            }

            // This branch returns without reaching the dismiss at the end. If fragment.activity is
            // null it also returns early, before the review request and still without dismissing.
            if (integerRating >= 5.0) {
                m_2.C(fragment).popBackStack()

                val reviewManager = fragment.appManager
                val activity = fragment.activity ?: return
                // Request the in-app review flow and show it once it is granted
                reviewManager.reviewApp(activity, true)
                return
            } else {
                // A failed args read gives null, which falls through to fragment.dismiss() instead
                // of navigating.
                val navId = try {
                    when(fragment.args.context) {
                        ReviewContext.PROGRAM_COMPLETION,
                        ReviewContext.SESSION_COMPLETION -> R.id.sessionReviewFeedbackDialogFragment
                        ReviewContext.COMMUNITY_POST,
                        ReviewContext.COMMUNITY_QUESTION,
                        ReviewContext.COMMUNITY_COMMENT,
                        ReviewContext.COMMUNITY_ANSWER -> R.id.communityReviewFeedbackDialogFragment
                        ReviewContext.DEBUG -> R.id.settingsReviewFeedbackDialogFragment
                    }
                } catch (e: Exception) {
                    ErrorLogger.report(e)
                    null
                }
                if (navId != null) {
                    m_2.C(fragment).navigate(navId, null, null, null)
                    return
                }
            }
        }
        // Reached for changes not made by the user and when no feedback destination was found.
        fragment.dismiss()
    }
}
