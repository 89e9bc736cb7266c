/*
 * Adapts one target object to three callback interfaces: a LiveData observer, a swipe-to-refresh
 * listener and a preference click listener. The integer id given at construction selects which
 * branch runs and so which type the target is cast to. Observed values go to a lambda, a paged
 * community list, a measurements list or a refresh spinner. Refresh gestures either invalidate a
 * search data source or ask the home view model to reload, and a preference click opens a session
 * screen.
 */
package app.bundle

import android.view.View
import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.adapters.session_summary.SessionSummaryMeasurementsAdapter
import life.ongo.android.app.fragments.community.CommunityEntityDetailFragment
import life.ongo.android.app.fragments.community.CommunitySearchFragment
import life.ongo.android.app.fragments.home.HomeFragment
import life.ongo.android.app.fragments.session.summary.SessionSummaryMeasurementsFragment
import life.ongo.android.app.fragments.settings.DeveloperSettingsFragment
import life.ongo.android.app.fragments.settings.PreviewTracksFragment
import life.ongo.android.app.models.local.community.CommunityEntityType
import androidx.paging.PagedList
import app.community.CommunityEntity

/**
 * The target's runtime type must match the branch that the id selects in whichever method is
 * called, otherwise the cast there throws ClassCastException.
 */
public class DispatchListener(public val target: Any, public val id: Int): androidx.lifecycle.Observer<Any?>, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, androidx.preference.Preference.OnPreferenceClickListener {
    @Suppress("UNCHECKED_CAST")
    override public fun onChanged(value: Any?) {
        when {
            // The target is a function that receives each emitted value, and its return value is
            // discarded.
            id == 3 -> (target as (Any?) -> Any?).invoke(value)
            id == 4 -> {
                val fragment = target as CommunityEntityDetailFragment
                // Values that arrive while another entity type is selected are dropped, so the
                // adapter keeps the list it last received.
                if (fragment.viewModel.currentEntityType.value == CommunityEntityType.QUESTION) {
                    fragment.adapter.submitList(value as PagedList<CommunityEntity>)
                }
            }
            id == 7 -> {
                val fragment = target as SessionSummaryMeasurementsFragment
                val map = value as Map<String, String>
                val recyclerView: View = fragment.binding.sessionSummaryMeasurementsFragmentRecyclerView
                // A non-empty map shows the list and hides the progress bar, and an empty map does
                // the reverse; for example {"pace" -> "5:30"} shows the list, while {} shows only
                // the spinner.
                recyclerView.visibility = if (!map.isEmpty()) View.VISIBLE else View.GONE
                val progressBar: View = fragment.binding.sessionSummaryMeasurementsProgressBar
                progressBar.visibility = if (!map.isEmpty()) View.GONE else View.VISIBLE
                if (!map.isEmpty()) {
                    // Each non-empty emission builds a fresh adapter that replaces the old one,
                    // and on an empty map the old adapter stays attached but hidden.
                    val adapter = SessionSummaryMeasurementsAdapter(map, true)
                    fragment.binding.sessionSummaryMeasurementsFragmentRecyclerView.adapter = adapter
                }
            }
            else -> {
                // Every id other than 3, 4 and 7 lands here, so the value must be a non-null
                // Boolean or the cast throws.
                val fragment = target as PreviewTracksFragment
                fragment.binding.swipeRefreshLayout.isRefreshing = value as Boolean
            }
        }
    }

    override public fun onRefresh() {
        when {
            id == 5 -> {
                val fragment = target as CommunitySearchFragment
                val dataSource = fragment.viewModel.communitySearchDataSourceFactory.dataSource
                // The safe call skips invalidation when the factory has not yet created a data
                // source.
                dataSource?.invalidate()
            }
            else -> (target as HomeFragment).viewModel.refresh()
        }
    }

    /**
     * The preference and the id are ignored, and returning true reports the click as handled.
     */
    override public fun onPreferenceClick(preference: androidx.preference.Preference): Boolean {
        val fragment = target as DeveloperSettingsFragment
        fragment.startActivity(SessionActivity.createIntent(fragment.requireContext(), "debug_b9088935-fb8b-4bbc-9210-ea5195ab75ac"))
        return true
    }
}
