package observers

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import life.ongo.android.app.downloads.DownloadResult
import life.ongo.android.app.fragments.settings.DownloadSettingsFragment

/**
 * Observes a value for the download settings; kind says what to do. Kind 5: a new page of the
 * download rows, shown in the screen's list.
 */
class DownloadSettingsObserver(private val fragment: DownloadSettingsFragment, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            5 -> fragment.adapter.submitList(value as PagedList<DownloadResult>?)
        }
    }
}
