package community.adapters

import android.os.Bundle
import app.community.CommunityEntity
import life.ongo.android.app.adapters.community.CommunityViewHolderListener.Option
import life.ongo.android.app.models.local.community.CommunityEntityType

/**
 * Takes over an option picked from an entity's option sheet, for the list that shows the entity
 * and knows where it sits.
 */
interface CommunityResponseListener {
    fun onOptionSelected(
        id: String,
        type: CommunityEntityType,
        option: Option,
        extras: Bundle?,
        entity: CommunityEntity?,
        position: Int?,
        query: Int
    )
}
