/*
 * Passes LiveData values and swipe refreshes to the screen held in owner. The integer kind picks
 * the branch in onChanged, and each branch casts owner and the value to the types it needs, so
 * creators must pair them. Kind 4 hands the auth state to MainActivity, 5 calls owner as a
 * function, 6 feeds in a paged community list, 8 shows a report result on the profile screen, and
 * every other kind renders a subscription plan. onRefresh ignores kind and reloads home
 * notifications.
 */
package app.dispatch

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.compose.material.x
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.listeners.ActionClickHandler
import app.community.CommunityEntity
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.activities.MainActivity
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.fragments.community.CommunitySearchFragment
import life.ongo.android.app.fragments.home.HomeNotificationsFragment
import life.ongo.android.app.fragments.profile.ProfileFragment
import life.ongo.android.app.fragments.subscription.SubscriptionSettingsFragment
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.auth.OGAuthState
import life.ongo.android.app.models.local.subscription.SubscriptionPlan
import life.ongo.android.app.models.local.subscription.SubscriptionProvider
import life.ongo.android.app.viewmodels.HomeViewModel
import org.threeten.bp.format.DateTimeFormatter

class FragmentCallback(

    val owner: Any, val kind: Int

) : Observer<Any?>, SwipeRefreshLayout.OnRefreshListener {

    override fun onChanged(p0: Any?) {
        when (kind) {

            4 -> {
                owner as MainActivity
                // A null auth state is not filtered out; it reaches updateAuthState as is.
                p0 as OGAuthState?

                MainActivity.updateAuthState(owner, p0)
            }

            // A plain function can serve as the observer; its return value is dropped.
            5 -> {
                (owner as (Any?) -> Any?).invoke(p0)
            }

            6 -> {
                owner as CommunitySearchFragment
                // Because of erasure, only the PagedList type is checked here, not its element
                // type.
                @Suppress("UNCHECKED_CAST")
                p0 as PagedList<CommunityEntity>?

                owner.adapter.run {
                    submitList(p0)
                }

                owner.run {
                    x.D("community-search-update-results", null)
                }
            }

            8 -> {
                owner as ProfileFragment
                p0 as Boolean?

                val message =
                    if (p0 != null) {
                        // true pairs the success text with the success icon, and false pairs the
                        // help error title with the failure icon. null builds no message, so no
                        // snackbar appears.
                        if (p0) Pair(
                            R.string.profile_snackbar_report_success,
                            SnackbarIcon.SUCCESS
                        ) else Pair(
                            R.string.profile_help_error_title,
                            SnackbarIcon.FAILURE
                        )
                    } else null

                // The snackbar needs an OGActivity host. A detached fragment or a different
                // activity type leaves this null, and nothing is shown.
                val context = owner.activity?.run {
                    this as? OGActivity
                }

                context?.let { activity ->
                    message?.apply {
                        androidx.compose.animation.core.m_2.q0(
                            activity,
                            R.id.ogActivityTop,
                            owner.getString(first),
                            false,
                            second,
                            null,
                            null,
                            false,
                            null,
                            240
                        )
                    }
                }
            }

            else -> {
                // Every kind not matched above lands here, so p0 must be a non-null
                // SubscriptionPlan.
                owner as SubscriptionSettingsFragment
                p0 as SubscriptionPlan


                val title_text = owner.getString(p0.titleText)
                val email = OGUser.currentUser?.email

                val spannable = SpannableStringBuilder(title_text).append(" ")
                val emailStyle = StyleSpan(Typeface.BOLD)
                spannable.apply {
                    // start is read after the title and the space, so only the email turns bold.
                    // For example, a four-letter title gives start 5, and a 13-character email
                    // then spans 5 to 18. With no email the span is empty.
                    var start = length
                    append(email ?: "")
                    setSpan(emailStyle, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                var isDefaultNotClientPlan =
                    p0.provider == SubscriptionProvider.NONE
                // Either a missing provider or a missing next payment date is enough to treat the
                // plan as the default one.
                isDefaultNotClientPlan = isDefaultNotClientPlan || p0.nextPaymentDate == null

                if (isDefaultNotClientPlan) {
                    val checkPlansText = owner.getString(R.string.settings_subscription_title_check_out_plans)
                    spannable.apply {
                        // The span's exclusive end keeps this appended text out of the bold style.
                        append(checkPlansText)
                    }
                }

                owner.apply {
                    binding.apply {
                        // The two groups are exclusive. A default plan hides itemContainer and
                        // shows the continue button, label and title, and a paid plan does the
                        // reverse.
                        itemContainer.run { visibility = if (isDefaultNotClientPlan) View.GONE else View.VISIBLE }
                        continueButton.run { visibility = if (!isDefaultNotClientPlan) View.GONE else View.VISIBLE }
                        labelText.run { visibility = if (!isDefaultNotClientPlan) View.GONE else View.VISIBLE }
                        titleText.run { visibility = if (!isDefaultNotClientPlan) View.GONE else View.VISIBLE }
                    }
                }

                owner.binding.apply {
                    this.emptyText.run {
                        text = spannable
                    }

                    this.subtitleText.run {
                        this.text = "Premium Access"
                    }

                    val duration =
                        DateTimeFormatter.ofPattern("MMMM dd, yyyy")
                    this.detailText.run {
                        // nextPaymentDate can be null for a default plan; the safe call then
                        // passes null to the format instead of throwing.
                        this.text = owner.getString(
                            R.string.settings_subscription_next_payment,
                            p0.nextPaymentDate?.format(duration)
                        )
                    }

                    this.backButton.apply {
                        setText(R.string.settings_subscription_action_cancel)
                        setOnClickListener(ActionClickHandler(owner, 7))
                    }
                }
            }
        }
    }

    override fun onRefresh() {

        // kind plays no part here, so owner must be a HomeNotificationsFragment whenever this
        // instance is the refresh listener.
        owner as HomeNotificationsFragment

        val viewModel: HomeViewModel = owner.viewModel

        viewModel.run {
            // Invalidates the current paged source if one exists; before any source is created,
            // the safe call skips it.
            homeNotificationDataSourceFactory.dataSource?.invalidate()
            androidx.activity.s.u0(hasUnreadNotifications, false)
        }
    }

}
