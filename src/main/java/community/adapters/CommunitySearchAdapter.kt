/*
 * Pages CommunityEntity search results into rows, each showing an avatar, a title and a subtitle.
 * A single PostViewHolder type serves every row. onBindViewHolder fills it according to entity
 * type: for a post, the owner's avatar, the post text and the owner's name; for a question, a
 * question icon, the title and an answer status. It then sets a click listener that carries the
 * item.
 */
package community.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import app.community.CommunityEntity

import androidx.paging.PagedListAdapter

import ui.binding.CommunitySearchResultBinding

import life.ongo.android.app.adapters.community.holder.NavigationClickListener
import life.ongo.android.app.adapters.community.holder.PostViewHolder
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import life.ongo.android.app.models.local.community.CommunityEntityType

/**
 * An adapter for a list of search results
 */
class CommunitySearchAdapter : PagedListAdapter<CommunityEntity, RecyclerView.ViewHolder>(CommunityEntity.DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // onCreateViewHolder makes only PostViewHolder, so this cast always matches.
        val searchResultHolder = holder as PostViewHolder
        val item = getItem(i)
        // A null item leaves the row's previous contents and click listener in place.
        if (item != null) {
            // update avatar and titles
            var title: String? = null
            var subtitle: String? = null
            // Any type other than POST or QUESTION returns before the shared bindings below,
            // leaving the row unchanged.
            when (item.communityEntityType) {
                CommunityEntityType.POST -> {
                    androidx.compose.ui.graphics.colorspace.f.Z0(
                        searchResultHolder.binding.communitySearchResultAvatar,
                        item.communityEntityOwner?.avatarUrlWithFallback
                    )
                    // A POST item that is not an OGCommunityPost gets a null title.
                    title = (item as? OGCommunityPost)?.text
                    subtitle = item.communityEntityOwner?.fullName
                }
                CommunityEntityType.QUESTION -> {
                    val question = item as? OGCommunityQuestion
                    // A question that is not an OGCommunityQuestion counts as unaccepted with zero
                    // answers, so it shows "Unanswered".
                    val hasAccept = question?.hasAcceptedAnswer ?: false
                    val answerCount = question?.answerCount ?: 0

                    searchResultHolder.binding.communitySearchResultAvatar.setImageResource(R.drawable.ic_community_question)
                    title = question?.title
                    // An accepted answer outranks the count, so accepted with 3 answers shows "✓
                    // Answered". Otherwise 0 gives "Unanswered", 1 gives "1 response" and 4 gives
                    // "4 responses". A negative count leaves the subtitle null.
                    subtitle = if (hasAccept)
                        "✓ Answered"
                    else
                        if (answerCount == 0)
                            "Unanswered"
                        else if (answerCount == 1)
                            "1 response"
                        else if (answerCount > 1)
                            "$answerCount responses"
                        else
                            null
                }
                else -> return
            }

            // bind titles
            searchResultHolder.binding.communitySearchResultAvatar.setClipToOutline(true)
            searchResultHolder.binding.title = title
            searchResultHolder.binding.subtitle = subtitle
            // A new listener is created on every bind, so a recycled row always carries its
            // current item.
            searchResultHolder.binding.root.setOnClickListener(
                NavigationClickListener(
                    searchResultHolder,
                    item,
                    0
                )
            )

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<CommunitySearchResultBinding>(
            layoutInflater,
            R.layout.view_community_search_result,
            parent,
            false
        )
        // With no getItemViewType override, every row is one view type and one holder class.
        return PostViewHolder(binding)
    }
}
