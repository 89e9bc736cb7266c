/*
 * Compares community entities in descending order by three keys in turn. Because the first two
 * keys return 0 for every entity, the order comes from creation time, newest first.
 */
package life.ongo.android.app.repositories

import app.community.CommunityEntity

class SearchResultSortComparator : Comparator<CommunityEntity> {
	override fun compare(o1: CommunityEntity?, o2: CommunityEntity?): Int {
		// Descending by each key in turn; the first key that differs decides
		for (sortKey in arrayOf(sortKeyFirst, sortKeySecond, sortKeyThird)) {
			val result = compareValues(sortKey.invoke(o2), sortKey.invoke(o1))
			if (result != 0) {
				return result
			}
		}
		return 0
	}

	val sortKeyFirst: (model: CommunityEntity?) -> Comparable<*>?
		get() = fun(model: CommunityEntity?): Comparable<*>? { return 0 }

	val sortKeySecond: (model: CommunityEntity?) -> Comparable<*>?
		get() = fun(model: CommunityEntity?): Comparable<*>? { return 0 }

	val sortKeyThird: (model: CommunityEntity?) -> Comparable<*>?
		get() = fun(comparable: CommunityEntity?): Comparable<*>? {
			// A null entity or object gives null, which compareValues ranks below any date, so
			// such entities sort last.
			val created = comparable?.communityEntityObj?.createdAt

			return created
		}
}
