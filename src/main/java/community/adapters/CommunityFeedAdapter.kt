/*
 * Shows a paged feed of posts and questions under a fixed share row at position 0. An
 * AsyncPagedListDiffer holds the list, and submitList hands it new pages. getItemViewType gives 3
 * for the share row and maps feed items by their type string to 1 (post) or 2 (question),
 * otherwise 0. onCreateViewHolder builds the matching holder, and onBindViewHolder fills it from
 * getItem(i - 1). When a media holder for a post or question detaches, an event name and an id map
 * are passed to x.D.
 */
package community.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.material.x
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import app.views.ActionRowBinding
import app.views.AbstractCommunityPostBinding

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListUpdateCallback

import life.ongo.android.app.adapters.community.CommunityViewHolderListener
import life.ongo.android.app.adapters.community.holder.CommunityMediaViewHolder
import life.ongo.android.app.adapters.community.holder.CommunityPostViewHolder
import life.ongo.android.app.adapters.community.holder.QuestionViewHolder
import life.ongo.android.app.adapters.community.holder.PlaceholderViewHolder
import life.ongo.android.app.adapters.community.holder.CommunityFeedViewHolder
import life.ongo.android.app.adapters.community.holder.ActionClickListener
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityFeedPostResult
import life.ongo.android.app.models.api.community.OGCommunityFeedQuestionResult
import life.ongo.android.app.models.api.community.OGCommunityFeedResult
import life.ongo.android.app.models.local.community.CommunityEntityType

import io.intercom.android.sdk.helpcenter.search.RoutingClickListener

/**
 * An adapter for a list of [OGCommunityFeedResult] objects, preceded by a share row
 */
class CommunityFeedAdapter(
    var listener: CommunityViewHolderListener?,
    var responseListener: CommunityResponseListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The paged list reports its changes at list positions; each is one place later here, after
     * the share row.
     */
    private val differ = AsyncPagedListDiffer(object : ListUpdateCallback {
        // For example, an insert at list position 0 with count 3 notifies rows 1 to 3, so the
        // share row at 0 is never reported as changed.
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + 1, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + 1, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + 1, toPosition + 1)
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + 1, count, payload)
    }, AsyncDifferConfig.Builder(CommunityFeedViewHolder.DIFF_CALLBACK).build())

    /**
     * The differ computes list diffs off the main thread. A null list removes the feed rows, but
     * the share row stays because getItemCount adds one.
     */
    fun submitList(list: PagedList<OGCommunityFeedResult>?) = differ.submitList(list)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val holder = holder as CommunityFeedViewHolder
        // Position 0 is always the share row. It shows the current user's avatar and name and sets
        // two click listeners, one on the whole row and one on the camera button.
        if (i == 0) {
            val placeholderHolder = holder as? PlaceholderViewHolder ?: return
            val binding = placeholderHolder.binding
            binding.communityShareAvatar.setClipToOutline(true)
            androidx.compose.ui.graphics.colorspace.f.Z0(binding.communityShareAvatar, OGUser.getCurrentUser()?.avatarUrlWithFallback)
            // With no current user, the name is set to null.
            binding.communityShareName.text = OGUser.getCurrentUser()?.fullName
            binding.root.setOnClickListener(RoutingClickListener(placeholderHolder, 1))
            binding.communityShareCameraButton.setOnClickListener(ActionClickListener(placeholderHolder, 0))
        } else {
            // feed items are offset by the share row at position 0
            val item = getItem(i - 1)
            // The view type picks the branch. The item must also cast to the matching result
            // class, or the row is left unbound.
            val type = getItemViewType(i)
            if (type == 1) {
                // post
                val postHolder = holder as? CommunityPostViewHolder ?: return
                // In the post branch, the variable named answer holds the feed post result, and
                // its post field is what gets bound.
                val answer = item as? OGCommunityFeedPostResult ?: return
                postHolder.listener = listener
                // Posts receive the response listener as replyListener, while questions receive it
                // as commentListener.
                postHolder.replyListener = responseListener
                postHolder.bind(answer.post, false)
            } else if (type == 2) {
                // question
                val postHolder = holder as? QuestionViewHolder ?: return
                val answer = item as? OGCommunityFeedQuestionResult ?: return
                postHolder.listener = listener
                postHolder.commentListener = responseListener
                postHolder.bind(answer.question, false)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when {
            // Types 1 and 2 inflate the same post layout and differ only in the holder class
            // wrapped around it.
            i == 1 || i == 2 -> {
                val binding = DataBindingUtil.inflate<AbstractCommunityPostBinding>(
                    layoutInflater,
                    R.layout.ongo_community_post,
                    parent,
                    false
                )

                if (i == 1)
                    CommunityPostViewHolder(binding)
                else
                    QuestionViewHolder(binding)
            }
            // Type 3 is the share row. Its layout is inflated directly and wrapped with
            // ActionRowBinding.bind instead of DataBindingUtil.
            i == 3 -> {
                val view = layoutInflater.inflate(R.layout.view_community_share, parent, false)
                val base = ActionRowBinding.bind(view)
                PlaceholderViewHolder(base)
            }
            else -> CommunityFeedViewHolder(View(parent.context))
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val holder = holder as CommunityFeedViewHolder
        // The cast runs before super, so a holder of any other class throws ClassCastException
        // here.
        super.onViewDetachedFromWindow(holder)
        // Only media holders go on to report a view; every other holder returns after the default
        // detach handling.
        val feedHolder = holder as? CommunityMediaViewHolder ?: return
        // The match is by enum name. QUESTION, for example, gives ("community-feed-view-question",
        // "question"), while any other type or a null item returns without an event.
        val eventData = when (feedHolder.item?.communityEntityType?.name) {
            CommunityEntityType.POST.name -> Pair("community-feed-view-post", "newsfeed_story")
            CommunityEntityType.QUESTION.name -> Pair("community-feed-view-question", "question")
            else -> return
        }

        // fire view analytics event
        feedHolder.item?.communityEntityObj?.objectId?.also {
            // This call is made only when the object id is non-null. It receives a one-entry map
            // keyed by the pair's second value, e.g. "newsfeed_story" to the id.
            x.D(eventData.first, mapOf(eventData.second to it))
        }
    }

    // One more row than the feed list holds: the share row.
    override fun getItemCount(): Int = differ.itemCount + 1

    /**
     * The position here is an index into the feed list, not an adapter position, so callers
     * subtract one for the share row. AsyncPagedListDiffer.getItem also signals the paged list to
     * load around that index.
     */
    fun getItem(position: Int): OGCommunityFeedResult? = differ.getItem(position)

    override fun getItemViewType(position: Int): Int {
        // The superclass result is discarded.
        super.getItemViewType(position)
        return when {
            position == 0 -> 3
            // For example, position 5 reads feed item 4. "newsfeed-story" gives 1 and "question"
            // gives 2. Any other string, or a null item, gives 0, which makes a bare empty view.
            getItem(position - 1)?.type == "newsfeed-story" -> 1
            getItem(position - 1)?.type == "question" -> 2
            else -> 0
        }
    }

    companion object
}
