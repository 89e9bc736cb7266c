/*
 * Supplies a fixed 1000 rows of text views, each showing its own position from 0 to 999.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

class CounterAdapter : RecyclerView.Adapter<CounterAdapter.CounterViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CounterViewHolder {

        val view: TextView =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.view_session_counter_item,
                    parent,
                    false
                ) as TextView

        return CounterViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: CounterViewHolder,
        position: Int
    ) {
        holder.textView.text = "$position"
        // The tag holds the position as a boxed Int, so it can be read back from the view without
        // parsing its text.
        holder.textView.tag = position
    }

    override fun getItemCount(): Int {
        return 1000
    }

    class CounterViewHolder(
        val textView: TextView
    ) : RecyclerView.ViewHolder(textView)
}
