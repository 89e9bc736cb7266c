/*
 * Shows a fixed, possibly null list of answers, one response-layout row each. onCreateViewHolder
 * builds every CommunityAnswerViewHolder with this adapter's question id and response listener.
 * onBindViewHolder then gives the holder the view-holder listener and binds the answer with false.
 */
package community.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import life.ongo.android.app.adapters.community.CommunityViewHolderListener
import life.ongo.android.app.adapters.community.holder.CommunityAnswerViewHolder
import life.ongo.android.app.models.api.community.OGCommunityAnswer

/**
 * An adapter for a list of answers
 */
class CommunityAnswerAdapter(
    val answers: List<OGCommunityAnswer>?,
    val responseListener: CommunityResponseListener?,
    val listener: CommunityViewHolderListener?,
    val questionId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Only CommunityAnswerViewHolder is created below, so the cast holds; any other holder
        // class would throw ClassCastException here.
        holder as CommunityAnswerViewHolder
        answers?.get(i)?.let { answer ->
            holder.listener = listener
            holder.bind(answer, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return CommunityAnswerViewHolder(DataBindingUtil.inflate(layoutInflater, R.layout.view_community_response, parent, false), questionId, responseListener)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is never reached with a null list.
        return answers?.size ?: 0
    }
}
