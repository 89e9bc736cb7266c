package app.factory

import android.content.Context

import androidx.activity.s
import androidx.appcompat.widget.j_2
import androidx.compose.material.r0_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.g1_2
import androidx.compose.ui.platform.r1_2

import api.service.AccountApi
import api.service.CommunityService
import api.service.HealthDataService
import api.service.HomeApi
import api.RunWorkoutApi
import api.StatusApi
import api.service.SubscriptionApi

import assembly.AssemblyFactory

import billing.BillingFactory
import billing.SubscriptionService

import binding.BindingFactory

import coil.request.m_2

import com.devcycle.sdk.android.api.DVCClient
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.gms.internal.measurement.f0_2
import com.google.android.gms.measurement.internal.w6_2
import com.squareup.moshi.Moshi

import config.AppConfig
import config.ConfigSource

import dao.RunRecordDao
import dao.RunWorkoutDao
import app.database.SessionDao
import app.database.SessionDownloadDao
import dao.UserDao

import database.MediaDatabaseProvider

import factories.CommunityFactory

import app.bundle.HealthDataServiceFactory

import javax.inject.Provider as ValueProvider

import kotlin.reflect.jvm.internal.impl.descriptors.x

import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.managers.OGPaymentManager
import life.ongo.android.app.managers.OGSyncManager
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.OGCommunityRepository
import life.ongo.android.app.repositories.OGHealthDataRepository
import life.ongo.android.app.repositories.OGHomeRepository
import life.ongo.android.app.repositories.OGProfileRepository
import life.ongo.android.app.repositories.OGResourceFileRepository
import life.ongo.android.app.repositories.OGRunWorkoutDataRepository
import life.ongo.android.app.repositories.OGTrackVariableRepository
import life.ongo.android.app.repositories.SessionDataRepository
import life.ongo.android.app.room.OGDatabase
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.viewmodels.CommunityPermissionViewModel
import life.ongo.android.app.viewmodels.CommunityViewModel
import life.ongo.android.app.viewmodels.FacebookMigrationViewModel
import life.ongo.android.app.viewmodels.HomeViewModel
import life.ongo.android.app.viewmodels.LibraryViewModel
import life.ongo.android.app.viewmodels.MacroCalculatorViewModel
import life.ongo.android.app.viewmodels.MaintenanceModeViewModel
import life.ongo.android.app.viewmodels.MeasurementsInputViewModel
import life.ongo.android.app.viewmodels.ProfileSettingsViewModel
import life.ongo.android.app.viewmodels.ProfileViewModel
import life.ongo.android.app.viewmodels.SessionSummaryViewModel
import life.ongo.android.app.viewmodels.SubscriptionCancellationViewModel
import life.ongo.android.app.viewmodels.WorkoutViewModel

import linking.LinkFactory

import media.MediaDownloader

import network.ServiceModule

import okhttp3.t_2

import permissions.CommunityPermissionViewModelFactory

import platform.PlatformService

import providers.MacroCalculatorViewModelFactory
import app.api.RetrofitFactory

import purchases.PurchaseViewModelFactory

import app.providers.ServiceProvider

import retrofit2.Retrofit

import services.ServiceFactory

import app.ongo.support.SessionStateHolder
import state.StateFactory

import storage.FileStoreFactory
import storage.StorageFactory

import syncapi.SyncApiFactory

import syncing.SyncManagerFactory

/**
 * Graph of app-wide bindings. The two r0_2 parameters have different roles: module supplies the
 * HTTP client, Moshi and Retrofit bindings, while secondModule is used only for
 * platformServiceProvider. layoutModule backs config, files, DVCClient and media. serviceModule
 * turns retrofitProvider into API services, and dispatcher turns databaseProvider into DAOs.
 */
class AppComponent(module: r0_2, serviceModule: ServiceModule, dispatcher: s, secondModule: r0_2, layoutModule: androidx.compose.foundation.layout.e_2, ctx: Context) : AppGraph {
    /**
     * Holds layoutModule. Inside init the constructor parameter module (the r0_2 one) shadows this
     * property, so a bare module there never refers to this field.
     */
    val module: androidx.compose.foundation.layout.e_2 = layoutModule
    val appContext: Context = ctx

    /**
     * Every lateinit field is assigned in init in dependency order. Passing a field to a factory
     * reads it, so moving an assignment below its first use throws
     * UninitializedPropertyAccessException while the component is being built.
     */
    lateinit var configProvider: ValueProvider<AppConfig>
    lateinit var contextFactory: dagger.internal.c_2<Context>
    lateinit var okHttpClientProvider: ValueProvider<t_2>
    lateinit var moshiProvider: ValueProvider<Moshi>
    lateinit var retrofitProvider: ValueProvider<Retrofit>
    lateinit var networkApiProvider: ValueProvider<AccountApi>
    lateinit var databaseProvider: ValueProvider<OGDatabase>
    lateinit var preferencesProvider: ValueProvider<UserDao>
    lateinit var syncManagerProvider: ValueProvider<OGSyncManager>
    lateinit var profileApiProvider: ValueProvider<CommunityService>
    lateinit var communityManagerProvider: ValueProvider<OGCommunityManager>
    lateinit var fileManagerProvider: ValueProvider<life.ongo.android.app.utils.file.FileManager>
    lateinit var interceptorProvider: ValueProvider<SubscriptionApi>
    lateinit var paymentManagerProvider: ValueProvider<OGPaymentManager>
    lateinit var devCycleClientProvider: ValueProvider<DVCClient>
    lateinit var communityRepositoryProvider: ValueProvider<OGCommunityRepository>
    lateinit var communityDataSourceProvider: ValueProvider<life.ongo.android.app.datasources.community.CommunityDataSource>
    lateinit var catalogRepositoryProvider: ValueProvider<OGCatalogRepository>
    lateinit var libraryDataSourceProvider: ValueProvider<life.ongo.android.app.datasources.library.LibraryDataSource>
    lateinit var downloadQueueProvider: ValueProvider<SessionDownloadDao>
    lateinit var fileStoreProvider: ValueProvider<life.ongo.android.app.utils.file.FileStore>
    lateinit var mediaDatabaseProvider: ValueProvider<MediaDatabaseProvider>
    lateinit var mediaCacheProvider: ValueProvider<SimpleCache>
    lateinit var mediaSourceProvider: ValueProvider<MediaDownloader>
    lateinit var downloadManagerProvider: ValueProvider<life.ongo.android.app.downloads.DownloadTracker>
    lateinit var libraryRepositoryProvider: ValueProvider<life.ongo.android.app.datasources.library.LibraryDownloadDataSource>
    lateinit var sessionStoreProvider: ValueProvider<SessionDao>
    lateinit var sessionDataRepositoryProvider: ValueProvider<SessionDataRepository>
    lateinit var libraryViewModelProvider: ValueProvider<LibraryViewModel>
    lateinit var homeApiProvider: ValueProvider<HomeApi>
    lateinit var homeRepositoryProvider: ValueProvider<OGHomeRepository>
    lateinit var homeViewModelProvider: ValueProvider<HomeViewModel>
    lateinit var profileRepositoryProvider: ValueProvider<OGProfileRepository>
    lateinit var profileViewModelProvider: ValueProvider<ProfileViewModel>
    lateinit var communityPermissionViewModelProvider: ValueProvider<CommunityPermissionViewModel>
    lateinit var subscriptionProvider: ValueProvider<SubscriptionService>
    lateinit var subscriptionCancellationViewModelProvider: ValueProvider<SubscriptionCancellationViewModel>
    lateinit var authUtilProvider: ValueProvider<AuthUtil>
    lateinit var utilsManager: life.ongo.android.app.managers.DataResetManager
    lateinit var trackVariableRepositoryProvider: ValueProvider<OGTrackVariableRepository>
    lateinit var appStateProvider: ValueProvider<life.ongo.android.app.viewmodels.AppStateViewModel>
    lateinit var appHelperProvider: ValueProvider<life.ongo.android.app.AppInitializer>
    lateinit var analyticsApiProvider: ValueProvider<StatusApi>
    lateinit var maintenanceViewModelProvider: ValueProvider<MaintenanceModeViewModel>
    lateinit var utilsProvider: ValueProvider<life.ongo.android.app.utils.StorageUtil>
    lateinit var facebookMigrationViewModelProvider: ValueProvider<FacebookMigrationViewModel>
    lateinit var macroCalculatorViewModelProvider: ValueProvider<MacroCalculatorViewModel>
    lateinit var sessionStateProvider: ValueProvider<life.ongo.android.app.viewmodels.SessionStateViewModel>
    lateinit var profileSettingsViewModelProvider: ValueProvider<ProfileSettingsViewModel>
    lateinit var libraryFileDataSourceProvider: ValueProvider<life.ongo.android.app.datasources.library.LibraryFileDataSource>
    lateinit var workoutViewModelProvider: ValueProvider<WorkoutViewModel>
    lateinit var locationProvider: ValueProvider<HealthDataService>
    lateinit var resourceFileRepositoryProvider: ValueProvider<OGResourceFileRepository>
    lateinit var healthDataRepositoryProvider: ValueProvider<OGHealthDataRepository>
    lateinit var sessionSummaryViewModelProvider: ValueProvider<SessionSummaryViewModel>
    lateinit var sessionStateHolderProvider: ValueProvider<life.ongo.android.app.managers.SessionStateManager>
    lateinit var measurementsInputViewModelProvider: ValueProvider<MeasurementsInputViewModel>
    lateinit var communityCacheProvider: ValueProvider<life.ongo.android.app.datasources.community.CommunityCacheDataSource>
    lateinit var communityViewModelProvider: ValueProvider<CommunityViewModel>
    lateinit var communityProfileProvider: ValueProvider<life.ongo.android.app.viewmodels.CommunityProfileViewModel>
    lateinit var runWorkoutApiProvider: ValueProvider<RunWorkoutApi>
    lateinit var runWorkoutDatabaseProvider: ValueProvider<RunWorkoutDao>
    lateinit var runWorkoutRecordProvider: ValueProvider<RunRecordDao>
    lateinit var purchaseViewModelProvider: ValueProvider<life.ongo.android.app.viewmodels.PurchaseViewModel>
    lateinit var platformServiceProvider: ValueProvider<PlatformService>

    init {
        // Comes first because Retrofit, the community manager, the DVCClient, app state and the
        // maintenance view model all take it. It does not use ctx, so it can precede the null
        // check.
        configProvider = dagger.internal.a_2.a(f0_2(layoutModule, ConfigSource.Default.INSTANCE, 1))

        // Checked before contextFactory wraps ctx. Every Context-based binding below goes through
        // contextFactory: HTTP client, database, payments, DVCClient, media, billing, session
        // state and platform service.
        if (ctx == null) throw NullPointerException("instance cannot be null")

        contextFactory = dagger.internal.c_2(ctx)
        // Here module is the r0_2 constructor parameter, not the property of the same name.
        okHttpClientProvider = dagger.internal.a_2.a(f1_2(module, contextFactory, 4))
        moshiProvider = dagger.internal.a_2.a(AssemblyFactory(module, 6))
        // Needs the HTTP client, Moshi and config to be assigned already. Every API service below
        // is built from this one retrofitProvider.
        retrofitProvider = dagger.internal.a_2.a(
            RetrofitFactory(
                module,
                okHttpClientProvider,
                dagger.internal.a_2.a(NetworkBindingFactory(module, moshiProvider, 0)),
                configProvider
            )
        )
        networkApiProvider = dagger.internal.a_2.a(ServiceFactory(serviceModule, retrofitProvider, 3))
        // All the DAO bindings read from this databaseProvider: preferences, download queue,
        // sessions, track variables, run workouts and run records.
        databaseProvider = dagger.internal.a_2.a(androidx.compose.ui.input.pointer.f(dispatcher, contextFactory))
        preferencesProvider = dagger.internal.a_2.a(j_2(dispatcher, databaseProvider, 4))
        // Needs preferences, a sync API built from retrofitProvider, and Moshi, so it follows all
        // three.
        syncManagerProvider = dagger.internal.a_2.a(
            SyncManagerFactory(
                preferencesProvider,
                dagger.internal.a_2.a(SyncApiFactory(serviceModule, retrofitProvider)),
                moshiProvider
            )
        )
        profileApiProvider = dagger.internal.a_2.a(ServiceProvider(serviceModule, retrofitProvider, 2))
        communityManagerProvider = dagger.internal.a_2.a(m_2(moshiProvider, profileApiProvider, configProvider))
        // The file helper is passed in already wrapped. fileManagerProvider then feeds both the
        // payment manager and the file store.
        fileManagerProvider = dagger.internal.a_2.a(
            ServiceFactory(
                layoutModule,
                dagger.internal.a_2.a(life.ongo.android.app.utils.file.FileHelperFactory.InstanceHolder.INSTANCE),
                2
            )
        )
        interceptorProvider = dagger.internal.a_2.a(f1_2(serviceModule, retrofitProvider, 5))
        // interceptorProvider must be assigned first. The subscription cancellation view model
        // also reuses it.
        paymentManagerProvider = dagger.internal.a_2.a(
            StorageFactory(
                contextFactory,
                fileManagerProvider,
                interceptorProvider,
                1
            )
        )
        devCycleClientProvider = dagger.internal.a_2.a(
            com.onesignal.y_2(
                layoutModule,
                contextFactory,
                configProvider
            )
        )
        communityRepositoryProvider = dagger.internal.a_2.a(life.ongo.android.app.repositories.OGCommunityRepositoryFactory.create(profileApiProvider))
        communityDataSourceProvider = dagger.internal.a_2.a(
            life.ongo.android.app.datasources.community.CommunityDataSourceFactory.create(
                communityRepositoryProvider
            )
        )
        // One catalog repository is passed to the library, session data, home, app state and
        // workout bindings, so it is built before all of them.
        catalogRepositoryProvider = dagger.internal.a_2.a(
            life.ongo.android.app.repositories.OGCatalogRepositoryFactory.create(dagger.internal.a_2.a(f0_2(serviceModule, retrofitProvider, 2)))
        )
        libraryDataSourceProvider = dagger.internal.a_2.a(life.ongo.android.app.datasources.library.LibraryDataSourceFactory.create(catalogRepositoryProvider))
        downloadQueueProvider = dagger.internal.a_2.a(BindingFactory(dispatcher, databaseProvider, 2))
        fileStoreProvider = dagger.internal.a_2.a(
            FileStoreFactory(
                fileManagerProvider,
                1
            )
        )
        mediaDatabaseProvider = dagger.internal.a_2.a(StateFactory(layoutModule, contextFactory, 3))
        // Depends on mediaDatabaseProvider. The same cache provider goes to the media downloader
        // and to the app initializer.
        mediaCacheProvider = dagger.internal.a_2.a(MediaCacheProvider(layoutModule, contextFactory, mediaDatabaseProvider))
        mediaSourceProvider = dagger.internal.a_2.a(
            MediaDownloaderFactory(
                layoutModule,
                contextFactory,
                mediaDatabaseProvider,
                mediaCacheProvider,
                dagger.internal.a_2.a(UserAgentProvider(layoutModule, contextFactory))
            )
        )
        // The download tracker takes the download queue, file store and media downloader, all of
        // which are assigned above.
        downloadManagerProvider = dagger.internal.a_2.a(
            ServiceProvider(
                layoutModule,
                dagger.internal.a_2.a(life.ongo.android.app.downloads.DownloadTrackerFactory(downloadQueueProvider, fileStoreProvider, mediaSourceProvider)),
                1
            )
        )
        libraryRepositoryProvider = dagger.internal.a_2.a(
            life.ongo.android.app.datasources.library.LibraryDownloadDataSourceFactory.create(
                catalogRepositoryProvider,
                downloadManagerProvider
            )
        )
        sessionStoreProvider = dagger.internal.a_2.a(w6_2(dispatcher, databaseProvider, 4))
        sessionDataRepositoryProvider = dagger.internal.a_2.a(
            life.ongo.android.app.repositories.SessionDataRepositoryFactory.create(
                sessionStoreProvider,
                dagger.internal.a_2.a(com.bumptech.glide.load.resource.bitmap.b_2(serviceModule, retrofitProvider)),
                catalogRepositoryProvider,
                moshiProvider
            )
        )
        libraryViewModelProvider = dagger.internal.a_2.a(
            life.ongo.android.app.viewmodels.LibraryViewModelFactory(
                libraryDataSourceProvider,
                libraryRepositoryProvider,
                downloadManagerProvider,
                sessionDataRepositoryProvider,
                catalogRepositoryProvider
            )
        )
        homeApiProvider = dagger.internal.a_2.a(ModuleBindingFactory(serviceModule, retrofitProvider, 1))
        homeRepositoryProvider = dagger.internal.a_2.a(life.ongo.android.app.repositories.OGHomeRepositoryFactory.create(homeApiProvider))
        homeViewModelProvider = dagger.internal.a_2.a(
            life.ongo.android.app.viewmodels.HomeViewModelFactory(
                dagger.internal.a_2.a(life.ongo.android.app.datasources.home.HomeDataSourceFactory.create(homeRepositoryProvider)),
                homeRepositoryProvider,
                sessionDataRepositoryProvider,
                catalogRepositoryProvider
            )
        )
        profileRepositoryProvider = dagger.internal.a_2.a(
            life.ongo.android.app.repositories.OGProfileRepositoryFactory.create(
                dagger.internal.a_2.a(LinkFactory(serviceModule, retrofitProvider, 1)),
                profileApiProvider
            )
        )
        profileViewModelProvider = dagger.internal.a_2.a(
            BindingFactory(
                profileRepositoryProvider,
                dagger.internal.a_2.a(life.ongo.android.app.datasources.profile.ProfileDataSourceFactory.create(profileRepositoryProvider)),
                3
            )
        )
        communityPermissionViewModelProvider = dagger.internal.a_2.a(CommunityPermissionViewModelFactory(networkApiProvider))
        subscriptionProvider = dagger.internal.a_2.a(
            androidx.work.impl.v_2(
                layoutModule,
                BillingFactory(contextFactory, 0),
                4
            )
        )
        subscriptionCancellationViewModelProvider = dagger.internal.a_2.a(f0_2(interceptorProvider, subscriptionProvider, 3))
        // Takes twelve bindings, including several view model providers, so it can only be built
        // after all of them.
        authUtilProvider = dagger.internal.a_2.a(
            life.ongo.android.app.utils.AuthUtilFactory(
                networkApiProvider,
                preferencesProvider,
                syncManagerProvider,
                communityManagerProvider,
                paymentManagerProvider,
                devCycleClientProvider,
                communityDataSourceProvider,
                libraryViewModelProvider,
                homeViewModelProvider,
                profileViewModelProvider,
                communityPermissionViewModelProvider,
                subscriptionCancellationViewModelProvider
            )
        )
        // Constructed directly instead of being wrapped like the other bindings. This single
        // instance is handed to AppInitializerFactory below.
        utilsManager = life.ongo.android.app.managers.DataResetManager(preferencesProvider, syncManagerProvider, fileStoreProvider, downloadQueueProvider)
        trackVariableRepositoryProvider = dagger.internal.a_2.a(
            life.ongo.android.app.repositories.OGTrackVariableRepositoryFactory.create(
                dagger.internal.a_2.a(StateFactory(dispatcher, databaseProvider, 4)),
                preferencesProvider
            )
        )
        // trackVariableRepositoryProvider is passed twice, once through g1_2 and once as is.
        appStateProvider = dagger.internal.a_2.a(
            x(
                life.ongo.android.app.managers.AppStateFactory(
                    g1_2(trackVariableRepositoryProvider),
                    trackVariableRepositoryProvider,
                    catalogRepositoryProvider,
                    sessionDataRepositoryProvider,
                    syncManagerProvider,
                    preferencesProvider,
                    sessionStoreProvider,
                    configProvider,
                    downloadManagerProvider,
                    moshiProvider
                )
            )
        )
        // Placed after authUtilProvider, utilsManager and appStateProvider, because it takes all
        // three.
        appHelperProvider = dagger.internal.a_2.a(
            life.ongo.android.app.AppInitializerFactory(
                configProvider,
                authUtilProvider,
                utilsManager,
                communityManagerProvider,
                appStateProvider,
                mediaCacheProvider
            )
        )
        // The resource file repository also takes this provider, so it must be assigned before
        // that repository.
        analyticsApiProvider = dagger.internal.a_2.a(androidx.work.impl.v_2(serviceModule, retrofitProvider, 5))
        maintenanceViewModelProvider = dagger.internal.a_2.a(
            com.google.android.gms.internal.measurement.x(
                analyticsApiProvider,
                configProvider,
                4
            )
        )
        utilsProvider = dagger.internal.a_2.a(kotlin.jvm.internal.t_2(fileStoreProvider))
        facebookMigrationViewModelProvider = dagger.internal.a_2.a(AssemblyFactory(networkApiProvider, 7))
        macroCalculatorViewModelProvider = dagger.internal.a_2.a(MacroCalculatorViewModelFactory(homeApiProvider))
        sessionStateProvider = dagger.internal.a_2.a(BillingFactory(contextFactory, 1))
        profileSettingsViewModelProvider = dagger.internal.a_2.a(w6_2(syncManagerProvider, profileViewModelProvider, 5))
        libraryFileDataSourceProvider = dagger.internal.a_2.a(life.ongo.android.app.datasources.library.LibraryFileDataSourceFactory.create(catalogRepositoryProvider))
        workoutViewModelProvider = dagger.internal.a_2.a(life.ongo.android.app.viewmodels.WorkoutViewModelFactory(libraryFileDataSourceProvider, dagger.internal.a_2.a(life.ongo.android.app.datasources.library.LibrarySearchDataSourceFactory.create(catalogRepositoryProvider)), catalogRepositoryProvider))
        locationProvider = dagger.internal.a_2.a(HealthDataServiceFactory(serviceModule, retrofitProvider))
        resourceFileRepositoryProvider = dagger.internal.a_2.a(
            life.ongo.android.app.repositories.OGResourceFileRepositoryFactory.create(
                dagger.internal.a_2.a(NetworkBindingFactory(serviceModule, retrofitProvider, 1)),
                analyticsApiProvider
            )
        )
        // Needs locationProvider and the resource file repository, both assigned just above.
        healthDataRepositoryProvider = dagger.internal.a_2.a(
            life.ongo.android.app.repositories.OGHealthDataRepositoryFactory.create(
                locationProvider,
                resourceFileRepositoryProvider
            )
        )
        sessionSummaryViewModelProvider = dagger.internal.a_2.a(
            StateFactory(
                sessionDataRepositoryProvider,
                healthDataRepositoryProvider,
                5
            )
        )
        sessionStateHolderProvider = dagger.internal.a_2.a(SessionStateHolder(contextFactory))
        measurementsInputViewModelProvider = dagger.internal.a_2.a(life.ongo.android.app.viewmodels.MeasurementsInputViewModelFactory(healthDataRepositoryProvider))
        communityCacheProvider = dagger.internal.a_2.a(life.ongo.android.app.datasources.community.CommunityCacheDataSourceFactory.create(communityRepositoryProvider))
        communityViewModelProvider = dagger.internal.a_2.a(
            CommunityFactory(
                communityDataSourceProvider,
                communityCacheProvider,
                dagger.internal.a_2.a(life.ongo.android.app.datasources.community.CommunityFeedDataSourceFactory.create(communityRepositoryProvider)),
                communityRepositoryProvider,
                ConfigSource.Default.INSTANCE,
                1
            )
        )
        communityProfileProvider = dagger.internal.a_2.a(
            LinkFactory(
                dagger.internal.a_2.a(life.ongo.android.app.datasources.community.CommunityProfileDataSourceFactory.create(communityRepositoryProvider)),
                communityRepositoryProvider,
                2
            )
        )
        runWorkoutApiProvider = dagger.internal.a_2.a(r1_2(serviceModule, retrofitProvider))
        runWorkoutDatabaseProvider = dagger.internal.a_2.a(androidx.compose.material.ripple.h_2(dispatcher, databaseProvider))
        runWorkoutRecordProvider = dagger.internal.a_2.a(
            com.google.android.gms.internal.measurement.x(
                dispatcher,
                databaseProvider,
                3
            )
        )
        purchaseViewModelProvider = dagger.internal.a_2.a(PurchaseViewModelFactory(paymentManagerProvider))
        platformServiceProvider = dagger.internal.a_2.a(ModuleBindingFactory(secondModule, contextFactory, 0))
    }

    /**
     * Builds a new repository on every call, using whatever the three providers' get() returns. It
     * relies on init having assigned all three fields, which always holds once the constructor
     * returns.
     */
    override fun runWorkoutDataRepository(): OGRunWorkoutDataRepository = OGRunWorkoutDataRepository(runWorkoutApiProvider.get(), runWorkoutDatabaseProvider.get(), runWorkoutRecordProvider.get())
}
