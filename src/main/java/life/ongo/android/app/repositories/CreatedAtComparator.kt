/*
 * Orders community entities newest first by their object's createdAt, by swapping the arguments
 * given to compareValues.
 */
package life.ongo.android.app.repositories

import java.util.Comparator

import app.community.CommunityEntity

class CreatedAtComparator : Comparator<CommunityEntity> {
	override fun compare(o1: CommunityEntity, o2: CommunityEntity): Int {
		val created1 = o1.communityEntityObj.createdAt
		val created2 = o2.communityEntityObj.createdAt

        return compareValues(created2, created1)
	}
}
