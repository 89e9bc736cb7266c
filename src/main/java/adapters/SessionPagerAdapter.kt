/*
 * Backs a ViewPager2 session player in which each element becomes a page fragment chosen by its
 * type string, followed by one completion page. createFragment builds each page's argument bundle
 * through pageArguments. It also hands each page the shared ExoPlayer and the host
 * SessionController, which is held through a weak reference. Page identity comes from itemKeys,
 * not from elements: getItemId maps each key to an id assigned on first use in stableIds, and
 * containsItem answers from the same map. For ids to follow the pages, itemKeys has to line up
 * with them position by position.
 */
package adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.exoplayer2.ExoPlayer
import java.lang.ref.WeakReference
import life.ongo.android.app.fragments.session.ElementCompleteFragment
import life.ongo.android.app.fragments.session.SessionController
import life.ongo.android.app.fragments.session.SessionElementFragment
import life.ongo.android.app.fragments.session.activity.ActivityElementFragment
import life.ongo.android.app.fragments.session.activity.BaseMediaElementFragment
import life.ongo.android.app.fragments.session.activity.CountdownElementFragment
import life.ongo.android.app.fragments.session.activity.CounterElementFragment
import life.ongo.android.app.fragments.session.activity.StopwatchElementFragment
import life.ongo.android.app.fragments.session.activity.StrengthElementFragment
import life.ongo.android.app.fragments.session.info.AudioElementFragment
import life.ongo.android.app.fragments.session.info.SessionInfoFragment
import life.ongo.android.app.fragments.session.info.SessionInfoUrlFragment
import life.ongo.android.app.fragments.session.userInput.ChecklistElementFragment
import life.ongo.android.app.fragments.session.userInput.MultipleChoiceElementFragment
import life.ongo.android.app.fragments.session.userInput.YesNoElementFragment
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.local.session.SessionElementMetaData

class SessionPagerAdapter(
    val player: ExoPlayer,
    manager: FragmentManager,
    lifecycle: Lifecycle,
    val autoPlay: Boolean
) : FragmentStateAdapter(
    manager,
    lifecycle
) {
    /**
     * This is passed to the pages as the speech setting. Only false turns it off; null counts as
     * on.
     */
    var isCompleted: Boolean? = null
    /**
     * The reference is weak so the adapter does not keep the controller alive. If it is cleared or
     * unset, new pages get no sessionHost and their arguments carry no sessionManager data.
     */
    var hostFragment: WeakReference<SessionController>? = null
    var metaData: List<SessionElementMetaData>? = null
    var sessionTitle: String? = null
    var sessionSlug: String? = null
    var sessionId: String? = null
    var selectedKey: String = ""

    var elements: List<OGElement> = emptyList()

    /**
     * Gives one key per pager position for stable ids. A null key, or a position past the end of
     * the list, gets NO_ID.
     */
    var itemKeys: List<String?> = emptyList()

    val stableIds = StableIdMap()


    /**
     * A non-empty list gets one extra page at the end; for example, 3 elements give 4 pages, with
     * position 3 as the completion page. An empty list shows no pages, not even the completion
     * page.
     */
    override fun getItemCount(): Int {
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
            // Unrecognized types fall back to SessionInfoFragment. The audio, video and
            // guided-meditation types share one page class.
            fragment = when (element.type) {
                "og.countdown" -> CountdownElementFragment()
                "og.stopwatch" -> StopwatchElementFragment()
                "og.counter" -> CounterElementFragment()
                "og.activity" -> StrengthElementFragment()
                "og.audio", "og.video", "og.guided-meditation" -> AudioElementFragment()
                "og.user-input.yes-no" -> YesNoElementFragment()
                "og.user-input.multiple-choice" -> MultipleChoiceElementFragment()
                "og.user-input.checklist" -> ChecklistElementFragment()
                "og.link" -> SessionInfoUrlFragment()
                "og.run-tracking" -> ActivityElementFragment()
                else -> SessionInfoFragment()
            }
            // A false isCompleted (the session's allowSpeechSynthesis) keeps the pages silent.
            fragment.arguments = pageArguments(element, isCompleted != false)
        } else {
            // The trailing position past the last element completes the session.
            fragment = ElementCompleteFragment()
        }
        (fragment as? SessionElementFragment)?.apply {
            // Both values are fixed when the page is created, so a later change to hostFragment
            // does not reach pages that already exist.
            sessionHost = hostFragment?.get()
            elementIndex = position
        }
        (fragment as? BaseMediaElementFragment)?.pagerPlayer = player
        (fragment as? AudioElementFragment)?.player = player

        return fragment
    }

    /**
     * The page's bundle: what every element page reads, and what the user-input, link, activity
     * and run-tracking pages read besides.
     */
    private fun pageArguments(element: OGElement, speakTtsEnabled: Boolean): Bundle {
        val content = element.content
        // This is null when the host is gone, which makes isResume false and processObjectId null.
        val sessionManager = hostFragment?.get()?.getViewModel()?.sessionManager
        return BaseMediaElementFragment.buildArguments(element, speakTtsEnabled).apply {
            // The description falls back from infoDescription to description, and then to the
            // content's quote.
            putString("description", element.infoDescription ?: element.description ?: content?.quote)
            putString("variableName", content?.variable)
            // The same variable is stored under two keys.
            putString("variable", content?.variable)
            // Titles come from options when present, otherwise from items. itemValues comes only
            // from options, so content with only items gets titles but null values.
            putStringArray("itemTitles", (content?.options ?: content?.items)?.toTypedArray())
            putStringArray("itemValues", content?.options?.toTypedArray())
            putStringArray("itemVariables", content?.variables?.toTypedArray())
            putString("url", content?.url)
            putParcelable("goal", content?.goal)
            putString("subtitle", content?.author)
            putParcelableArray("captureMetrics", element.captureMetrics?.toTypedArray())
            // Logs of an activity are restored only when the session was resumed from saved progress.
            putBoolean("isResume", sessionManager?.compactElements != null)
            putString("processObjectId", sessionManager?.sessionProgress?.objectId)
        }
    }

    companion object {}


    // Stable ids are handed out per item key, so pages keep their fragments when the list changes
    override fun getItemId(position: Int): Long {
        val pos = itemKeys.getOrNull(position)
        return if (pos != null) {
            // An id is issued on the first request for a key and stored in both directions, so
            // duplicate keys share one id. For example, if keys a, b, a are requested in that
            // order, a and b get consecutive ids and the second a reuses the id of a.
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
     * This adapter only adds entries to the maps, so any id it has issued still counts as present
     * when FragmentStateAdapter decides which saved fragment states to keep.
     */
    override fun containsItem(itemId: Long): Boolean =
        stableIds.keyById.containsKey(itemId)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? LinearLayoutManager)?.recycleChildrenOnDetach =
            true
    }
}
