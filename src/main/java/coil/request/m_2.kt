package coil.request

import api.service.CommunityService
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.managers.OGCommunityManager

/**
 * The component's factory for the community manager. The settings provider is not needed by it.
 */
class m_2(
    private val moshiProvider: Provider<Moshi>,
    private val serviceProvider: Provider<CommunityService>,
    private val configProvider: Provider<*>
) : Factory<OGCommunityManager> {
    override fun get(): OGCommunityManager = OGCommunityManager(moshiProvider.get(), serviceProvider.get())
}
