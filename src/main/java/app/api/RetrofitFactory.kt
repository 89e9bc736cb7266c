/*
 * Builds a Retrofit instance on each get() from three providers: an OkHttp client, a JSON
 * converter factory and session preferences. The preferences' current endpoint becomes the base
 * URL, and it is logged before the build. get() casts the last three fields to Provider, so it
 * needs the four-argument constructor. The no-argument constructor stores plain collections, which
 * that cast cannot handle.
 */
package app.api

import android.util.SparseArray
import androidx.collection.ArrayMap as KeyValueMap
import androidx.collection.SparseArrayCompat as SparseMap
import json.JsonAdapterFactory
import javax.inject.Provider as InstanceProvider
import logging.ErrorLogger
import okhttp3.OkHttpClient
import prefs.SessionPreferences
import retrofit2.Retrofit

class RetrofitFactory : dagger.internal.Factory<Retrofit> {
    @JvmField val moduleSource: Any
    @JvmField val okHttpProvider: Any
    @JvmField val sparseCache: Any
    @JvmField val prefsProvider: Any

    constructor() {
        val sparse = SparseArray<Any>()
        this.moduleSource = KeyValueMap<Any, Any>()
        this.okHttpProvider = KeyValueMap<Any, Any>()
        this.sparseCache = sparse
        this.prefsProvider = SparseMap<Any>()
    }

    constructor(source: Any, providers: Any, extras: Any, dgProvider: Any) {
        this.moduleSource = source
        this.okHttpProvider = providers
        this.sparseCache = extras
        this.prefsProvider = dgProvider
    }

    override fun get(): Retrofit {
        // This cast only checks the module's type; a different source object throws
        // ClassCastException here.
        this.moduleSource as androidx.compose.material.r0_2
        val okHttpClient = (this.okHttpProvider as InstanceProvider<*>).get() as OkHttpClient
        val converterFactory = (this.sparseCache as InstanceProvider<*>).get() as JsonAdapterFactory
        val preferences = (this.prefsProvider as InstanceProvider<*>).get() as SessionPreferences
        // The endpoint is read on every call, so a changed preference applies to the next Retrofit
        // built.
        val endpoint = preferences.currentEndpoint()
        ErrorLogger.log("Endpoint: " + endpoint)
        val builder = Retrofit.Builder()
        builder.client(okHttpClient)
        builder.baseUrl(endpoint)
        builder.addConverterFactory(converterFactory)
        return builder.build()
    }
}
