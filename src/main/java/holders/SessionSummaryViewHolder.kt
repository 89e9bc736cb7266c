package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the session summary list; a bare one stands for a row with nothing to show.
 */
open class SessionSummaryViewHolder(view: View) : RecyclerView.ViewHolder(view)
