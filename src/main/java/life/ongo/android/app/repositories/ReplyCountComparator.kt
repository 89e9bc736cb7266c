/*
 * Orders community entities by reply count, most replies first, by comparing the second argument
 * against the first.
 */
package life.ongo.android.app.repositories

import java.util.Comparator

import app.community.CommunityEntity

class ReplyCountComparator : Comparator<CommunityEntity> {
	override fun compare(o1: CommunityEntity, o2: CommunityEntity): Int {
		val created1 = o1.communityEntityReplyCount
		val created2 = o2.communityEntityReplyCount

		return compareValues(created2, created1)
	}
}
