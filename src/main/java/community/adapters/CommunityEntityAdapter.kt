/*
 * Pages CommunityEntity items into a RecyclerView and picks a holder class per entity type.
 * getItemViewType returns the type's enum ordinal, or -1 for a null item or type.
 * onCreateViewHolder maps that number to a post, question, comment or answer holder, and
 * onBindViewHolder checks the type again before binding with the shared listener. loadEntityType
 * chooses which of two paged lists to submit, and the diff callback turns the change into row
 * updates.
 */
package community.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import app.community.CommunityEntity

import androidx.paging.PagedList
import androidx.paging.PagedListAdapter

import life.ongo.android.app.adapters.community.CommunityViewHolderListener
import life.ongo.android.app.adapters.community.holder.CommunityAnswerViewHolder
import life.ongo.android.app.adapters.community.holder.CommunityCommentViewHolder
import life.ongo.android.app.adapters.community.holder.CommunityPostViewHolder
import life.ongo.android.app.adapters.community.holder.QuestionViewHolder
import life.ongo.android.app.adapters.community.holder.CommunityFeedViewHolder
import life.ongo.android.app.models.local.community.CommunityEntityType

/**
 * An adapter for a list of community entities
 */
class CommunityEntityAdapter(
    var listener: CommunityViewHolderListener?
) : PagedListAdapter<CommunityEntity, RecyclerView.ViewHolder>(CommunityEntity.DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Every holder made in onCreateViewHolder must be a CommunityFeedViewHolder, or this cast
        // throws ClassCastException.
        val holder = holder as CommunityFeedViewHolder
        val item = getItem(i)
        // A null item, which a paged list gives for a row not loaded yet, and a null type both
        // fall to the empty branch, leaving the row as it was last bound.
        when (item?.communityEntityType) {
            CommunityEntityType.POST -> {
                // The safe cast returns without binding when the holder's class does not match the
                // item's type.
                val postHolder = holder as? CommunityPostViewHolder ?: return
                postHolder.listener = listener
                postHolder.bind(item, true)
            }
            CommunityEntityType.QUESTION -> {
                val questionHolder = holder as? QuestionViewHolder ?: return
                questionHolder.listener = listener
                questionHolder.bind(item, true)
            }
            // Posts and questions are bound with true, while comments and answers are bound with
            // false.
            CommunityEntityType.COMMENT -> {
                val commentHolder = holder as? CommunityCommentViewHolder ?: return
                commentHolder.listener = listener
                commentHolder.bind(item, false)
            }
            CommunityEntityType.ANSWER -> {
                val answerHolder = holder as? CommunityAnswerViewHolder ?: return
                answerHolder.listener = listener
                answerHolder.bind(item, false)
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when {
            // View types are the enum ordinals from getItemViewType, so the POST ordinal yields a
            // post holder. Posts and questions share the ongo_community_post layout.
            i == CommunityEntityType.POST.ordinal -> CommunityPostViewHolder(
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.ongo_community_post,
                    parent,
                    false
                )
            )
            i == CommunityEntityType.QUESTION.ordinal ->
                QuestionViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.ongo_community_post,
                        parent,
                        false
                    )
                )
            // Here comment and answer holders get null for both the question id and the response
            // listener, unlike in the single-question adapters.
            i == CommunityEntityType.COMMENT.ordinal ->
                CommunityCommentViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.view_community_response,
                        parent,
                        false
                    ),
                    null,
                    null
                )
            i == CommunityEntityType.ANSWER.ordinal ->
                CommunityAnswerViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.view_community_response,
                        parent,
                        false
                    ),
                    null,
                    null
                )
            else -> {
                // Type -1, or any number that is not a known ordinal, gets a bare empty View, so
                // the row shows nothing.
                CommunityFeedViewHolder(View(parent.context))
            }
        }
    }

    /**
     * Shows the detail list of the entity type now open: the post's list for a post, the
     * question's for a question.
     */
    fun loadEntityType(type: CommunityEntityType?, postList: PagedList<CommunityEntity>?, questionList: PagedList<CommunityEntity>?) {
        // Any type other than QUESTION shows postList, including null; for example, ANSWER also
        // shows postList.
        submitList(if (type == CommunityEntityType.QUESTION) questionList else postList)
    }

    override fun getItemViewType(position: Int): Int {
        // -1 for a null item or a null type routes to the empty holder in onCreateViewHolder.
        return getItem(position)?.communityEntityType?.ordinal ?: -1
    }
}
