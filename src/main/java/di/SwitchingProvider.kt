package di

import collection.KeyValueStore
import com.onesignal.q2_2
import dagger.internal.b_2
import javax.inject.Provider
import life.ongo.android.app.datasources.profile.ProfileDataSource
import life.ongo.android.app.repositories.OGProfileRepository
import life.ongo.android.app.room.OGDatabase
import life.ongo.android.app.viewmodels.ProfileViewModel
import org.json.JSONObject
import util.ListUtils
import java.util.concurrent.atomic.AtomicReference

/**
 * Provider whose [providerId] selects what [get] builds and how [toString] renders the dependencies.
 */
class SwitchingProvider(
    var firstDependency: Any?,
    var secondDependency: Any?,
    val providerId: Int,
) : b_2<Any> {
    /**
     * With providerId 0, get() takes the else branch and toString() falls back to the default
     * rendering.
     */
    constructor() : this(AtomicReference<Any?>(), KeyValueStore<Any?, Any?>(), 0)

    /**
     * Only id 2 builds the session download DAO from the database provider; every other id,
     * including 0 and 1, builds a ProfileViewModel.
     */
    override fun get(): Any = when (providerId) {
          2    -> ((secondDependency as Provider<*>).get() as OGDatabase)
                     .sessionDownloadDao()
                     .also {
                         ListUtils.checkNotNull(it)
                     }
        else -> ProfileViewModel ((firstDependency as Provider<*>).get() as OGProfileRepository,
                                  (secondDependency as Provider<*>).get() as ProfileDataSource)
    }

    override fun toString(): String {
        return when (providerId) {
            // Only id 1 renders as JSON. If reading "to" throws, "from" is already set, so the
            // output is {"from":...} alone.
            1 -> JSONObject()
                .also {
                    try {
                        it.put("from", (firstDependency as q2_2).a())
                            .put("to", (secondDependency as q2_2).a())
                    } catch (t: Throwable) { t.printStackTrace() }
                }
                .toString()
            else -> super.toString()
        }
    }
}
