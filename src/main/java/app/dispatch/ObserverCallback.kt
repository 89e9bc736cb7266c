/*
 * Routes LiveData values and a preference click to the screen held in owner. kind picks the
 * branch, and each branch casts owner to the type it needs. Kind 4 mirrors a loading flag onto a
 * refresh layout, 5 redraws the library list, 6 calls owner as a function, and 7 rebuilds the
 * session pager from a list of elements; any other kind does nothing. onPreferenceClick ignores
 * kind and shows a fixed snackbar message.
 */
package app.dispatch

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.preference.Preference
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import library.adapters.LibraryItem
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.extensions.SnackbarIcon
import life.ongo.android.app.fragments.community.CommunityEntityDetailFragment
import life.ongo.android.app.fragments.library.LibraryFragment
import life.ongo.android.app.fragments.session.SessionFragment
import life.ongo.android.app.fragments.settings.DeveloperSettingsFragment
import life.ongo.android.app.fragments.settings.PreviewTracksFragment
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.api.session.OGSession
import life.ongo.android.app.models.api.session.OGTrack

class ObserverCallback(

    val owner: Any, val kind: Int

) : Observer<Any?>, Preference.OnPreferenceClickListener {

    override fun onChanged(p0: Any?) {
        when (kind) {

            4 -> {
                owner as CommunityEntityDetailFragment
                // The value must be non-null, because the cast is to Boolean, not Boolean?.
                p0 as Boolean

                owner.binding.run {
                    refreshLayout.run {
                        isRefreshing = p0
                    }
                }
            }

            5 -> {
                owner as LibraryFragment

                // The value itself is not read; any change redraws the whole list.
                owner.adapter.run { notifyDataSetChanged() }
            }

            6 -> {
                (owner as (Any?) -> Any?).invoke(p0)
            }

            7 -> {
                owner as SessionFragment
                // A null list counts as empty, which still leaves the completion page.
                val elements = (p0 as List<OGElement>?) ?: emptyList()

                owner.run {
                    val currentItem = sessionManager.currentItem
                    val currentItemId = currentItem?.objectId ?: ""
                    // The current item must be an OGTrack or null for this cast to pass.
                    val currentTrack = sessionManager.currentItem as OGTrack?
                    val currentTrackTitle = currentTrack?.title ?: ""

                    val currentSession = sessionManager.currentSession

                    val currentSessionId = currentSession?.objectId
                    val currentSessionSlug =
                        (sessionManager.currentSession as OGSession?)?.title ?: ""
                    // With no session this falls back to true, and it is the value that
                    // isCompleted receives.
                    val allowSpeech =
                        (sessionManager.currentSession as OGSession?)?.allowSpeechSynthesis ?: true

                    viewAdapter.apply {
                        sessionId = currentSessionId ?: ""
                        sessionTitle = currentTrackTitle
                        sessionSlug = currentSessionSlug
                        isCompleted = allowSpeech
                        metaData = sessionManager.sessionData.graphMetaData
                        this.elements = elements
                        // Repeated element ids get a "#<n>" suffix so every page key is unique
                        this.itemKeys = run {
                            val keys = ArrayList<String?>()
                            val occurrences = LinkedHashMap<String?, Int>()
                            elements.forEach { element ->
                                val id = element.objectId
                                val rawCount = (occurrences[id] ?: 0) + 1
                                occurrences[id] = rawCount
                                // For ids a, b, a the keys are a, b, a#2, then sessionComplete. A
                                // null id becomes "null#2" when repeated.
                                keys.add(if (rawCount > 1) "$id#$rawCount" else id)
                            }
                            // There is one key per element plus one for the completion page, so
                            // keys has elements.size + 1 entries.
                            keys.add("sessionComplete")
                            keys
                        }
                        notifyDataSetChanged()
                    }

                    // The saved page is applied only once, on the first list while
                    // hasResumePosition is set. Clearing the flag keeps later updates from moving
                    // the pager.
                    if (hasResumePosition) {
                        val resumePage = currentPage
                        // A negative page skips the jump, but the flag is still cleared.
                        if (resumePage >= 0) {
                            // false jumps to the page without a smooth scroll.
                            viewPager.setCurrentItem(resumePage, false)
                        }
                        hasResumePosition = false
                    }

                    // Each page, the completion page included, gets 100 progress units, so 3
                    // elements give a max of 400.
                    viewIndicator.max = (elements.size + 1) * 100
                }
            }

        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // kind and the preference are both ignored. Nothing is shown unless the activity is an
        // OGActivity.
        owner as DeveloperSettingsFragment

        (owner.activity as? OGActivity)?.run {
            androidx.compose.animation.core.m_2.q0(
                this,
                R.id.ogActivityTop,
                "This is a long message that takes up two lines.",
                true,
                SnackbarIcon.FAILURE,
                "Undo",
                null,
                false,
                null,
                224
            )
        }

        // Returning true reports the click as handled.
        return true
    }

}
