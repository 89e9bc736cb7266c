/*
 * Builds the settings screen from the preferences XML and attaches behaviour to its entries.
 * onCreatePreferences gets its dependencies from the application component and inflates the
 * preferences. It then shows hidden entries based on a feature flag and the user's role, and sets
 * click listeners for logout, the external links, the version toast and navigation to the
 * sub-screens listed in settingKeys. onResume loads the avatar into a circular icon and refreshes
 * the profile title and summary. onViewCreated sets which parts of the host activity's chrome are
 * visible.
 */
package life.ongo.android.app.fragments.settings

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.compose.material.x
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.devcycle.sdk.android.api.DVCClient

import app.factory.AppComponent

import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.activities.OnboardingActivity as OGLoginActivity
import life.ongo.android.app.globals.OGFeatureFlags
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.utils.AuthUtil

class OGSettingsFragment : PreferenceFragmentCompat() {
    lateinit var authUtil: AuthUtil
    lateinit var dvcClient: DVCClient

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Both lateinit fields are assigned here, so nothing may read them before
        // onCreatePreferences has run.
        val component = OGApplication.getComponent() as AppComponent
        authUtil = component.authUtilProvider.get()
        dvcClient = component.devCycleClientProvider.get()
        // The preferences must be inflated before any findPreference call below, or every lookup
        // returns null and its listener is silently skipped.
        setPreferencesFromResource(R.xml.prefs, rootKey)

        // The flag defaults to false when it has no value. This code only ever makes
        // "subscription" visible and never hides it, so otherwise the XML decides.
        if (dvcClient.variable(OGFeatureFlags.SUBSCRIPTION_CANCELLATION.id, false).value) {
            findPreference<Preference>("subscription")?.let {
                if (!it.isVisible) {
                    it.isVisible = true
                }
            }
        }
        refreshProfileSummary()

        findPreference<Preference>("logout")?.let { logout ->
            logout.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                AlertDialog.Builder(requireContext()).apply {
                    setMessage("Are you sure you'd like to log out?")
                    // Logout runs before the login activity starts, and the host activity then
                    // finishes so Back cannot return to an authenticated screen.
                    setPositiveButton("Log out") { _, _ ->
                        authUtil.logout()
                        startActivity(Intent(activity, OGLoginActivity::class.java))
                        activity?.finish()
                    }
                    // Cancel does nothing beyond dismissing the dialog.
                    setNegativeButton("Cancel") { _, _ -> }
                    setCancelable(true)
                }.create().show()
                true
            }
        }

        // Both link entries hand their page to whatever app handles ACTION_VIEW, and return true
        // to mark the click consumed.
        findPreference<Preference>("tos")?.let { tos ->
            tos.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/terms")))
                true
            }
        }

        findPreference<Preference>("privacy")?.let { privacy ->
            privacy.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy")))
                true
            }
        }

        // The label is built once per onCreatePreferences; with an app_name of "Run" the toast
        // reads "Run v1.66.0 #1454".
        val appName = resources.getString(R.string.app_name)
        val version = "1.66.0"
        val build = 1454
        val appVersion = "$appName v$version #$build"

        findPreference<Preference>("version")?.apply {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                Toast.makeText(requireContext(), appVersion, Toast.LENGTH_SHORT).show()
                true
            }
        }
        // Each key maps to its generated navigation direction, and a key with no branch yields
        // null so return@forEach skips it. Each listener captures its own action, and
        // "subscription" gets a listener whether or not it is visible.
        settingKeys.forEach { key ->
            val action = when (key) {
                "profile" -> OGSettingsFragmentDirections.actionSettingsFragmentToProfileSettingsFragment()
                "units" -> OGSettingsFragmentDirections.actionSettingsFragmentToUnitSettingsFragment()
                "subscription" -> OGSettingsFragmentDirections.actionSettingsFragmentToSubscriptionSettingsFragment()
                "notifications" -> OGSettingsFragmentDirections.actionSettingsFragmentToNotificationSettingsFragment()
                "downloads" -> OGSettingsFragmentDirections.actionSettingsFragmentToDownloadSettingsFragment()
                "switch_community" -> OGSettingsFragmentDirections.actionSettingsFragmentToCommunitySelectorFragment()
                "activity_sharing" -> OGSettingsFragmentDirections.actionSettingsFragmentToActivitySharingSettingsFragment()
                "change_password" -> OGSettingsFragmentDirections.actionSettingsFragmentToChangePasswordFragment()
                "create_password" -> OGSettingsFragmentDirections.actionSettingsFragmentToCreatePasswordFragment()
                "data_usage" -> OGSettingsFragmentDirections.actionSettingsFragmentToDataUsageSettingsFragment()
                "run_tracker" -> OGSettingsFragmentDirections.actionSettingsFragmentToRunTrackerSettingsFragment()
                "session" -> OGSettingsFragmentDirections.actionSettingsFragmentToSessionSettingsFragment()
                "dev" -> OGSettingsFragmentDirections.actionSettingsFragmentToDeveloperSettingsFragment()
                else -> null
            } ?: return@forEach
            // A key missing from the XML is skipped by the safe call.
            findPreference<Preference?>(key)?.apply {
                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    findNavController().navigate(action)
                    true
                }
            }
        }

        // Any role other than "user" passes, including a null currentUser, because null != "user"
        // is true; such users get the preview_tracks route and a visible "expert" entry.
        if (OGUser.currentUser?.role != "user") {
            findPreference<Preference>("preview_tracks")?.let { previewTracks ->
                previewTracks.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    findNavController().navigate(OGSettingsFragmentDirections.actionSettingsFragmentToPreviewTracks())
                    true
                }
            }
            findPreference<Preference>("expert")?.let {
                if (!it.isVisible) {
                    it.isVisible = true
                }
            }
        }
    }

    /**
     * Called from both onCreatePreferences and onResume so the entry follows changes to the
     * current user.
     */
    fun refreshProfileSummary() {
        findPreference<Preference>("profile")?.apply {
            val userName = OGUser.currentUser?.fullName
            // TextUtils.equals treats two nulls as equal, so the title is rewritten only when it
            // really changed.
            if (!TextUtils.equals(userName, title)) {
                title = userName
            }
            val userEmail = OGUser.currentUser?.email
            // The summary is reset every time, and a null email clears it.
            setSummary(userEmail)
        }
    }

    override fun onResume() {
        super.onResume()
        x.E("settings", null)
        // The avatar comes from AuthUtil.user, while the title and summary come from
        // OGUser.currentUser. A detached fragment has no context, so nothing loads.
        val url = AuthUtil.user?.avatarUrl
        val context = context ?: return
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    // isCircular crops the decoded bitmap to a circle before it becomes the
                    // profile icon, which is set only when loading succeeds.
                    val circleBitmap = RoundedBitmapDrawableFactory.create(resources, resource)
                    circleBitmap.isCircular = true
                    findPreference<Preference>("profile")?.let { profile ->
                        profile.icon = circleBitmap
                    }
                }

                // Left empty, so a cleared load keeps whatever icon is already shown.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        // Runs right after the image request is queued; the text updates at once, while the avatar
        // arrives later.
        refreshProfileSummary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OGActivity)?.apply {
            setToolbarLogoVisible(false)
            setBottomNavigationVisible(true)
            setToolbarContainerVisible(true)
        }
    }

    companion object {
        /**
         * Lists only the entries that navigate to sub-screens; logout, tos, privacy, version,
         * preview_tracks and expert are wired separately above.
         */
        private val settingKeys = listOf(
            "profile",
            "downloads",
            "units",
            "notifications",
            "switch_community",
            "activity_sharing",
            "run_tracker",
            "session",
            "change_password",
            "create_password",
            "data_usage",
            "subscription",
            "dev"
        )
    }
}
