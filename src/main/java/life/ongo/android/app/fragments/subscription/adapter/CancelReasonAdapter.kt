/*
 * Lists the cancel reasons as radio rows through SubscriptionCancellationViewHolder. The row equal
 * to selected is checked, and a tap on any row reports that reason's id to the listener. The
 * options and the selection are fixed when the adapter is built, so a new choice only shows once
 * the screen supplies a new adapter.
 */
package life.ongo.android.app.fragments.subscription.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.models.local.subscription.SubscriptionSurvey

/**
 * The survey's answers to why the user cancels, with the current answer marked.
 */
class CancelReasonAdapter(
    private val options: List<SubscriptionSurvey.CancelReason>,
    private val selected: SubscriptionSurvey.CancelReason?,
    private val listener: SubscriptionCancellationViewHolder.OptionSelectionListener
) : RecyclerView.Adapter<SubscriptionCancellationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionCancellationViewHolder =
        SubscriptionCancellationViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_account_setup_option, parent, false)
        )

    override fun onBindViewHolder(holder: SubscriptionCancellationViewHolder, position: Int) {
        val option = options[position]
        // The selection is matched with ==, so it relies on CancelReason's equals. A null selected
        // leaves every row unchecked.
        holder.bind(holder.itemView.context.getString(option.labelRes), option.id, option == selected, listener)
    }

    override fun getItemCount(): Int = options.size
}
