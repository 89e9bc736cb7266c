package app.bundle

import actions.ClickAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import io.intercom.android.sdk.conversation.composer.textinput.TextInputManager
import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.adapters.session_summary.SessionSummaryMeasurementsAdapter
import life.ongo.android.app.fragments.community.CommunityEntityDetailFragment
import life.ongo.android.app.fragments.community.CommunitySearchFragment
import life.ongo.android.app.fragments.home.HomeFragment
import life.ongo.android.app.fragments.session.summary.SessionSummaryMeasurementsFragment
import life.ongo.android.app.fragments.settings.DeveloperSettingsFragment
import life.ongo.android.app.fragments.settings.PreviewTracksFragment
import life.ongo.android.app.models.local.community.CommunityEntityType
import paging.PagedList

/**
 * One class serves several callback interfaces; id chooses the branch, and target must be the type
 * that branch casts to, or a ClassCastException is thrown.
 */
public class DispatchListener(public val target: Any, public val id: Int): events.ListenerHolder.Listener, com.intercom.composer.input.IconProvider, com.google.android.exoplayer2.source.o_2.a_2, androidx.lifecycle.b0_2, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.f, androidx.preference.Preference.e_2 {
    override public fun getIconDrawable(iconName: String, context: Context): Drawable? = TextInputManager.a(target as TextInputManager, iconName, context)

    /**
     * Any id other than 3, 4 or 7 falls to the last branch, so target must then be a
     * PreviewTracksFragment and value a Boolean.
     */
    override public fun d(value: Any?) {
        when {
            id == 3 -> (target as ClickAction).invoke(value)
            id == 4 -> {
                val fragment = target as CommunityEntityDetailFragment
                // Paged results are shown only for QUESTION entities; updates for other entity
                // types are dropped.
                if (fragment.viewModel.entityType.d() == CommunityEntityType.QUESTION) {
                    fragment.adapter.d(value as PagedList<*>)
                }
            }
            id == 7 -> {
                val fragment = target as SessionSummaryMeasurementsFragment
                val map = value as Map<String, String>
                val recyclerView: View = fragment.binding.sessionSummaryMeasurementsFragmentRecyclerView
                // An empty map shows the progress bar instead of the list and leaves the previous
                // adapter in place.
                recyclerView.visibility = if (!map.isEmpty()) View.VISIBLE else View.GONE
                val progressBar: View = fragment.binding.sessionSummaryMeasurementsProgressBar
                progressBar.visibility = if (!map.isEmpty()) View.GONE else View.VISIBLE
                if (!map.isEmpty()) {
                    val adapter = SessionSummaryMeasurementsAdapter(map, true)
                    fragment.binding.sessionSummaryMeasurementsFragmentRecyclerView.adapter = adapter
                }
            }
            else -> {
                val fragment = target as PreviewTracksFragment
                fragment.binding.swipeRefreshLayout.isRefreshing = value as Boolean
            }
        }
    }

    override public fun invoke(listener: Any?) {
        val playbackInfo = target as PlaybackInfo
        (listener as com.google.android.exoplayer2.x.c_2).onTracksInfoChanged(playbackInfo.trackSelectorResult.tracks)
    }

    /**
     * Ids other than 5 expect a HomeFragment target.
     */
    override public fun b() {
        when {
            id == 5 -> {
                val fragment = target as CommunitySearchFragment
                // The data source is null until results exist, in which case nothing is
                // invalidated.
                val dataSource = fragment.viewModel.results.dataSource
                dataSource?.invalidate()
            }
            else -> (target as HomeFragment).viewModel.refresh()
        }
    }

    override public fun e(preference: androidx.preference.Preference): Boolean {
        val fragment = target as DeveloperSettingsFragment
        fragment.startActivity(SessionActivity.newIntent(fragment.context, "debug_b9088935-fb8b-4bbc-9210-ea5195ab75ac"))
        return true
    }
}
