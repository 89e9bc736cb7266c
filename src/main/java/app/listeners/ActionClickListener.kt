/*
 * Dispatches clicks for several screens through one View.OnClickListener: caseId picks a branch in
 * onClick, and target is cast to the type that branch expects, so a mismatched pair throws
 * ClassCastException only at click time. Branches navigate, show a dialog, finish the activity or
 * call back into the target, and some call x.D first. Any caseId without its own branch, such as
 * 8, falls to the last one, which expects a ListenerManager.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.s
import androidx.compose.animation.core.m_2
import androidx.compose.material.r0_2
import androidx.compose.material.x
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.fragments.library.LibraryFragmentDirections
import life.ongo.android.app.fragments.misc.ReviewDialogFragment
import life.ongo.android.app.fragments.onboarding.OnboardingLoginFragment
import life.ongo.android.app.fragments.run_tracker.TreadmillInputFragment
import life.ongo.android.app.fragments.session.activity.StrengthElementFragment
import life.ongo.android.app.fragments.session.summary.SessionCompleteV2Fragment
import life.ongo.android.app.fragments.settings.ChangePasswordFragment
import life.ongo.android.app.fragments.settings.SettingsFragmentDirections
import life.ongo.android.app.fragments.subscription.SubscriptionCancellationConfirmationFragment
import life.ongo.android.app.managers.ListenerManager
import life.ongo.android.app.models.api.catalog.OGCatalogItem
import life.ongo.android.app.models.api.catalog.OGCatalogItemType
import life.ongo.android.app.view.TreadmillInputDialog
import navigation.SessionNavigationHelper
import org.threeten.bp.ZonedDateTime

class ActionClickListener(
    @JvmField val target: Any,
    @JvmField val caseId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseId) {
            4 -> {
                val item = this@ActionClickListener.target as OGCatalogItem
                var action: NavDirections? = null
                // isLibrary picks the direction set: library items use SessionNavigationHelper or
                // LibraryFragmentDirections, and the rest use SettingsFragmentDirections.
                if (item.isLibrary) {
                    action = when (item.type) {
                        // Single and Download differ only in the third argument, false here and
                        // true for Download; objectId passes through even when it is null.
                        OGCatalogItemType.Single -> SessionNavigationHelper.createSessionDirections(
                            item.objectId,
                            item.isPremium,
                            false
                        )

                        // The !! throws NullPointerException when a Program has no objectId,
                        // before x.D or navigation runs.
                        OGCatalogItemType.Program ->
                            LibraryFragmentDirections.ActionToDordaToFragment(
                                item.objectId!!,
                                false
                            )

                        OGCatalogItemType.Download ->
                            SessionNavigationHelper.createSessionDirections(
                                item.objectId,
                                item.isPremium,
                                true
                            )

                        else -> null
                    }
                } else {
                    action = when (item.type) {
                        OGCatalogItemType.Single ->
                            SettingsFragmentDirections.ActionToLibrarySessionPreview(
                                item.objectId!!,
                                "",
                                null,
                                true,
                                false,
                                true
                            )

                        OGCatalogItemType.Program ->
                            SettingsFragmentDirections.ActionToDordaTo(item.objectId!!)

                        else -> null
                    }
                }

                // Types with no direction, such as a non-library Download, leave action null, so
                // nothing further happens.
                if (action == null) return

                // A missing title becomes an empty string, while track may still be null.
                val category = item.title ?: ""
                val properties = mapOf(
                    Pair("title", category),
                    Pair("track", item.objectId)
                )
                x.D("media-library-selectedTrack", properties)

                // The controller comes from the clicked view, which must sit inside a navigation
                // host or findNavController throws IllegalStateException.
                r0_2.j(
                    Navigation.findNavController(view), action
                )
            }

            5 -> {
                val fragment = target as ReviewDialogFragment
                val time = ZonedDateTime.now()
                // The time, in the system default zone, is saved before the dialog pops itself off
                // the back stack.
                fragment.ratingTracker.saveAskLaterTime(time)
                x.D("ratings-input-ask-later", null)
                m_2.C(fragment).popBackStack()
            }

            6 -> r0_2.j(
                m_2.C(target as OnboardingLoginFragment),
                ActionOnlyNavDirections(R.id.action_onboardingLoginFragment_to_onboardingCreateAccountFragment)
            )

            7 -> {
                val fragment = target as TreadmillInputFragment
                // The two destructured distance parts preload the dialog, and the fragment is set
                // as its listener so the result returns to it.
                val (kms, meters) = fragment.selectedDistance
                TreadmillInputDialog(
                    fragment.requireContext(),
                    kms,
                    meters
                ).apply {
                    listener = fragment
                }.show()
            }

            9 -> {
                val fragment = target as SessionCompleteV2Fragment
                val title = fragment.navArgsLazy.sessionTitle
                val sessionId = fragment.navArgsLazy.sessionId

                val payload = LinkedHashMap<String, String>()
                // Null values are left out, and LinkedHashMap keeps title before session.
                title?.let { payload["title"] = it }
                sessionId?.let { payload["session"] = it }

                val eventName = "session-outro-pressed-submit"
                x.D(eventName, payload)

                (fragment.activity)?.let { activity ->
                    activity.setResult(Activity.RESULT_OK)
                    // Runs only while the fragment has an activity; x.D has been called either
                    // way. The later setResult, carrying isDoneButtonSelected true, is the result
                    // in force at finish.
                    val intent = Intent().apply {
                        putExtra("isDoneButtonSelected", true)
                    }
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }

            10 -> (target as ChangePasswordFragment).onChangePasswordSelected()
            11 -> {
                val fragment = target as SubscriptionCancellationConfirmationFragment
                x.D("byg_stay_on_plan", null)
                // Case 11 passes the view model's singleEvent and true to s.u0 after calling x.D.
                s.u0(fragment.viewModel.singleEvent, true)
            }

            else -> {
                // The listener is held weakly; once it is collected, get() returns null and the
                // click does nothing.
                val weakRef = (target as ListenerManager).listenerRef
                weakRef.get()?.onEvent()
            }
        }
    }

}
