package app.di.factory

import dagger.internal.b_2
import javax.inject.Provider
import java.beans.PropertyChangeSupport
import life.ongo.android.app.datasources.community.CommunitySearchDataSourceFactory
import life.ongo.android.app.repositories.OGCommunityRepository
import life.ongo.android.app.viewmodels.CommunitySearchViewModel
import modules.ServiceModule
import retrofit2.Retrofit
import services.ProfileService

/**
 * One class backs several providers; kind picks what get() builds, and every kind other than 1
 * builds a CommunitySearchViewModel.
 */
class ViewModelFactory : b_2<Any> {
    // Selects which object get() builds.
    @JvmField
    val kind: Int

    @JvmField
    val second: Any

    @JvmField
    var first: Any? = null

    /**
     * Used without providers; second holds a PropertyChangeSupport whose source is this object.
     */
    constructor() {
        kind = 0
        second = PropertyChangeSupport(this)
    }

    constructor(first: Any?, provider: Provider<*>, kind: Int) {
        this.kind = kind
        this.first = first
        second = provider
    }

    override fun get(): Any {
        when (kind) {
            1 -> {
                val module = first as ServiceModule
                // Retrofit is read from the provider on every call, so each get() creates a new
                // ProfileService.
                val retrofit = (second as Provider<*>).get() as Retrofit
                return retrofit.create(ProfileService::class.java)
            }
            else -> {
                // Both providers are read on every call, so each get() returns a new view model.
                val dataSourceFactory = (first as Provider<*>).get() as CommunitySearchDataSourceFactory
                val repository = (second as Provider<*>).get() as OGCommunityRepository
                return CommunitySearchViewModel(dataSourceFactory, repository)
            }
        }
    }
}
