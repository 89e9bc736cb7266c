/*
 * Handles clicks for profile, session summary, onboarding, run tracker and subscription screens,
 * with one branch per caseId. Branches navigate by a directions object, a destination id or
 * navigateUp, or pass the click to the target's own methods; some call x.D or n_2.f first.
 */
package app.listeners

import android.view.View
import androidx.activity.s
import androidx.compose.animation.core.m_2
import androidx.compose.animation.core.r_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.material.r0_2
import androidx.compose.material.x
import androidx.fragment.app.n_2
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.adapters.profile.holder.ProfileTimelineDataWorkoutRunViewHolder
import life.ongo.android.app.fragments.onboarding.OnboardingForgotPasswordFragment
import life.ongo.android.app.fragments.profile.ProfileFragmentDirections
import life.ongo.android.app.fragments.run_tracker.RunTrackerChooseModeFragment
import life.ongo.android.app.fragments.session.activity.ActivityElementInfoFragment
import life.ongo.android.app.fragments.session.summary.MeasurementsInputFragment
import life.ongo.android.app.fragments.subscription.SubscriptionCancellationSurveyFragment
import life.ongo.android.app.models.api.profile.OGProfileTimelineType
import holders.SessionSummaryMeasurementsViewHolder

/**
 * caseId picks the branch and the type target is cast to; any caseId above 6 falls to the last
 * branch, which expects a SubscriptionCancellationSurveyFragment.
 */
class NavigationClickListener(
    @JvmField val target: Any,
    @JvmField val caseId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseId) {
            1 -> {
                // The click does nothing unless the run data and its objectId are both present;
                // the id then goes to x.D and into the run summary directions.
                val item = (target as ProfileTimelineDataWorkoutRunViewHolder).runWorkoutData
                item?.let {
                    it.objectId?.let { objectId ->
                        val properties = mapOf(
                            Pair("activity_type", OGProfileTimelineType.DATA_WORKOUT_RUN),
                            Pair("id", objectId)
                        )
                        x.D("profile-activity-selected", properties)

                        val action = ProfileFragmentDirections.ActionProfileFragmentToProfileRunSummaryFragment(
                            objectId
                        )
                        // The controller is found from the clicked view, so the view must be
                        // inside a navigation host.
                        r0_2.j(
                            Navigation.findNavController(
                                view
                            ), action
                        )
                        Unit
                    }
                }
                Unit
            }

            2 -> {
                val fragment = target as SessionSummaryMeasurementsViewHolder
                val rootArgs = fragment.binding.root
                // Here the controller comes from the view holder's binding root rather than the
                // clicked view, and navigation goes to the destination id with no arguments,
                // e_2.E() as options and no extras.
                Navigation.findNavController(rootArgs).navigate(
                    R.id.sessionSummaryMeasurementsFragment,
                    null,
                    e_2.E(),
                    null
                )
            }

            // Case 3 calls onSubmitSelected through the class name, passing the fragment itself.
            3 -> OnboardingForgotPasswordFragment.onSubmitSelected(target as OnboardingForgotPasswordFragment)
            4 -> {
                val fragment = target as RunTrackerChooseModeFragment
                // Mirrors the treadmill branch of FragmentClickListener but uses the running type
                // and the map screen; n_2.f is skipped when the fragment has no context, but
                // navigation still runs.
                fragment.context?.let { context ->
                    n_2.f("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_SET_RUNNING_TYPE",
                        context
                    )
                }
                r0_2.j(
                    m_2.C(
                        fragment
                    ), ActionOnlyNavDirections(
                        R.id.action_runTrackerChooseModeFragment_to_runTrackerMapFragment
                    )
                )
                Unit
            }

            5 -> {
                m_2.C(target as ActivityElementInfoFragment).navigateUp()
            }

            6 -> {
                val fragment = target as MeasurementsInputFragment
                r_2.y(fragment)
                // Both flags passed to updateState are false, and the call comes after r_2.y has
                // run on the fragment.
                fragment.updateState(false, false)
                Unit
            }

            else -> {
                s.u0((target as SubscriptionCancellationSurveyFragment).viewModel.singleEvent, true)
            }
        }
    }
}
