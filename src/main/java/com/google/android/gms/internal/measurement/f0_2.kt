/*
 * Builds one of three objects chosen by kind: session preferences over the application context,
 * the content API from a provided Retrofit, or the subscription cancellation view model from two
 * provided dependencies.
 */
package com.google.android.gms.internal.measurement

import api.service.ContentApi
import api.service.SubscriptionApi
import support.SupportUtil
import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.OGApplication
import life.ongo.android.app.viewmodels.SubscriptionCancellationViewModel
import prefs.SessionPreferences
import retrofit2.Retrofit

/**
 * The component's factory for the settings (kind 1), the catalog API (kind 2) and the
 * subscription cancellation view model (kind 3).
 */
class f0_2<T>(private val first: Any, private val second: Any, private val kind: Int) : Factory<T> {
    /**
     * The cast is unchecked, so a T that does not match the kind fails with ClassCastException
     * where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = build() as T

    /**
     * Any kind other than 1 or 2 builds the view model.
     */
    private fun build(): Any = when (kind) {
        1 -> SessionPreferences(OGApplication.appContext)
        // Here second must be a Retrofit provider.
        2 -> ((second as Provider<*>).get() as Retrofit).create(ContentApi::class.java)
        else -> SubscriptionCancellationViewModel(
            (first as Provider<*>).get() as SubscriptionApi,
            (second as Provider<*>).get() as SupportUtil
        )
    }
}
