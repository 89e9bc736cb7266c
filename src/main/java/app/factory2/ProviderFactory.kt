package app.factory2

import android.content.Context
import android.os.Handler
import android.os.Looper
import api.service.SyncService
import javax.inject.Provider
import modules.ServiceModule
import retrofit2.Retrofit

/**
 * Each constructor fixes kind, which decides how source and extra are cast in get.
 */
class ProviderFactory private constructor(val kind: Int, val source: Any?, val extra: Any?) :
    com.google.android.datatransport.runtime.dagger.internal.b_2,
    dagger.internal.b_2 {
    constructor(c: com.google.android.datatransport.runtime.dagger.internal.c_2, d: ClientOptionsFactory) : this(0, c, d)
    constructor(c: com.google.android.play.core.review.d_2) : this(1, c, Handler(Looper.getMainLooper()))
    constructor(c: Any?) : this(2, c, Thread.currentThread())
    constructor(d: ServiceModule, c: Provider<*>) : this(3, c, d)

    /**
     * Only kind 0 builds a ClientContext; any other kind expects source to yield a Retrofit and
     * extra a ServiceModule.
     */
    override fun get(): Any = when (kind) {
        0 -> ClientContext((source as Provider<*>).get() as Context, (extra as Provider<*>).get() as ClientOptions)
        else -> (extra as ServiceModule).run { ((source as Provider<*>).get() as Retrofit).run { create(SyncService::class.java) } }
    }

}
