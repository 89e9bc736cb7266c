/*
 * Creates an OGSyncManager on each get call from the provided store, sync API and Moshi.
 */
package syncing

import api.service.SyncApi
import app.database.SessionSyncStore
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.managers.OGSyncManager

/**
 * The component's factory for the sync manager.
 */
class SyncManagerFactory(
    private val storeProvider: Provider<SessionSyncStore>,
    private val syncApiProvider: Provider<*>,
    private val moshiProvider: Provider<Moshi>
) : Factory<OGSyncManager> {
    /**
     * The wildcard provider's value is cast to SyncApi here; any other type throws
     * ClassCastException.
     */
    override fun get(): OGSyncManager =
        OGSyncManager(storeProvider.get(), syncApiProvider.get() as SyncApi, moshiProvider.get())
}
