/*
 * Binds one survey answer into the shared account-setup option row. The label goes in the title
 * and the checked state on the radio button, and the same id callback is set on both the radio and
 * the whole row.
 */
package life.ongo.android.app.fragments.subscription.adapter

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

/**
 * One answer of the cancellation survey, as a radio row; a tap reports the answer's id.
 */
class SubscriptionCancellationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    interface OptionSelectionListener {
        fun onOptionSelected(value: String)
    }

    fun bind(label: String, id: String, checked: Boolean, listener: OptionSelectionListener) {
        // The views are looked up on every bind and may be absent from the layout. The safe calls
        // simply skip a view that is missing.
        itemView.findViewById<TextView>(R.id.accountSetupOptionTitle)?.text = label
        val radio = itemView.findViewById<RadioButton>(R.id.accountSetupOptionRadioButton)
        radio?.isChecked = checked
        // A click on the clickable radio does not reach the row's listener, so the radio needs its
        // own.
        radio?.setOnClickListener { listener.onOptionSelected(id) }
        itemView.setOnClickListener { listener.onOptionSelected(id) }
    }
}
