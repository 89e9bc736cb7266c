/*
 * A Dagger Factory whose get() builds one of three objects chosen by kind, reading its inputs from
 * the javax.inject Providers in primary and secondary. Kind 3 wraps a Context in a
 * StandaloneDatabaseProvider, kind 4 returns the OGDatabase's track variable DAO, and every other
 * kind builds a SessionSummaryViewModel from two repositories.
 */
package app.ongo.support

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider as InstanceSource
import life.ongo.android.app.repositories.OGHealthDataRepository
import life.ongo.android.app.repositories.SessionDataRepository
import life.ongo.android.app.room.OGDatabase
import life.ongo.android.app.viewmodels.SessionSummaryViewModel

/** What [primary] and [secondary] hold depends on [kind]. */
class CrossProcessLock<T> : Factory<T> {

    /**
     * Picks what get() builds: 3 the media database provider, 4 the track variable DAO, and any
     * other kind the session summary view model.
     */
    @JvmField
    val kind: Int

    /**
     * Read only by the default branch, where it must be a Provider of a SessionDataRepository;
     * kinds 3 and 4 never touch it.
     */
    @JvmField
    val primary: Any

    /**
     * Read by every branch as a Provider: it must yield a Context for kind 3, an OGDatabase for
     * kind 4 and an OGHealthDataRepository for any other kind.
     */
    @JvmField
    val secondary: Any

    constructor(primary: Any, secondary: Any, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(): T = build() as T

    private fun build(): Any {
        when (kind) {
            3 -> {
                val provideContext = (secondary as InstanceSource<*>).get() as Context
                return StandaloneDatabaseProvider(provideContext)
            }
            4 -> {
                val provideOGDatabase = (secondary as InstanceSource<*>).get() as OGDatabase
                val provideTrackVariableDao = provideOGDatabase.trackVariableDao()
                // Throws when the DAO is null, so kind 4 never hands out null.
                Preconditions.checkNotNullFromProvides(provideTrackVariableDao)
                return provideTrackVariableDao
            }
            else -> {
                val provideSessionDataRepository = (primary as InstanceSource<*>).get() as SessionDataRepository
                val get = (secondary as InstanceSource<*>).get() as OGHealthDataRepository
                return SessionSummaryViewModel(
                    provideSessionDataRepository,
                    get
                )
            }
        }
    }
}
