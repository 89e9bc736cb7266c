package io.intercom.android.sdk.helpcenter.articles

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import life.ongo.android.app.fragments.library.LibrarySessionOverviewFragment

/**
 * Kind decides how target is cast, so a mismatched target throws ClassCastException on click.
 */
class a_2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> {
                // The download button of the session overview keeps the session shown for offline
                // use. Before the session has loaded the click does nothing.
                val fragment = target as LibrarySessionOverviewFragment
                val session = fragment.libraryViewModel.sessionLiveData.value ?: return
                fragment.lifecycleScope.launch {
                    fragment.downloader.downloadTrack(session.objectId, true, session.coverImage?.imageUrl, session.title)
                }
            }
        }
    }
}
