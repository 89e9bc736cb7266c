package app.ui.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the program preview's rows.
 */
open class DordaToHolder(view: View) : RecyclerView.ViewHolder(view)
