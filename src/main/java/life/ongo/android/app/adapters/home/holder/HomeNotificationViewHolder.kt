/*
 * Pairs a notification row's binding with the home repository that NotificationClickListener uses
 * to mark notifications read.
 */
package life.ongo.android.app.adapters.home.holder

import ui.binding.AbstractHomeNotificationBinding
import life.ongo.android.app.repositories.OGHomeRepository

class HomeNotificationViewHolder(
    val binding: AbstractHomeNotificationBinding,
    val homeRepository: OGHomeRepository,
) : HomeBaseViewHolder(binding.root){
}
