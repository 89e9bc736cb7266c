package life.ongo.android.app.adapters.session_preview.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the session preview's rows; on its own it holds an empty row.
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
