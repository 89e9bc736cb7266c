package app.dispatch

import android.content.Intent
import android.net.Uri
import androidx.preference.Preference
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.common.collect.ImmutableList
import k8.w_2
import life.ongo.android.app.fragments.profile.ProfileFragment
import life.ongo.android.app.fragments.settings.DeveloperSettingsFragment

class ActionCallback(

    val holder: Any?, val payload: Any?

) : d7.a_2.a_3<Any?>, f9.h_2.g_2.a_2<f9.h_2.f>, SwipeRefreshLayout.OnRefreshListener,
    Preference.OnPreferenceClickListener, j9.m_2.a_2<Any?>, k2.b_2.d_2 {

    override fun a(
        groupIndex: Int, group: w_2,
        formatSupport: IntArray
    ): ImmutableList<f9.h_2.f> {
        val parameters = holder as f9.h_2.c_2
        val language = payload as String?

        return run {
            // One option is built per track, so formatSupport needs at least group.a entries. An
            // empty group gives an empty list.
            val trackCount =
                group.a
            val listBuilder = ImmutableList.builder<f9.h_2.f>()
            IntRange(0, trackCount - 1)
                .forEach { trackIndex ->
                val option =
                    f9.h_2.f(
                        groupIndex,
                        group,
                        trackIndex,
                        parameters,
                        formatSupport[trackIndex],
                        language
                    )
                listBuilder.add(option)
            }
            listBuilder.build()
        }
    }

    override fun invoke(listener: Any?) {
        listener as h7.b_2
        listener.V()
    }

    override fun execute(): Any? {
        (holder as ActionTarget).run {
            target.accept(payload as Iterable<*>)
        }
        // Always returns null.
        return null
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
                // Here holder is the user id. A null or empty id only sets refreshing to true; any
                // other id reloads that profile with true.
                if (this@userId.isNullOrEmpty())
                    viewModel.setRefreshing(true)
                else viewModel.run {
                    loadProfile(this@userId, true)
                }
            }
        }
    }

}
