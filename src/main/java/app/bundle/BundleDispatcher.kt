package app.bundle

import androidx.arch.core.util.Function
import life.ongo.android.app.downloads.DownloadResult

/**
 * Maps a list of downloads to its first result (a LiveData map). kind is not read here.
 */
class BundleDispatcher(val kind: Int) : Function<Any?, Any> {

    override fun apply(o: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val results = o as List<DownloadResult>
        return results.first()
    }
}
