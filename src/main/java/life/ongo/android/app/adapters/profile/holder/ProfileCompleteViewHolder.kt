package life.ongo.android.app.adapters.profile.holder

import android.view.View
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import ui.binding.ProfileCompleteBinding

/**
 * A completed program or session of the timeline.
 */
class ProfileCompleteViewHolder(val binding: ProfileCompleteBinding, val compact: Boolean) : ProfileBaseViewHolder(binding.root) {
    var listener: ProfileItemListener? = null

    /** Shows or hides the card's date. */
    fun setDateVisible(visible: Boolean) {
        binding.root.findViewById<View>(R.id.profileDataWorkoutTimestamp)?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
