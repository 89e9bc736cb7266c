package adapters

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of labels, such as what a program or session focuses on. Each label is a text view in
 * the tint colour; a disabled list shows its labels faded.
 */
class FocusedOnAdapter : RecyclerView.Adapter<FocusedOnAdapter.LabelHolder>() {

    var items: List<String>? = null
    var tintColor: Int? = null
    var enabled: Boolean = true

    /** The same as tintColor. */
    var color: Int?
        get() = tintColor
        set(value) {
            tintColor = value
        }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelHolder {
        val label = TextView(parent.context)
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, parent.resources.displayMetrics).toInt()
        label.setPadding(padding, padding / 2, padding, padding / 2)
        return LabelHolder(label)
    }

    override fun onBindViewHolder(holder: LabelHolder, position: Int) {
        holder.label.text = items?.getOrNull(position)
        tintColor?.let { holder.label.setTextColor(it) }
        holder.label.alpha = if (enabled) 1f else 0.5f
    }

    class LabelHolder(val label: TextView) : RecyclerView.ViewHolder(label)
}
