/*
 * Holds two LiveData handlers and the logout preference action, chosen by kind and by the owner's
 * runtime type. Kind 4 forwards each value to an owner that is itself a function. Every other kind
 * drives the session summary screen from a SessionSummaryPresenter. The preference click signs the
 * user out: it removes stored credentials, resets the integrations whose flags are set, wipes the
 * cached user and community state, and then starts onboarding in place of the settings activity.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.preference.Preference
import com.appsflyer.AppsFlyerLib
import com.facebook.login.LoginManager
import com.onesignal.OneSignal
import com.segment.analytics.Analytics
import io.intercom.android.sdk.Intercom
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OnboardingActivity
import life.ongo.android.app.adapters.session_summary.SessionSummaryAdapter
import life.ongo.android.app.adapters.session_summary.SessionSummaryPresenter
import life.ongo.android.app.adapters.session_summary.SessionSummaryPresenters
import life.ongo.android.app.fragments.session.summary.SessionCompleteV2Fragment
import life.ongo.android.app.fragments.settings.OGSettingsFragment
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.utils.AuthUtil
import logging.ErrorLogger

// Shared callback implementation; kind selects the behaviour where an interface has several uses
class MultiCallback(val owner: Any, val kind: Int) : Observer<Any?>, Preference.OnPreferenceClickListener {

    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> {
                // At runtime only the function shape of owner is checked; its parameter and return
                // types are not.
                @Suppress("UNCHECKED_CAST")
                val onChange = owner as (Any?) -> Any?
                onChange.invoke(value)
                return
            }
            else -> {
                val fragment = owner as SessionCompleteV2Fragment
                val presenter = value as SessionSummaryPresenter?

                val isLoading = presenter == null
                // A null presenter means loading: the indicator shows, and both the list and the
                // offline container are hidden. For a non-null presenter the branch below
                // overrides these last two lines.
                fragment.binding.sessionSummaryLoadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
                fragment.binding.sessionSummaryRecyclerView.visibility = if (!isLoading) View.VISIBLE else View.GONE
                fragment.binding.sessionSummaryOfflineContainer.visibility = if (!isLoading) View.VISIBLE else View.GONE
                if (presenter != null) {
                    // Example: the OFFLINE presenter shows the offline container and hides the
                    // list and the Done button, leaving the adapter null. Any other presenter gets
                    // the reverse, with a new SessionSummaryAdapter built from the presenter and
                    // the fragment.
                    val isOfflineState = presenter == SessionSummaryPresenters.OFFLINE
                    fragment.binding.sessionSummaryOfflineContainer.visibility = if (isOfflineState) View.VISIBLE else View.GONE
                    fragment.binding.sessionSummaryRecyclerView.visibility = if (isOfflineState) View.GONE else View.VISIBLE
                    fragment.binding.sessionSummaryDoneButton.visibility = if (isOfflineState) View.GONE else View.VISIBLE
                    val adapter: SessionSummaryAdapter? = if (isOfflineState) null else SessionSummaryAdapter(
                        presenter, fragment
                    )
                    fragment.binding.sessionSummaryRecyclerView.adapter = adapter
                }
                return
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = owner as OGSettingsFragment

        androidx.compose.material.x.D("settings-select-logout", null)
        val authUtil = fragment.authUtil
        // The external user ID is unlinked and the Facebook login ended before the local
        // credentials are touched.
        OneSignal.removeExternalUserId()
        LoginManager.getInstance().logOut()

        // Drop the stored credentials
        val editor = authUtil.prefsUtil.getEncryptedPreferences("auth").edit()
        editor.remove("email")
        editor.remove("password")
        editor.remove("token")
        editor.remove("userId")
        // apply writes the four removals asynchronously. The in-memory copies of the same values
        // are nulled separately further down.
        editor.apply()

        // Reset the analytics and messaging integrations that are enabled
        val context = OGApplication.appContext
        if (androidx.compose.material.x.g) {
            androidx.compose.material.x.x_2?.reset()
        }
        if (androidx.compose.material.x.p) {
            Analytics.with(context).reset()
        }
        if (androidx.compose.material.x.v) {
            ErrorLogger.log("AppsFlyer: User logged out")
            AppsFlyerLib.getInstance().setCustomerUserId(null)
        }
        if (androidx.compose.material.x.w) {
            Intercom.client().logout()
            // The flag is lowered after logging out, so a second logout skips this block.
            androidx.compose.material.x.w = false
        }
        authUtil.devCycleClient.resetUser()

        // Clear the cached session state
        AuthUtil.user = null
        AuthUtil.userId = null
        AuthUtil.token = null
        life.ongo.android.app.models.api.common.OGUser.currentUser = null
        OGCommunityManager.currentCommunity = null
        // The community ID and name are reset to empty strings rather than null, unlike the other
        // fields.
        OGCommunityManager.currentCommunityId = ""
        OGCommunityManager.currentCommunityName = ""
        OGCommunityManager.communitySettings = null

        // NEW_TASK with CLEAR_TOP starts onboarding, and finishing the current activity stops back
        // navigation from returning to the signed-out settings screen.
        fragment.startActivity(Intent(fragment.context, OnboardingActivity::class.java).addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        ))
        fragment.activity?.finish()
        // Returning true marks the click as handled by this listener.
        return true
    }
}
