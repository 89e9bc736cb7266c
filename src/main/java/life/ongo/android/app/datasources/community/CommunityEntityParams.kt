package life.ongo.android.app.datasources.community

/**
 * The post or question a detail list loads; an empty id loads nothing.
 */
class CommunityEntityParams(val entityObjId: String = "")
