package app.factory2

import api.service.SyncApi as SyncService
import javax.inject.Provider
import modules.ServiceModule
import retrofit2.Retrofit

/**
 * Each constructor fixes kind, which decides how source and extra are cast in get.
 */
class ProviderFactory private constructor(val kind: Int, val source: Any?, val extra: Any?) :
    dagger.internal.Factory<SyncService> {
    constructor(d: ServiceModule, c: Provider<*>) : this(3, c, d)

    /**
     * Expects source to yield a Retrofit and extra to be a ServiceModule.
     */
    override fun get(): SyncService =
        (extra as ServiceModule).run { ((source as Provider<*>).get() as Retrofit).run { create(SyncService::class.java) } }

}
