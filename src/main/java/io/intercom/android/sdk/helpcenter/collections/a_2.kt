package io.intercom.android.sdk.helpcenter.collections

import android.view.View
import app.dordato.PackSection
import app.ui.viewholders.ExpandableViewHolder

/**
 * Kind decides how target and payload are cast, so a mismatched pair throws ClassCastException on
 * click.
 */
class a_2(val target: Any, val payload: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                // A tap on a pack's header opens or closes the pack's session list.
                val section = target as PackSection
                val holder = payload as ExpandableViewHolder
                section.isExpand = !section.isExpand
                holder.bindState(section)
            }
        }
    }
}
