/*
 * Creates a new OGPaymentManager on every get call, built from the context, file helper and
 * subscription API its providers supply.
 */
package storage

import android.content.Context
import api.service.SubscriptionApi
import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.managers.OGPaymentManager
import life.ongo.android.app.utils.file.FileUtil

/**
 * The component's factory for the payment manager.
 */
class StorageFactory(
    private val contextProvider: Provider<Context>,
    private val fileUtilProvider: Provider<out FileUtil>,
    private val subscriptionApiProvider: Provider<SubscriptionApi>,
    private val kind: Int
) : Factory<OGPaymentManager> {
    /**
     * Each provider is asked at call time, so whether those instances are shared is decided by the
     * providers.
     */
    override fun get(): OGPaymentManager =
        OGPaymentManager(contextProvider.get(), fileUtilProvider.get(), subscriptionApiProvider.get())
}
