package permissions

import api.service.AccountApi
import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.viewmodels.CommunityPermissionViewModel

/**
 * The component's factory for the community permissions' view model.
 */
class CommunityPermissionViewModelFactory(
    private val accountApi: Provider<AccountApi>
) : Factory<CommunityPermissionViewModel> {
    override fun get(): CommunityPermissionViewModel = CommunityPermissionViewModel(accountApi.get())
}
