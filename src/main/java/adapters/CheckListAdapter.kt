/*
 * Shows a list of labelled check boxes and reports each tap to an OnItemCheckedListener as the row
 * position and the box's new checked state. On bind, each row's state is read from checkedStates.
 * The adapter writes that map only at construction, so a rebound row keeps a tapped state only if
 * the code receiving the callback updates the map.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

class CheckListAdapter(
    val labels: List<String>,
    val listener: OnItemCheckedListener
) : RecyclerView.Adapter<CheckListAdapter.CheckViewHolder>() {

    /**
     * The map is keyed by label, so duplicate labels share one checked state. All
     * labels start unchecked.
     */
    val checkedStates = LinkedHashMap<String, Boolean>()
    init {
        for (l in labels) {
            checkedStates[l] = false
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CheckViewHolder {

        // The root of the layout has to be a CheckBox, or this cast throws ClassCastException.
        val checkBoxView =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.view_session_text_checklist_item,
                    parent,
                    false
                ) as CheckBox

        // The holder acts as its own click listener, set once per created holder rather than on
        // every bind.
        return CheckViewHolder(checkBoxView, listener).also {
            it.checkBox.setOnClickListener(it)

            val ctx = parent.context
            val primary = ContextCompat.getColor(ctx, R.color.colorPrimary)
            val white = ContextCompat.getColor(ctx, R.color.white)
            val gray = ContextCompat.getColor(ctx, R.color.ogGray6)

            // Use whichever text color contrasts better with the primary color
            val color = when (
                ColorUtils.calculateContrast(white, primary) <
                ColorUtils.calculateContrast(gray, primary)
            ) {
                true -> gray
                else -> white
            }

            it.checkBox.setTextColor(
                color
            )
        }
    }

    override fun onBindViewHolder(
        holder: CheckViewHolder,
        position: Int
    ) {
        val label = labels[position]
        // A label missing from the map reads as unchecked.
        holder.checkBox.isChecked = checkedStates[label] ?: false
        holder.checkBox.text = label
    }

    override fun getItemCount(): Int {
        return labels.size
    }

    class CheckViewHolder(
        val checkBox: CheckBox,
        val listener: OnItemCheckedListener
    ) : RecyclerView.ViewHolder(checkBox), View.OnClickListener {
        override fun onClick(v: View?) {
            // adapterPosition is NO_POSITION (-1) if the holder has already been removed from the
            // adapter when the click arrives.
            listener.onItemChecked(adapterPosition, checkBox.isChecked)
        }
    }

    interface OnItemCheckedListener {
        fun onItemChecked(position: Int, isChecked: Boolean)
    }
}
