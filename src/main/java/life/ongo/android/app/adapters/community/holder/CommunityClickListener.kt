/*
 * Handles taps for community list rows, and the constructor's kind decides what the tap does. For
 * a question-detail tap it calls the holder's dispatchEntityClick. For a filter-tag tap it adds or
 * removes a tag in the holder's view model and updates the filter-active state. Any other kind
 * expands a collapsed description. Both target and argument are cast to the types that kind
 * requires, so a mismatched pair throws ClassCastException on the first click.
 */
package life.ongo.android.app.adapters.community.holder

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.s
import androidx.compose.foundation.layout.e_2
import life.ongo.android.app.adapters.library.holder.LibrarySelectableHolder
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import life.ongo.android.app.models.local.community.CommunityEntityType

class CommunityClickListener(
    private val target: Any,
    private val argument: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            QUESTION_DETAIL -> {
                val question = target as OGCommunityQuestion
                val holder = argument as QuestionViewHolder
                // Only the question's owner gets a bundle with the title and description; every
                // other user gets null.
                val bundle = if (question.owner?.objectId == OGUser.currentUserId) {
                    Bundle().apply {
                        putString("questionTitle", question.title)
                        putString("textDescription", question.description)
                    }
                } else {
                    null
                }
                holder.dispatchEntityClick(
                    question.objectId,
                    CommunityEntityType.QUESTION,
                    question.owner,
                    bundle
                )
            }
            TOGGLE_FILTER -> {
                val holder = target as LibrarySelectableHolder
                val tag = argument as String
                // An unselected holder becomes selected and its tag is appended; a selected one
                // becomes unselected and its tag is removed.
                if (!holder.selected) {
                    holder.selected = holder.selected xor true
                    val viewModel = holder.viewModel
                    val existingTags = viewModel.tags ?: emptyList()
                    val newTags = ArrayList<String>()
                    newTags.addAll(existingTags)
                    newTags.add(tag)
                    viewModel.setTags(newTags)

                    // A size of exactly 1 means the list went from no tags to one, so the filter
                    // is switched on only at that moment.
                    if (newTags.size == 1) {
                        s.u0(viewModel.filterActive, true)
                    }
                } else {
                    holder.selected = holder.selected xor true
                    val viewModel = holder.viewModel
                    val existingTags = viewModel.tags ?: emptyList()
                    val newTags = ArrayList<String>()
                    newTags.addAll(existingTags)
                    newTags.remove(tag)
                    // An empty list is stored as null, which the check below relies on.
                    viewModel.setTags(if (newTags.isNotEmpty()) newTags else null)

                    // The filter is switched off only when no tags remain and the view model
                    // reports no other filters.
                    if (viewModel.tags == null && viewModel.hasNoFilters()) {
                        s.u0(viewModel.filterActive, false)
                    }
                }
                holder.updateSelectionState()
            }
            else -> {
                val labelDescription = target as TextView
                val fadeEffect = argument as ImageView
                // This acts only on the collapsed state of exactly 6 lines, so tapping an expanded
                // description again does nothing.
                if (labelDescription.maxLines == 6) {
                    labelDescription.maxLines = Int.MAX_VALUE
                    labelDescription.foreground = null
                    labelDescription.setPadding(0, 0, 0, e_2.F(40, v.context))
                    fadeEffect.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        const val QUESTION_DETAIL = 0
        const val TOGGLE_FILTER = 1
        const val TOGGLE_DESCRIPTION = 2
    }
}
