package io.intercom.android.sdk.helpcenter.articles

import android.view.View
import app.ui.viewholders.PlaceholderViewHolder

/**
 * Kind decides how target is cast, so a mismatched target throws ClassCastException on click.
 */
class c_2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                // "Read more" under a program's description expands it, or collapses it again; the
                // label follows through the holder's DescriptionExpandListener.
                val holder = target as PlaceholderViewHolder
                holder.binding.descriptionText.toggle()
            }
        }
    }
}
