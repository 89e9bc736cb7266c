/*
 * Click listener that ignores kind: it casts target to a header binding and payload to an adapter,
 * then reports a selection.
 */
package io.intercom.android.sdk.homescreen

import android.view.View
import community.adapters.MyCommunityAdapter
import ui.binding.CommunityHeaderBindingBase

class a_2(val target: Any, val payload: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            else -> {
                val header = target as CommunityHeaderBindingBase
                val adapter = payload as MyCommunityAdapter
                // A null community makes the click a no-op.
                header.community?.let { community ->
                    adapter.selectionCallback(community)
                }
            }
        }
    }
}
