package life.ongo.android.app.models.api.profile

import org.threeten.bp.ZonedDateTime

/**
 * An entry of a user's profile timeline. objType says which subclass carries the object; objRef
 * is the object's id. _isSeparator marks a date row put between entries on the device.
 */
open class OGProfileTimelineItem(
    var objType: OGProfileTimelineType? = null,
    var objRef: String? = null,
    var date: ZonedDateTime? = null
) {
    @Transient
    var _isSeparator: Boolean = false
}
