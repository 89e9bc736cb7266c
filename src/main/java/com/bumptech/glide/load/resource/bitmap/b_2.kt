/*
 * Supplies the session API by having the provided Retrofit instance create a SessionApi
 * implementation.
 */
package com.bumptech.glide.load.resource.bitmap

import api.service.SessionApi
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * The component's factory for the session API.
 */
class b_2(private val module: Any, private val retrofitProvider: Provider<Retrofit>) : Factory<SessionApi> {
    /**
     * Each call fetches Retrofit and creates a new API object; nothing is cached here.
     */
    override fun get(): SessionApi = retrofitProvider.get().create(SessionApi::class.java)
}
