package life.ongo.android.app.adapters.home.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the rows of the home screen and of its notifications inbox.
 */
open class HomeBaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
