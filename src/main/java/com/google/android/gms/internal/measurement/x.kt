package com.google.android.gms.internal.measurement

import api.ExternalAPIService
import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.room.OGDatabase
import life.ongo.android.app.viewmodels.MaintenanceModeViewModel

/**
 * The component's factory for the location point DAO (kind 3) and the maintenance mode view model
 * (kind 4).
 */
class x<T>(private val first: Any, private val second: Provider<*>, private val kind: Int) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = build() as T

    private fun build(): Any = when (kind) {
        3 -> (second.get() as OGDatabase).locationDataPointDao()
        else -> MaintenanceModeViewModel((first as Provider<*>).get() as ExternalAPIService)
    }
}
