/*
 * Dispatches callbacks from one class to several screens. A preference click shows a warning
 * snackbar on the host activity of a developer settings fragment. An observed value is routed by
 * the integer kind to a library, session preview, session or session summary fragment. The target
 * is cast to the fragment type that the kind expects, so a mismatched pair throws at the first
 * callback. Each observer branch turns the incoming value into view visibility, so the caller must
 * pair a kind with a LiveData of the matching value type.
 */
package app.bundle2

import android.view.View

import androidx.compose.animation.core.m_2
import androidx.lifecycle.Observer
import androidx.preference.Preference

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.adapters.session_summary.SessionSummaryAdapter
import life.ongo.android.app.adapters.session_summary.SessionSummaryPresenter
import life.ongo.android.app.adapters.session_summary.SessionSummaryPresenters
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.fragments.library.LibraryFragment
import life.ongo.android.app.fragments.library.SessionPreviewFragment
import life.ongo.android.app.fragments.session.SessionFragment
import life.ongo.android.app.fragments.session.summary.SessionSummaryFragment
import life.ongo.android.app.fragments.settings.DeveloperSettingsFragment
import life.ongo.android.app.managers.OGSessionManager.Status

/**
 * Shared callback object; [kind] selects which observer behaviour [onChanged] runs.
 */
class CallbackDispatcher(val target: Any, val kind: Int):
    Preference.OnPreferenceClickListener, Observer<Any?> {

    /**
     * Ignores both kind and the clicked preference, and the target must be a
     * DeveloperSettingsFragment. Returning true reports the click as handled, so the preference
     * takes no further default action.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        (target as DeveloperSettingsFragment).run {
            // The as? cast yields null when the fragment is detached or hosted by an activity of
            // another type, and in that case no snackbar is shown.
            val activity = (activity as? OGActivity)
            activity?.let {
                m_2.q0(
                    it,
                    R.id.ogActivityTop,
                    "Maintenance time reserved for next Friday from 10:00am to 12:00pm.",
                    true,
                    SnackbarIcon.WARNING,
                    "close",
                    null,
                    false,
                    null,
                    224
                )
            }
        }
        return true
    }

    /**
     * Routes by kind: 3 goes to the library, 4 to the session preview, 5 to the session, and every
     * other number to the session summary. Each branch casts the value to a different type, so a
     * value of the wrong type throws here.
     */
    override fun onChanged(value: Any?) {
        when (kind) {

            3 -> (target as LibraryFragment)?.let {
                // A null filter is passed to the toolbar as it is.
                val extra = value as String?
                it.binding.toolbar.setFilter(extra)
            }

            4 -> (target as SessionPreviewFragment).let {
                // This is a non-null cast, so a null value throws instead of being treated as
                // false.
                val extra = value as Boolean

                val isLoading = extra
                val loading = isLoading
                val loaded = !isLoading
                val error = !isLoading

                // Example: true shows only the loading indicator. False hides the indicator and
                // shows the recycler view, the start button and the mark-as-completed button.
                it.binding.sessionPreviewLoadingIndicator.visibility = if (loading) View.VISIBLE else View.GONE
                it.binding.sessionPreviewRecyclerView.visibility = if (loaded) View.VISIBLE else View.GONE
                it.binding.sessionPreviewStartButton.visibility = if (error) View.VISIBLE else View.GONE
                it.binding.sessionMarkAsCompletedButton.visibility = if (loaded) View.VISIBLE else View.GONE
            }

            5 -> (target as SessionFragment)?.let {
                val extra = value as Status?
                val status = extra
                // A null status matches no named branch and falls into else.
                when (status) {
                    Status.LOADING -> {
                        it.viewBinding.sessionStatusProgressBar.visibility = View.VISIBLE
                        it.viewBinding.sessionStatusLabel.visibility = View.VISIBLE
                        it.viewBinding.sessionStatusLabel.setText(R.string.session_loading)
                    }
                    Status.LOADED -> {
                        it.viewBinding.sessionStatusProgressBar.visibility = View.GONE
                        it.viewBinding.sessionStatusLabel.visibility = View.GONE
                    }
                    Status.ERROR -> {
                        it.viewBinding.sessionStatusProgressBar.visibility = View.GONE
                        it.viewBinding.sessionStatusLabel.visibility = View.VISIBLE
                        it.viewBinding.sessionStatusLabel.setText(R.string.session_load_error)
                        // Of the branches, only ERROR makes the reload control visible.
                        it.viewBinding.sessionStatusReload.visibility = View.VISIBLE
                    }
                    else -> {
                        // any other status leaves the views unchanged
                    }
                }
                // The reload control is hidden after the when, so leaving ERROR for LOADING or
                // LOADED clears it. A null status leaves it as it was.
                if (status == Status.LOADING || status == Status.LOADED) {
                    it.viewBinding.sessionStatusReload.visibility = View.GONE
                }
            }

            else -> (target as SessionSummaryFragment).let {
                // A null presenter shows only the loading indicator. A non-null presenter first
                // shows both the recycler view and the offline container, and the block below then
                // keeps just one of them.
                val extra = value as SessionSummaryPresenter?
                val isEmpty = extra == null

                val loading = isEmpty
                val loaded = !isEmpty
                val error = !isEmpty

                it.binding.sessionSummaryLoadingIndicator.visibility = if (loading) View.VISIBLE else View.GONE
                it.binding.sessionSummaryRecyclerView.visibility = if (loaded) View.VISIBLE else View.GONE
                it.binding.sessionSummaryOfflineContainer.visibility = if (error) View.VISIBLE else View.GONE

                // The checks run in this order, so an activity matching both types takes the
                // OGActivity branch and hides the done button. A host of any other type leaves the
                // done button unchanged.
                when (it.activity) {
                    is OGActivity -> {
                        it.binding.sessionSummaryDoneButton.visibility = View.GONE
                    }
                    is SessionActivity -> {
                        it.binding.sessionSummaryDoneButton.visibility = if (loaded) View.VISIBLE else View.GONE
                    }
                }

                if (extra != null) {
                    // The OFFLINE presenter shows the offline container, hides the list and clears
                    // its adapter. Any other presenter gets a new SessionSummaryAdapter that is
                    // bound to this fragment.
                    val flag = extra == SessionSummaryPresenters.OFFLINE
                    it.binding.sessionSummaryOfflineContainer.visibility = if (flag) View.VISIBLE else View.GONE
                    it.binding.sessionSummaryRecyclerView.visibility = if (flag) View.GONE else View.VISIBLE

                    it.binding.sessionSummaryRecyclerView.adapter = if (flag) null else SessionSummaryAdapter(
                        extra,
                        it
                    )
                }
            }

        }
    }

}
