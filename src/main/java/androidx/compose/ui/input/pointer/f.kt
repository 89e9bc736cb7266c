/*
 * Opens the app's Room database file on the context its provider supplies.
 */
package androidx.compose.ui.input.pointer

import android.content.Context
import androidx.room.Room
import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.room.OGDatabase

/**
 * The component's factory for the app's Room database.
 */
class f(private val module: Any, private val contextProvider: Provider<Context>) : Factory<OGDatabase> {
    /**
     * Each call builds a fresh instance; nothing here keeps an earlier one.
     */
    override fun get(): OGDatabase =
        Room.databaseBuilder(contextProvider.get(), OGDatabase::class.java, "app.db").build()
}
