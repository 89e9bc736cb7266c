/*
 * Builds, by kind, either the session DAO from the provided database or a profile settings view
 * model from a provided sync manager and a provided profile view model.
 */
package com.google.android.gms.measurement.internal

import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.managers.OGSyncManager
import life.ongo.android.app.room.OGDatabase
import life.ongo.android.app.viewmodels.ProfileSettingsViewModel
import life.ongo.android.app.viewmodels.ProfileViewModel

/**
 * The component's factory for the session DAO (kind 4) and the profile settings view model
 * (kind 5).
 */
class w6_2<T>(private val first: Any, private val second: Provider<*>, private val kind: Int) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = build() as T

    /**
     * Every kind other than 4 builds the view model, which reads second as a ProfileViewModel
     * provider, not a database.
     */
    private fun build(): Any = when (kind) {
        4 -> (second.get() as OGDatabase).sessionDao()
        else -> ProfileSettingsViewModel(
            (first as Provider<*>).get() as OGSyncManager,
            second.get() as ProfileViewModel
        )
    }
}
