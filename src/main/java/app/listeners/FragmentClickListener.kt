/*
 * Routes clicks for several screens and view holders through one View.OnClickListener: caseId
 * selects a branch in onClick, and target is cast to that branch's type, so a wrong pairing fails
 * only on click. Case 2 forwards the click to any (View) -> Unit function, and unlisted cases,
 * including 1, cancel target as a Dialog. The survey branch reads the view model's step to decide
 * whether to store the typed text, open a subscription link or advance.
 */
package app.listeners

import android.app.Dialog as AppDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.animation.core.m_2
import androidx.compose.animation.core.r_2
import androidx.compose.material.r0_2
import androidx.compose.material.x
import androidx.fragment.app.n_2
import androidx.navigation.ActionOnlyNavDirections
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.adapters.profile.holder.ProfileTimelineDataWorkoutRunViewHolder
import life.ongo.android.app.fragments.community.CommunitySearchFragment
import life.ongo.android.app.fragments.run_tracker.RunTrackerChooseModeFragment
import life.ongo.android.app.fragments.session.info.SessionInfoFragment
import life.ongo.android.app.fragments.subscription.SubscriptionCancellationSurveyFragment
import life.ongo.android.app.models.api.sync.OGSyncType
import life.ongo.android.app.models.local.subscription.SubscriptionPlan
import life.ongo.android.app.models.local.subscription.SubscriptionProvider

class FragmentClickListener(
    @JvmField val target: Any,
    @JvmField val caseId: Int
) : View.OnClickListener {


    override fun onClick(view: View) {
        when (caseId) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (View) -> Unit).invoke(view)
                Unit
            }

            3 -> {
                val fragment = target as ProfileTimelineDataWorkoutRunViewHolder
                // Nothing happens unless both runWorkoutData and listener are non-null.
                fragment.runWorkoutData?.let {
                    fragment.listener?.onItemDeleteRequested(it, OGSyncType.DataWorkoutRun)
                }
            }

            4 -> {
                val fragment = target as CommunitySearchFragment
                val screenDetails = fragment.binding
                // Both inputs are cleared and searchQuery is set to null before refresh, so the
                // reload runs with no query.
                screenDetails.searchInput.text.clear()
                fragment.binding.queryInput.setText("")
                val viewModel = fragment.viewModel
                viewModel.searchQuery = null

                x.D("community-search-enter-query", null)
                viewModel.refresh()
                r_2.z(fragment)
                Unit
            }

            5 -> {
                val fragment = target as RunTrackerChooseModeFragment
                // n_2.f gets the action string only while the fragment has a context, but
                // navigation to the treadmill screen runs either way.
                fragment.context?.let { context ->
                    n_2.f("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_SET_TREADMILL_TYPE",
                        context
                    )
                }
                r0_2.j(
                    m_2.C(
                        fragment
                    ), ActionOnlyNavDirections(
                        R.id.action_runTrackerChooseModeFragment_to_runTrackerTreadmillFragment
                    )
                )
                Unit
            }

            // A null navigator makes the click do nothing.
            6 -> (target as SessionInfoFragment).navigator?.next()

            7 -> {
                val fragment = target as SubscriptionCancellationSurveyFragment
                val screenDetails = fragment.viewModel
                val value = screenDetails.step
                // The text is read on every click but kept only at step 4, as recommendation, or
                // at step 5, as general feedback.
                val settingView = fragment.binding.inputField.text.toString()

                when (value) {
                    4 -> {
                        screenDetails.recommendation = settingView
                    }

                    5 -> {
                        screenDetails.generalFeedback = settingView
                    }

                    // Step 7 picks a link by provider and every path returns, so nextStep never
                    // runs here; a null plan with no actionUrl does nothing.
                    7 -> {
                        val subscription: SubscriptionPlan? = screenDetails.planState.value
                        // Google Play plans open a VIEW intent on a URL built from a string
                        // resource and the package name, limited to the com.android.vending
                        // package.
                        if (subscription?.provider == SubscriptionProvider.GOOGLE_PLAY) {
                            val intent = Intent("android.intent.action.VIEW")
                            val resString = fragment.getString(
                                R.string.settings_subscription_link_google,
                                "app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90"
                            )
                            intent.setData(Uri.parse(resString))
                            intent.setPackage("com.android.vending")
                            fragment.startActivity(intent)
                            return
                        }
                        if (subscription?.provider == SubscriptionProvider.APP_STORE) {
                            r_2.G(
                                fragment,
                                fragment.getString(R.string.settings_subscription_link_apple)
                            )
                            return
                        }
                        if (subscription?.provider == SubscriptionProvider.OTHER) {
                            screenDetails.supportUtil
                                .openSupport(fragment.activity)
                            return
                        }
                        // Plans from any other provider use their own actionUrl; a null plan or a
                        // null URL ends the click.
                        val actionUrl = subscription?.actionUrl ?: return
                        r_2.G(
                            fragment,
                            actionUrl
                        )
                        return
                    }

                    else -> {}
                }
                // Steps below 7 advance; for example, step 6 keeps no text and moves on. Steps
                // above 7 do nothing.
                if (value < 7) {
                    screenDetails.nextStep()
                }
                Unit
            }

            else -> {
                (target as AppDialog).cancel()
                Unit
            }
        }
    }
}
