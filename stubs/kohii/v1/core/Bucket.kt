// Stand-in for Kohii (kohii.v1), a video-in-list playback library, built on ExoPlayer 2.19: a view
// (a list, or a screen's root) whose player views its manager looks after. Scrolling or laying it
// out makes the manager look again at what is on screen.
package kohii.v1.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kohii.v1.media.VolumeInfo

class Bucket internal constructor(val manager: Manager, val root: View) {
    var volumeInfo = manager.volumeInfo
        internal set

    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> manager.refresh() }
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            manager.refresh()
        }
    }

    internal fun onAdded() {
        root.addOnLayoutChangeListener(layoutListener)
        (root as? RecyclerView)?.addOnScrollListener(scrollListener)
    }

    internal fun onRemoved() {
        root.removeOnLayoutChangeListener(layoutListener)
        (root as? RecyclerView)?.removeOnScrollListener(scrollListener)
    }
}
