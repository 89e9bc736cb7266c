/*
 * Holds what fetchSyncChangeCount returns: a list of changes and a total.
 */
package api.service

class SyncChangeCount (
    val changes: List<String>,
    val total: Int
)
