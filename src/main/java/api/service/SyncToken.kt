/*
 * Holds what fetchNewSyncToken returns: a single token string.
 */
package api.service

class SyncToken(
    val token: String
)
