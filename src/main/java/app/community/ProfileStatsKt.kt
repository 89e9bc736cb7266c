/*
 * Picks the three profile stats shown for a community type: running communities get run distance,
 * run pace and session count, and every other type gets post, question and session counts.
 */
package app.community

import life.ongo.android.app.models.api.community.OGCommunityType
import life.ongo.android.app.models.local.profile.ProfileStatType

val OGCommunityType.profileStatTypes: List<ProfileStatType>
    get() {
        return when (this) {
            OGCommunityType.RUNNING -> listOf(
                ProfileStatType.RUN_DISTANCE,
                ProfileStatType.RUN_PACE,
                ProfileStatType.SESSION_COUNT
            )
            else -> listOf(
                ProfileStatType.POST_COUNT,
                ProfileStatType.QUESTION_COUNT,
                ProfileStatType.SESSION_COUNT
            )
        }
    }
