/*
 * Holds a date separator's label, looked up once at construction.
 */
package life.ongo.android.app.adapters.profile.holder

import android.widget.TextView
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import ui.binding.ViewOnlyBinding

/**
 * A date separator of the timeline.
 */
class ProfileDateViewHolder(val binding: ViewOnlyBinding) : ProfileBaseViewHolder(binding.root) {
    /**
     * The !! makes construction throw when the layout lacks this label.
     */
    val label: TextView = binding.root.findViewById(R.id.profileTimelineDateLabel)!!
}
