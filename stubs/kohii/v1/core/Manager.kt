// Stand-in for Kohii (kohii.v1), a video-in-list playback library, built on ExoPlayer 2.19: the
// playbacks of one fragment. While the fragment is started, the one playback whose player view is
// most on screen (at least 65% of it) plays; the others stop. When the fragment stops they all
// stop, and when it is destroyed they are released.
package kohii.v1.core

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kohii.v1.exoplayer.Kohii
import kohii.v1.media.VolumeInfo

/**
 * Keeps the buckets (root views, matched by identity, each added once) and the playbacks of one
 * lifecycle owner, and joins that owner's lifecycle when it is built. Each new bucket, added
 * playback or removal calls refresh, which posts at most one pending pass to the main looper. That
 * pass deactivates every playback it did not choose before activating the chosen one, and keeps
 * their players only under MemoryMode.HIGH. On destroy, the pending pass is dropped after the
 * playbacks are removed, so the refreshes their removal asks for never run.
 */
class Manager internal constructor(
    val kohii: Kohii,
    val fragment: Fragment,
    private val lifecycleOwner: LifecycleOwner,
    val memoryMode: MemoryMode,
) : LifecycleEventObserver {
    private val handler = Handler(Looper.getMainLooper())
    private var refreshPosted = false
    private val refreshTask = Runnable {
        refreshPosted = false
        performRefresh()
    }

    private val bucketList = ArrayList<Bucket>()
    private val playbackList = ArrayList<Playback>()

    val buckets: List<Bucket> get() = bucketList
    val playbacks: List<Playback> get() = playbackList

    var volumeInfo = VolumeInfo()
        private set

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun addBucket(view: View): Manager {
        if (buckets.none { it.root === view }) {
            val bucket = Bucket(this, view)
            bucketList.add(bucket)
            bucket.onAdded()
            refresh()
        }
        return this
    }

    fun attach(vararg views: View): Manager {
        views.forEach { addBucket(it) }
        return this
    }

    /** target is a Playback, a Bucket or a bucket's root view, or this manager. */
    fun applyVolumeInfo(volumeInfo: VolumeInfo, target: Any, scope: Scope) {
        when (scope) {
            Scope.PLAYBACK -> {
                require(target is Playback) { "Expected Playback, found ${target.javaClass.canonicalName}" }
                target.volumeInfo = volumeInfo
            }
            Scope.BUCKET -> {
                val bucket = when (target) {
                    is Bucket -> target
                    is Playback -> target.bucket
                    else -> requireNotNull(buckets.firstOrNull { it.root === target }) { "$target is not a root of any Bucket." }
                }
                bucket.volumeInfo = volumeInfo
                playbacks.filter { it.bucket === bucket }.forEach { it.volumeInfo = volumeInfo }
            }
            Scope.MANAGER -> applyToAll(volumeInfo)
            Scope.GROUP -> kohii.managers.filter { it.fragment.activity === fragment.activity }.forEach { it.applyToAll(volumeInfo) }
            Scope.GLOBAL -> kohii.managers.forEach { it.applyToAll(volumeInfo) }
        }
    }

    private fun applyToAll(volumeInfo: VolumeInfo) {
        this.volumeInfo = volumeInfo
        buckets.forEach { it.volumeInfo = volumeInfo }
        playbacks.forEach { it.volumeInfo = volumeInfo }
    }

    /** Looks again, on the main thread, at which playback should play. */
    fun refresh() {
        if (refreshPosted) return
        refreshPosted = true
        handler.post(refreshTask)
    }

    internal fun findBucket(container: View): Bucket? {
        var view: View? = container
        while (view != null) {
            buckets.firstOrNull { it.root === view }?.let { return it }
            view = view.parent as? View
        }
        return null
    }

    internal fun addPlayback(playback: Playback, preload: Boolean) {
        playbackList.add(playback)
        playback.onAdded(preload)
        refresh()
    }

    internal fun removePlayback(playback: Playback) {
        if (!playbackList.remove(playback)) return
        playback.deactivate(keepPlayer = false)
        playback.release()
        refresh()
    }

    private fun performRefresh() {
        val started = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        val chosen = if (started) playbacks.maxByOrNull { visibleFraction(it.container) }
            ?.takeIf { visibleFraction(it.container) >= THRESHOLD } else null
        for (playback in playbacks) {
            if (playback !== chosen) playback.deactivate(keepPlayer = memoryMode == MemoryMode.HIGH)
        }
        chosen?.activate()
    }

    private fun visibleFraction(view: View): Float {
        if (!view.isShown || view.width == 0 || view.height == 0) return 0f
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) return 0f
        return rect.width().toFloat() * rect.height() / (view.width.toFloat() * view.height)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START, Lifecycle.Event.ON_STOP -> refresh()
            Lifecycle.Event.ON_DESTROY -> {
                source.lifecycle.removeObserver(this)
                playbacks.toList().forEach { removePlayback(it) }
                handler.removeCallbacks(refreshTask)
                refreshPosted = false
                buckets.forEach { it.onRemoved() }
                bucketList.clear()
                kohii.onManagerDestroyed(this)
            }
            else -> Unit
        }
    }

    private companion object {
        const val THRESHOLD = 0.65f
    }
}
