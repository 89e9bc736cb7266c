package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.exoplayer2.b0_2
import java.lang.ref.WeakReference
import life.ongo.android.app.fragments.session.SessionController
import life.ongo.android.app.fragments.session.SessionLeaderController
import life.ongo.android.app.fragments.session.SessionPageController
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.api.session.OGProgramElement
import life.ongo.android.app.models.api.session.OGVideoElement
import life.ongo.android.app.models.local.session.SessionElementMetaData

class SessionPagerAdapter(
    val player: b0_2,
    manager: FragmentManager,
    lifecycle: Lifecycle,
    val autoPlay: Boolean
) : FragmentStateAdapter(
    manager,
    lifecycle
) {
    var isCompleted: Boolean? = null
    var hostFragment: WeakReference<SessionController>? = null
    var metaData: List<SessionElementMetaData>? = null
    var sessionTitle: String? = null
    var sessionSlug: String? = null
    var sessionId: String? = null
    var selectedKey: String = ""

    var elements: List<OGElement> = emptyList()

    var itemKeys: List<String> = emptyList()

    val stableIds = StableIdMap()


    override fun getItemCount(): Int {
        // A non-empty list gets one extra trailing page. For example, 3 elements give 4 pages, and
        // position 3 has no element.
        return if (elements.size == 0) {
            0
        } else {
            elements.size + 1
        }
    }

    override fun createFragment(position: Int): Fragment {
        val element = elements.getOrNull(position)
        val fragment: Fragment
        if (element != null) {
            fragment = when (element) {
                is OGVideoElement -> SessionPageController()
                is OGProgramElement -> SessionLeaderController()
                else -> Fragment()
            }
        } else {
            // The trailing position past the last element, and any null element, gets a
            // SessionPageController.
            fragment = SessionPageController()
        }

        return fragment
    }

    companion object


    // Stable ids are handed out per item key, so pages keep their fragments when the list changes
    override fun getItemId(position: Int): Long {
        // An id is created the first time a key is requested and reused afterwards. itemKeys needs
        // a key for the trailing page too, or that page gets NO_ID.
        val pos = itemKeys.getOrNull(position)
        return if (pos != null) {
            if (!stableIds.idByKey.containsKey(pos)) {
                val newId = stableIds.nextId.incrementAndGet()
                stableIds.idByKey[pos] = newId
                stableIds.keyById[newId] = pos
            }
            stableIds.idByKey[pos] ?: RecyclerView.NO_ID
        } else {
            RecyclerView.NO_ID
        }
    }
    /**
     * Only ids already handed out by getItemId count as present. Entries are never removed from
     * the map here.
     */
    override fun containsItem(itemId: Long): Boolean =
        stableIds.keyById.containsKey(itemId)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? LinearLayoutManager)?.c0 =
            true
    }
}
