package life.ongo.android.app.utils

import api.service.AccountApi
import app.database.SessionSyncStore
import com.devcycle.sdk.android.api.DVCClient
import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.datasources.community.CommunityDataSourceFactory
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.managers.OGPaymentManager
import life.ongo.android.app.managers.OGSyncManager
import life.ongo.android.app.viewmodels.CommunityPermissionViewModel
import life.ongo.android.app.viewmodels.HomeViewModel
import life.ongo.android.app.viewmodels.LibraryViewModel
import life.ongo.android.app.viewmodels.ProfileViewModel
import life.ongo.android.app.viewmodels.SubscriptionCancellationViewModel
import prefs.CommunityPrefs

/**
 * The component's factory for the login helper. Its preference stores need no binding.
 */
class AuthUtilFactory(
    private val accountApi: Provider<AccountApi>,
    private val syncStore: Provider<SessionSyncStore>,
    private val syncManager: Provider<OGSyncManager>,
    private val communityManager: Provider<OGCommunityManager>,
    private val paymentManager: Provider<OGPaymentManager>,
    private val devCycleClient: Provider<DVCClient>,
    private val communityDataSourceFactory: Provider<CommunityDataSourceFactory>,
    private val libraryViewModel: Provider<LibraryViewModel>,
    private val homeViewModel: Provider<HomeViewModel>,
    private val profileViewModel: Provider<ProfileViewModel>,
    private val communityPermissionViewModel: Provider<CommunityPermissionViewModel>,
    private val subscriptionCancellationViewModel: Provider<SubscriptionCancellationViewModel>
) : Factory<AuthUtil> {
    override fun get(): AuthUtil = AuthUtil(
        accountApi.get(),
        syncStore.get(),
        syncManager.get(),
        CommunityPrefs(),
        communityManager.get(),
        paymentManager.get(),
        devCycleClient.get(),
        communityDataSourceFactory.get(),
        libraryViewModel.get(),
        homeViewModel.get(),
        profileViewModel.get(),
        communityPermissionViewModel.get(),
        subscriptionCancellationViewModel.get()
    )
}
