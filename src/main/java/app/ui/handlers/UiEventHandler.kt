/*
 * Turns values emitted to an observer into view updates on one of several fragments, and handles
 * one developer settings preference click. The owner builds one instance per screen with its
 * fragment and a kind, then registers it. Every emission rewrites that screen's bindings directly,
 * so calls must run on the thread that owns the views. Kinds 2 to 5 cover the community detail,
 * library, session preview and payment screens. Any other kind treats the value as a survey step,
 * and each emission recomputes visibility, text, alignment, list adapter and plan instructions
 * from it.
 */
package app.ui.handlers

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View

import androidx.compose.animation.core.m_2
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView

import app.ui.listeners.ViewClickListener
import library.adapters.LibraryItem

import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.session_preview.SessionPreviewAdapter
import life.ongo.android.app.adapters.session_preview.SessionPreviewPresenter
import life.ongo.android.app.adapters.session_preview.SessionPreviewState
import life.ongo.android.app.fragments.community.CommunityEntityDetailFragment
import life.ongo.android.app.fragments.library.LibraryFragment
import life.ongo.android.app.fragments.library.SessionPreviewFragment
import life.ongo.android.app.fragments.payments.PaymentFragment
import life.ongo.android.app.fragments.settings.DeveloperSettingsFragment
import life.ongo.android.app.fragments.settings.PreviewTracksFragment
import life.ongo.android.app.fragments.subscription.SubscriptionCancellationSurveyFragment
import life.ongo.android.app.fragments.subscription.adapter.CancelReasonAdapter
import life.ongo.android.app.fragments.subscription.adapter.MainBenefitAdapter
import life.ongo.android.app.fragments.subscription.adapter.SubscriptionCancellationViewHolder
import life.ongo.android.app.managers.ReviewContext
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.models.local.subscription.SubscriptionPlan
import life.ongo.android.app.models.local.subscription.SubscriptionProvider
import life.ongo.android.app.models.local.subscription.SubscriptionSurvey
import life.ongo.android.app.models.local.subscription.SubscriptionSurveyUI

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

/**
 * One handler class serves several screens. The kind selects the branch in onChanged, and target
 * must have that branch's type, otherwise the cast throws ClassCastException. onPreferenceClick
 * ignores kind and casts target directly.
 */
class UiEventHandler(
    val target: Any,
    val kind: Int,
) : Observer<Any?>,
    Preference.OnPreferenceClickListener {

    /**
     * The value's runtime type is never checked before the casts below, so a value of the wrong
     * type throws ClassCastException rather than being ignored.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            2 -> {
                val fragment = target as CommunityEntityDetailFragment
                // A null value, or any type other than POST and QUESTION, leaves the title and
                // hint unchanged.
                val texts = when (value as CommunityEntityType?) {
                    CommunityEntityType.POST -> Pair(R.string.community_entity_title_comments, R.string.community_comment_label)
                    CommunityEntityType.QUESTION -> Pair(R.string.community_entity_title_answers, R.string.community_respond_label)
                    else -> null
                }
                if (texts != null) {
                    (fragment.activity as? OGActivity)?.setTitle(fragment.getString(texts.first))
                    fragment.binding.setHint(fragment.getString(texts.second))
                }
            }
            3 -> {
                val fragment = target as LibraryFragment
                // The value must be a non-null Boolean, because a null emission makes this cast
                // throw.
                val visible = value as Boolean
                // GONE rather than INVISIBLE, so the hidden image gives its space back to the
                // layout.
                fragment.binding.emptyImageView.visibility = if (visible) View.VISIBLE else View.GONE
            }
            4 -> {
                val fragment = target as SessionPreviewFragment
                // A null presenter leaves the screen exactly as it was.
                val presenter = value as SessionPreviewPresenter?
                if (presenter != null) {
                    if (presenter == SessionPreviewState.OFFLINE) {
                        fragment.binding.sessionPreviewOfflineContainer.isVisible = true
                        // Dropping the adapter removes the session list while the offline
                        // container is shown.
                        fragment.binding.sessionPreviewRecyclerView.adapter = null
                        fragment.binding.sessionPreviewStartButton.isVisible = false
                        fragment.binding.sessionMarkAsCompletedButton.isVisible = false
                    } else {
                        val session = presenter.session
                        if (session != null) {
                            session.isPremium
                            // A non-empty premium argument other than "true" forces the session to non-premium
                            val premiumArg = fragment.args.isPremium
                            // Example: an argument of "no" parses to false, so the session becomes
                            // non-premium. "TRUE" parses to true because the parse ignores case,
                            // so the session keeps its own flag.
                            session.isPremium = if (premiumArg.isNotEmpty() && !premiumArg.toBoolean()) {
                                premiumArg.toBoolean()
                            } else {
                                session.isPremium
                            }
                        }
                        // The adapter is built after the premium flag is settled, so it sees the
                        // adjusted session through the presenter.
                        val adapter = SessionPreviewAdapter(
                            fragment.downloadManager,
                            presenter,
                            fragment.sessionPreviewVideoViewModel,
                        )
                        fragment.sessionPreviewAdapter = adapter
                        fragment.binding.sessionPreviewRecyclerView.adapter = adapter
                        fragment.binding.sessionPreviewStartButton.isVisible = true
                        // Each emission replaces the previous listener, so the button always acts
                        // on the latest presenter.
                        fragment.binding.sessionPreviewStartButton.setOnClickListener(ViewClickListener(presenter, fragment, 2))
                    }
                }
            }
            5 -> {
                val fragment = target as PaymentFragment
                val isLoading = value as Boolean
                // The progress bar shows only while the value is true.
                fragment.binding.paymentsFragmentProgressBar.isVisible = isLoading
            }
            // Every other kind drives the steps of the subscription cancellation survey
            else -> {
                val fragment = target as SubscriptionCancellationSurveyFragment
                // Worked cases: steps 1 and 6 show the subtitle and CTA. Steps 2 and 3 show the
                // indicator and list without a CTA. Steps 4 and 5 show the indicator, text field
                // and a disabled CTA. Step 7 adds the steps container and the don't-cancel view.
                // Any other number still shows the CTA.
                val step = value as Int
                val showStepIndicator = step in 2..5
                val showSubtitle = step == 1 || step == 6 || step == 7
                val showEditText = step == 4 || step == 5
                val showCta = step != 2 && step != 3
                val showRecyclerView = step == 2 || step == 3
                val showSteps = step == 7

                fragment.binding.let {
                    it.subscriptionCancellationSurveyStepIndicator.isVisible = showStepIndicator
                    it.subscriptionCancellationSurveySubtitle.isVisible = showSubtitle
                    it.subscriptionCancellationSurveyRecyclerView.isVisible = showRecyclerView
                    it.subscriptionCancellationSurveyEditText.isVisible = showEditText
                    it.subscriptionCancellationSurveyCTA.isVisible = showCta
                    // The CTA starts disabled whenever the text field is shown and is enabled on
                    // every other step.
                    it.subscriptionCancellationSurveyCTA.isEnabled = !showEditText
                    it.subscriptionCancellationSurveyStepsContainer.isVisible = showSteps
                    // The warning is hidden here on every step, and only the step 7 app store case
                    // turns it back on below.
                    it.subscriptionCancellationSurveyWarning.isVisible = false
                    it.subscriptionCancellationSurveyDontCancel.isVisible = showSteps
                }

                // Only step 7 is start-aligned; every other step is centered.
                val alignment = if (step == 7) View.TEXT_ALIGNMENT_VIEW_START else View.TEXT_ALIGNMENT_CENTER
                fragment.binding.let {
                    it.subscriptionCancellationSurveyTitle.textAlignment = alignment
                    it.subscriptionCancellationSurveySubtitle.textAlignment = alignment
                }

                // With no matching entry, the title, subtitle and CTA keep the previous step's
                // text and the field is not cleared.
                val ui = SubscriptionSurveyUI.values().firstOrNull { it.step == step }
                if (ui != null) {
                    fragment.binding.let {
                        // The indicator counts from zero at step 2, so step 5 shows index 3.
                        it.subscriptionCancellationSurveyStepIndicator.step = step - 2
                        it.subscriptionCancellationSurveyTitle.setText(ui.titleRes)
                        // The field is cleared before steps 4 and 5 refill it from the view model,
                        // so text from one step doesn't carry into the next.
                        it.subscriptionCancellationSurveyEditText.text?.clear()
                        // A null resource keeps whatever text was shown before.
                        ui.subtitleRes?.let { res -> it.subscriptionCancellationSurveySubtitle.setText(res) }
                        ui.ctaRes?.let { res -> it.subscriptionCancellationSurveyCTA.setText(res) }
                    }
                }

                // Each adapter receives the view model's current selection along with the
                // fragment.
                val adapter: RecyclerView.Adapter<SubscriptionCancellationViewHolder>? = when (step) {
                    2 -> CancelReasonAdapter(
                        SubscriptionSurvey.CancelReason.values().toList(),
                        fragment.viewModel.cancelReason,
                        fragment,
                    )
                    3 -> MainBenefitAdapter(
                        SubscriptionSurvey.MainBenefit.values().toList(),
                        fragment.viewModel.mainBenefit,
                        fragment,
                    )
                    else -> null
                }
                // Assigning null on other steps detaches the previous step's list.
                fragment.binding.subscriptionCancellationSurveyRecyclerView.adapter = adapter

                when (step) {
                    4 -> fragment.binding.subscriptionCancellationSurveyEditText.setText(fragment.viewModel.recommendation)
                    5 -> fragment.binding.subscriptionCancellationSurveyEditText.setText(fragment.viewModel.generalFeedback)
                }

                if (step == 7) {
                    // The plan is read once here rather than observed. If it is null, step 7 shows
                    // the steps container with its earlier text.
                    val plan = fragment.viewModel.planState.value as SubscriptionPlan?
                    if (plan != null) {
                        fragment.binding.let {
                            it.subscriptionCancellationSurveyStepsText.setText(plan.stepsText)
                            // This overwrites the CTA text set from the survey entry above, so it
                            // must run after it.
                            it.subscriptionCancellationSurveyCTA.setText(plan.buttonText)
                            if (plan.provider == SubscriptionProvider.APP_STORE) {
                                it.subscriptionCancellationSurveyWarning.isVisible = true
                            } else if (plan.provider == SubscriptionProvider.WEB_PAYMENTS) {
                                // Context is null when the fragment is detached, and then
                                // getString is skipped.
                                val stepsText = fragment.context?.getString(plan.stepsText)
                                val builder = SpannableStringBuilder("1.\tGo to ")
                                val underline = UnderlineSpan()
                                val start = builder.length
                                builder.append(plan.actionUrl)
                                // INCLUSIVE_EXCLUSIVE stops the span from growing over text
                                // appended at its end, so only the URL is underlined. The
                                // 9-character prefix puts the span at 9 to 9 plus the URL length.
                                builder.setSpan(underline, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                it.subscriptionCancellationSurveyStepsText.text = builder.append(stepsText)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This ignores kind and the preference. Returning true reports the click as handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = target as DeveloperSettingsFragment
        // Requests a review tagged with the debug review context.
        fragment.manager.requestReview(m_2.C(fragment), ReviewContext.DEBUG, "")
        return true
    }
}
