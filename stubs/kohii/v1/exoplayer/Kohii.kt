// Stand-in for Kohii (kohii.v1), a video-in-list playback library, built on ExoPlayer 2.19: the
// one Kohii of the running application. It keeps a manager per registered fragment, joins each
// bound player view to the manager whose bucket holds it, and remembers where each tagged media
// stopped.
package kohii.v1.exoplayer

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import kohii.v1.core.Binder
import kohii.v1.core.Manager
import kohii.v1.core.MemoryMode
import kohii.v1.core.Playback
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class Kohii private constructor() {
    private val managerList = ArrayList<Manager>()
    private val positions = HashMap<Any, Long>()
    // The view holds its binding as an attach listener; this only finds it again.
    private val bindings = WeakHashMap<View, WeakReference<Binding>>()

    val managers: List<Manager> get() = managerList

    /** The fragment's manager, made on first call; its lifecycle is the fragment's view's. */
    fun register(fragment: Fragment, memoryMode: MemoryMode = MemoryMode.AUTO): Manager {
        managerList.firstOrNull { it.fragment === fragment }?.let { return it }
        val owner = if (fragment.view != null) fragment.viewLifecycleOwner else fragment
        val manager = Manager(this, fragment, owner, memoryMode)
        managerList.add(manager)
        return manager
    }

    internal fun onManagerDestroyed(manager: Manager) {
        managerList.remove(manager)
    }

    internal fun bind(binder: Binder, container: View) {
        // A reused view drops what it played before.
        bindings.remove(container)?.get()?.let { old ->
            container.removeOnAttachStateChangeListener(old)
            old.onViewDetachedFromWindow(container)
        }
        val binding = Binding(binder)
        bindings[container] = WeakReference(binding)
        container.addOnAttachStateChangeListener(binding)
        if (container.isAttachedToWindow) binding.onViewAttachedToWindow(container)
    }

    /** A media bound to a view: it has a playback while the view is attached inside a bucket. */
    private inner class Binding(val binder: Binder) : View.OnAttachStateChangeListener {
        var playback: Playback? = null

        override fun onViewAttachedToWindow(view: View) {
            if (playback != null) return
            val bucket = managerList.firstNotNullOfOrNull { it.findBucket(view) } ?: return
            val created = Playback(bucket.manager, bucket, view, binder.media, binder.options)
            playback = created
            bucket.manager.addPlayback(created, binder.options.preload)
        }

        override fun onViewDetachedFromWindow(view: View) {
            val current = playback ?: return
            playback = null
            current.manager.removePlayback(current)
        }
    }

    internal fun savePosition(tag: Any?, position: Long) {
        if (tag != null) positions[tag] = position
    }

    internal fun savedPosition(tag: Any?): Long? = tag?.let { positions[it] }

    companion object {
        private val instances = WeakHashMap<Context, Kohii>()

        @JvmStatic
        operator fun get(context: Context): Kohii {
            val app = context.applicationContext ?: context
            return synchronized(instances) { instances.getOrPut(app) { Kohii() } }
        }

        @JvmStatic
        operator fun get(fragment: Fragment): Kohii = get(fragment.requireContext())
    }
}
