/*
 * Routes a click to one of several fragments, chosen by an integer id. The work is resetting the
 * detail view, selecting a report option, choosing a post type or showing a paywall, opening
 * session info, collecting strength-exercise logs, or closing a cancellation dialog. The listener
 * is held as a context-menu listener and cast back in each branch, so callers must pair each id
 * with the matching fragment. Ids 3 and 4 have no branch.
 */
package life.ongo.android.app.fragments.community

import android.view.View
import androidx.compose.animation.core.m_2
import androidx.compose.material.r0_2
import java.util.UUID
import life.ongo.android.app.fragments.library.SessionPreviewFragment
import life.ongo.android.app.fragments.payments.PaymentFragment
import life.ongo.android.app.fragments.payments.PaywallContext
import life.ongo.android.app.fragments.session.SessionFragment
import life.ongo.android.app.fragments.session.activity.StrengthElementFragment
import life.ongo.android.app.fragments.subscription.SubscriptionCancellationDialogFragment
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGActivityMetric
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.utils.DurationFormatter
import org.threeten.bp.ZonedDateTime

/**
 * `id` decides which fragment type `listener` must be. A mismatch throws ClassCastException, and
 * an id with no branch does nothing.
 */
class FragmentClickListener(private val listener: View.OnCreateContextMenuListener, private val id: Int) :
        View.OnClickListener {

    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                (listener as CommunityEntityDetailFragment).apply {
                    // Clears feed state and hides the attachment area, then recomputes the submit
                    // state after those changes.
                    viewModel.clearFeedStates()
                    binding.attachmentVisible = false
                    updateSubmitState()
                }
            }
            1 -> {
                (listener as CommunityReportDialogFragment).apply {
                    // All options are reset first, so only option three stays selected.
                    resetOptions()
                    optionThreeSelected.set(true)
                }
            }
            2 -> {
                (listener as CommunityShareFragment).apply {
                    // Payment is needed only when the community allows payments and the user is
                    // known to be logged out; a null community or null login value counts as no,
                    // because both checks use ==.
                    val notLoggedInPayAccess = OGCommunityManager.community?.allowPayments == true &&
                            AuthUtil.loggedIn.value == false

                    if (notLoggedInPayAccess) {
                        val action = CommunityCreateFragmentDirections.
                            ActionCommunityCreateFragmentToCommunityPaymentFragment(
                                context = PaywallContext.COMMUNITY_QUESTION.context,
                                overrideTabBar = true
                            )
                        r0_2.j(m_2.C(this@apply), action)
                    } else {
                        applyPostType(Triple(2, false, true))
                    }
                }
            }
            5 -> {
                (listener as SessionFragment).apply {
                    // Nothing happens when sessionInfo is null.
                    sessionInfo?.let {
                        r0_2.j(m_2.C(this), it)
                    }
                }
            }
            6 -> {
                (listener as StrengthElementFragment).apply {
                    val activityTemplateId = arguments?.getString("activityTemplateId")
                    val elementId = arguments?.getString("elementId")
                    val sessionId = arguments?.getString("sessionId")
                    // One random group id is shared by every log made in this click, tying them
                    // together.
                    val group = UUID.randomUUID().toString()
                    // Typed reps and RPE fall back to the fragment's defaults; weight has no
                    // default, so a null weight yields no weight log.
                    val reps = repsInput ?: defaultReps
                    val rpe = rpeInput ?: defaultRpe
                    val result = weightInput
                    val unit = DurationFormatter.weightUnitLabel(StrengthElementFragment.unitSystem)
                    val logs: MutableList<OGActivityLog> = mutableListOf()
                    // Missing arguments or non-metric entries give an empty array, and then an
                    // empty log list is sent.
                    val captureMetrics = arguments?.getParcelableArray("captureMetrics")?.filterIsInstance<OGActivityMetric>()?.toTypedArray() ?: arrayOf()

                    captureMetrics.forEach {
                        // A metric yields a log only if it is enabled, its type is repetitions,
                        // rpe or weight, and the matching value is positive; for example, an
                        // enabled repetitions metric with reps 0 is skipped.
                        val log = if (it.enabled && it.type == "repetitions" && reps != null && reps > 0) {
                            OGActivityLog.repetitions(reps)
                        } else if (it.enabled && it.type == "rpe" && rpe != null && rpe > 0) {
                            OGActivityLog.rpe(rpe)
                        } else if (it.enabled && it.type == "weight" && result != null && result > 0) {
                            OGActivityLog.weight(result, unit)
                        } else {
                            null
                        }

                        if (log != null) {
                            log.elementId = elementId
                            log.activityId = activityTemplateId
                            log.sessionId = sessionId
                            log.group = group
                            log.date = ZonedDateTime.now()
                            logs.add(log)
                        }
                    }

                    // The page listener receives the logs before next is called; a null listener
                    // skips both.
                    pageListener?.setActivityLogs(logs)
                    pageListener?.next()
                }
            }
            7 -> {
                (listener as SubscriptionCancellationDialogFragment).dismiss()
            }
        }
    }
}
