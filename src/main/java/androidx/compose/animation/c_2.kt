package androidx.compose.animation

import life.ongo.android.app.repositories.OGCommunityRepository

/**
 * The community repository's count of requests in flight, kept under the name the code calls it
 * by.
 */
object c_2 {
    /** Adds delta (1 when a request starts, -1 when it ends) to the count, one caller at a time. */
    @JvmStatic
    fun d(repository: OGCommunityRepository, delta: Int, lock: Any) {
        synchronized(lock) {
            repository.mLoadingOps += delta
        }
    }
}
