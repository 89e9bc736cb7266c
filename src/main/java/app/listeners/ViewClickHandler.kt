package app.listeners

import android.view.View
import life.ongo.android.app.adapters.community.holder.CommunityMediaViewHolder
import life.ongo.android.app.fragments.misc.ReviewDialogFragment
import life.ongo.android.app.fragments.onboarding.OnboardingLoginFragment
import life.ongo.android.app.fragments.run_tracker.RunTrackerTreadmillFragment
import life.ongo.android.app.fragments.session.summary.SessionCompleteV2Fragment
import life.ongo.android.app.models.local.community.CommunityEntityType
import org.threeten.bp.ZonedDateTime

/**
 * kind picks the branch and fixes target's expected type. Every kind above 5 refetches the
 * session.
 */
class ViewClickHandler(val target: Any, val kind : Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            2 -> {
                val holder = target as CommunityMediaViewHolder
                val objectId = holder.entity?.communityEntityObj?.objectId
                // Nothing opens or is logged unless both objectId and streamUrl are present.
                if (objectId != null) {
                    val streamUrl = holder.entity?.communityEntityResource?.streamUrl
                    if (streamUrl != null) {
                        holder.listener?.openFullscreenVideo(objectId, streamUrl)
                        // Only POST entities attach a newsfeed_story property, and other types log
                        // with null properties.
                        androidx.compose.material.x.D(
                            "community-feed-video-fullscreen",
                            if (holder.entity?.communityEntityType == CommunityEntityType.POST)
                                androidx.activity.s.m0(Pair("newsfeed_story", objectId))
                            else null
                        )
                    }
                }
            }
            3 -> {
                val fragment = target as ReviewDialogFragment
                val editor = fragment.communityPrefs.getPreferences("appUsage").edit()
                editor.putBoolean("neverShowRatingsPrompt", true)
                // apply() updates the in-memory preferences at once and writes them to disk
                // asynchronously.
                editor.apply()
                val prefs = fragment.communityPrefs
                // The prompt time is saved alongside the never-show flag.
                val time = ZonedDateTime.now()
                prefs.saveRatingsPromptTime(time)
                androidx.compose.material.x.D("ratings-input-do-not-show-again", null)
                androidx.compose.animation.core.m_2.C(fragment).popBackStack()
            }
            4 -> {
                OnboardingLoginFragment.onLoginClicked(target as OnboardingLoginFragment)
            }
            5 -> {
                val fragment = target as RunTrackerTreadmillFragment
                fragment.context?.let {
                    androidx.fragment.app.n_2.f(
                        "app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_TRANSITION_PAUSED",
                        it
                    )
                }
                if (fragment.binding.pauseContainer.visibility == View.GONE) {
                    fragment.binding.pauseContainer.visibility = View.VISIBLE
                }
            }
            else -> {
                val fragment = target as SessionCompleteV2Fragment
                fragment.viewModel.fetchSession(fragment.args.sessionId, false)
            }
        }
    }
}
