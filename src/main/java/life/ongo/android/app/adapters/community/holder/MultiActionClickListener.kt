/*
 * Dispatches one of three click actions chosen by an integer at construction. The two untyped
 * arguments are cast to what that action expects: an answer and its view holder for 0, a library
 * fragment and a session for 1, and a download settings fragment and a download result for any
 * other value. Arguments of the wrong type for the action throw at click time.
 */
package life.ongo.android.app.adapters.community.holder

import android.os.Bundle
import android.view.View
import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.downloads.DownloadResult
import life.ongo.android.app.fragments.library.LibrarySessionOverviewFragment
import life.ongo.android.app.fragments.settings.DownloadSettingsFragment
import life.ongo.android.app.models.api.session.OGSession
import life.ongo.android.app.models.api.community.OGCommunityAnswer
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.community.CommunityEntityType

class MultiActionClickListener(
    private val first: Any?,
    private val second: Any?,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val answer = first as OGCommunityAnswer?
                val viewHolder = second as CommunityAnswerViewHolder
                // A null answer or objectId makes the click do nothing.
                answer?.objectId?.let { entityId ->
                    // Edit arguments are only passed for the current user's own answer
                    val editArgs = if (answer.owner?.objectId == OGUser.currentUserId)
                        // The Bundle carries the question id under parentId and the answer text
                        // under textDescription.
                        Bundle().apply {
                            putString("parentId", answer.questionId)
                            putString("textDescription", answer.text)
                        }
                    else null

                    viewHolder.dispatchEntityClick(
                        entityId,
                        CommunityEntityType.ANSWER,
                        answer.owner,
                        editArgs,
                        answer,
                        viewHolder.adapterPosition,
                        viewHolder.indent,
                        viewHolder.options
                    )
                }
            }
            1 -> {
                val fragment = first as LibrarySessionOverviewFragment
                val session = second as OGSession
                fragment.apply {
                    // Starts the session screen for the session's objectId, and results come back
                    // to this fragment under request code 1.
                    startActivityForResult(
                        SessionActivity.createIntent(requireContext(), session.objectId),
                        1
                    )
                }
            }
            else -> {
                val fragment = first as DownloadSettingsFragment
                val downloadResult = second as DownloadResult
                DownloadSettingsFragment.DownloadActions.launchDeleteCoroutine(fragment, downloadResult)
            }
        }
    }
}
