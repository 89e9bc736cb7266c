/*
 * Reports a question: a tap calls the holder listener's onReport with the question id, the
 * "question" label and the holder's adapter position.
 */
package life.ongo.android.app.adapters.community.holder

import android.view.View
import life.ongo.android.app.models.api.community.OGCommunityQuestion

class QuestionClickListener(private val holder: QuestionViewHolder, private val question: OGCommunityQuestion) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.listener?.onReport(question.objectId, "question", holder.adapterPosition)
    }
}
