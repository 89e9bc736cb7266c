package androidx.appcompat.widget

import app.database.SessionSyncStore
import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.room.OGDatabase

/**
 * The component's factory for the store of synced objects (kind 4).
 */
class j_2(private val module: Any, private val databaseProvider: Provider<OGDatabase>, private val kind: Int) :
    Factory<SessionSyncStore> {
    override fun get(): SessionSyncStore = databaseProvider.get().sessionSyncStore()
}
