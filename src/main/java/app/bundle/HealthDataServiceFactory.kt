/*
 * Dagger factory that builds the HealthDataService Retrofit interface from a ServiceModule and a
 * Retrofit provider, keeping both in untyped fields that get casts back.
 */
package app.bundle

import api.service.HealthDataService
import modules.ServiceModule
import javax.inject.Provider
import retrofit2.Retrofit

public class HealthDataServiceFactory(): dagger.internal.Factory<HealthDataService> {
    public var module: Any? = null
    public var retrofitProvider: Any? = null

    public constructor(module: ServiceModule, retrofitProvider: Provider<Retrofit>) : this() {
        this.module = module
        this.retrofitProvider = retrofitProvider
    }

    /**
     * Needs both fields set by the two-argument constructor and not yet cleared, and each call has
     * Retrofit create a new service proxy.
     */
    public override fun get(): HealthDataService {
        val serviceModule = module as ServiceModule
        val retrofit = (retrofitProvider as Provider<Retrofit>).get()
        val service = retrofit.create(HealthDataService::class.java)
        return service
    }

    public fun clear() {
        module = null
        retrofitProvider = null
    }
}
