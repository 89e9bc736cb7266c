package life.ongo.android.app.adapters.profile.holder

import ui.binding.ProfileBaseBinding

/**
 * The profile's header: avatar and the three stats of the community type.
 */
class ProfileHeaderViewHolder(val binding: ProfileBaseBinding) : ProfileBaseViewHolder(binding.root)
