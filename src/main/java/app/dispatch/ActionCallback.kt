package app.dispatch

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import androidx.preference.Preference
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.fragments.onboarding.OnboardingLandingFragment
import life.ongo.android.app.fragments.profile.ProfileFragment
import life.ongo.android.app.fragments.settings.DeveloperSettingsFragment

class ActionCallback(

    val holder: Any?, val payload: Any?

) : SwipeRefreshLayout.OnRefreshListener, Preference.OnPreferenceClickListener,
    Palette.PaletteAsyncListener {

    /**
     * The splash image's palette colours the status bar behind the landing screen: holder is the
     * context, payload the landing fragment. Without a dark muted swatch colorPrimary is used.
     */
    override fun onGenerated(palette: Palette?) {
        val context = holder as Context
        val fragment = payload as OnboardingLandingFragment
        val color = palette?.getDarkMutedColor(ContextCompat.getColor(context, R.color.colorPrimary)) ?: return
        fragment.activity?.window?.statusBarColor = color
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = holder as DeveloperSettingsFragment
        val key = payload as String
        // Each developer-settings key opens its deep link
        val deepLink = when (key) {
            "community" -> "exampleapp://community"
            "macro-calc" -> "exampleapp://macro-calc"
            "question" -> "sampleapp://question/5d4ab5b7-106f-4aa0-a673-d4c9e5845231"
            "paywall" -> "exampleapp://paywall"
            "profile" -> "sampleapp://user-profile/1"
            "program" -> "exampleapp://program/c595933f-5ece-4e31-994c-2b19ad3f50cd"
            "gps" -> "exampleapp://gps-tracker?duration=20"
            "library" -> "sampleapp://library"
            "intercom" -> "exampleapp://intercom"
            "settings" -> "exampleapp://settings"
            "newsfeed-story" -> "exampleapp://newsfeed-story/f9e055ec-4f60-4661-9bb8-a1bc15097dad"
            "session" -> "exampleapp://present-session/2200de81-bb67-4495-ab90-2fbccb8d5fb8"
            else -> null
        }
        val intent = Intent("android.intent.action.VIEW", Uri.parse(deepLink))
        // The link is started only if some activity resolves it, which avoids
        // ActivityNotFoundException when nothing handles the scheme.
        if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
            fragment.startActivity(intent)
        }
        // Always reports the click as handled.
        return true
    }

    override fun onRefresh() {
        (holder as String?).run userId@{
            (payload as ProfileFragment).run {
                // Here holder is the user id. A null or empty id reloads the signed-in user's
                // profile; any other id reloads that profile, both with true.
                if (this@userId.isNullOrEmpty())
                    profileViewModel.loadLoggedInUserProfile(true)
                else profileViewModel.run {
                    loadUserProfile(this@userId, true)
                }
            }
        }
    }

}
