/*
 * Wires the app's shared objects (network clients, database access objects, repositories, download
 * and media cache pieces, view models) into one graph that screens and services read from. The
 * constructor takes the modules and the application Context, and the init block fills every
 * lateinit provider field in dependency order. Roots such as the Retrofit instance and OGDatabase
 * are built first, and later bindings receive their providers. Most bindings are wrapped in
 * Dagger's DoubleCheck, so the first get() on a field builds the object and later calls on that
 * component return the same instance.
 */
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
import api.WorkoutDataService as RunWorkoutApi
import api.ExternalAPIService as StatusApi
import api.service.SubscriptionApi

import assembly.AssemblyFactory

import billing.BillingFactory
import support.SupportUtil as SubscriptionService

import di.SwitchingProvider as BindingFactory

import coil.request.m_2

import com.devcycle.sdk.android.api.DVCClient
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.gms.internal.measurement.f0_2
import com.google.android.gms.measurement.internal.w6_2
import com.squareup.moshi.Moshi

import prefs.SessionPreferences as AppConfig
import config.ConfigSource

import app.database.LocationDataPointDao as RunRecordDao
import app.database.RunWorkoutDataDao as RunWorkoutDao
import app.database.SessionDao
import app.database.SessionDownloadDao
import app.database.SessionSyncStore as UserDao

import com.google.android.exoplayer2.database.DatabaseProvider as MediaDatabaseProvider

import factories.CommunityFactory

import app.bundle.HealthDataServiceFactory

import javax.inject.Provider as ValueProvider

import life.ongo.android.app.viewmodels.PlaybackPositionViewModelFactory as x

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
import life.ongo.android.app.viewmodels.CatalogSearchViewModel as WorkoutViewModel

import app.di.factory.ViewModelFactory as LinkFactory

import com.google.android.exoplayer2.offline.DownloadManager as MediaDownloader

import modules.ServiceModule

import okhttp3.OkHttpClient

import permissions.CommunityPermissionViewModelFactory

import client.ContextClient as PlatformService

import providers.MacroCalculatorViewModelFactory
import app.api.RetrofitFactory

import purchases.PurchaseViewModelFactory

import app.providers.ServiceProvider

import retrofit2.Retrofit

import app.billing.ServiceFactory
import app.factory.ServiceFactory as ModuleBindingFactory

import app.ongo.support.SessionStateHolder
import app.ongo.support.CrossProcessLock as StateFactory

import storage.FileStoreFactory
import storage.StorageFactory

import app.factory2.ProviderFactory as SyncApiFactory

import syncing.SyncManagerFactory

/**
 * The two r0_2 parameters are used differently: the first feeds the HTTP client, JSON and Retrofit
 * bindings, while secondModule is read only for platformServiceProvider at the end of init.
 * layoutModule feeds configuration, file, device-flag and media bindings. serviceModule turns the
 * shared Retrofit into the individual API bindings, and dispatcher turns the shared database into
 * the DAO bindings.
 */
class AppComponent(module: r0_2, serviceModule: ServiceModule, dispatcher: s, secondModule: r0_2, layoutModule: androidx.compose.foundation.layout.e_2, ctx: Context) : AppGraph {
    /**
     * Inside init the bare name module resolves to the first constructor parameter (the r0_2), not
     * to this property. Kotlin constructor parameters shadow a property of the same name in init
     * blocks, so the calls at 193–195 receive the r0_2 module.
     */
    val module: androidx.compose.foundation.layout.e_2 = layoutModule
    val appContext: Context = ctx

    /**
     * All of these are assigned once, inside init. A field read before its own assignment throws
     * UninitializedPropertyAccessException. Any new binding must therefore be placed after every
     * provider it is passed.
     */
    lateinit var configProvider: ValueProvider<AppConfig>
    lateinit var contextFactory: ValueProvider<Context>
    lateinit var okHttpClientProvider: ValueProvider<OkHttpClient>
    lateinit var moshiProvider: ValueProvider<Moshi>
    lateinit var retrofitProvider: ValueProvider<Retrofit>
    lateinit var networkApiProvider: ValueProvider<AccountApi>
    lateinit var databaseProvider: ValueProvider<OGDatabase>
    lateinit var preferencesProvider: ValueProvider<UserDao>
    lateinit var syncManagerProvider: ValueProvider<OGSyncManager>
    lateinit var profileApiProvider: ValueProvider<CommunityService>
    lateinit var communityManagerProvider: ValueProvider<OGCommunityManager>
    lateinit var fileManagerProvider: ValueProvider<life.ongo.android.app.utils.file.OGFileUtil>
    lateinit var interceptorProvider: ValueProvider<SubscriptionApi>
    lateinit var paymentManagerProvider: ValueProvider<OGPaymentManager>
    lateinit var devCycleClientProvider: ValueProvider<DVCClient>
    lateinit var communityRepositoryProvider: ValueProvider<OGCommunityRepository>
    lateinit var communityDataSourceProvider: ValueProvider<life.ongo.android.app.datasources.community.CommunityDataSourceFactory>
    lateinit var catalogRepositoryProvider: ValueProvider<OGCatalogRepository>
    lateinit var libraryDataSourceProvider: ValueProvider<life.ongo.android.app.datasources.library.LibraryAllDataSourceFactory>
    lateinit var downloadQueueProvider: ValueProvider<SessionDownloadDao>
    lateinit var fileStoreProvider: ValueProvider<life.ongo.android.app.utils.file.FileUtil>
    lateinit var mediaDatabaseProvider: ValueProvider<MediaDatabaseProvider>
    lateinit var mediaCacheProvider: ValueProvider<SimpleCache>
    lateinit var mediaSourceProvider: ValueProvider<MediaDownloader>
    lateinit var downloadManagerProvider: ValueProvider<life.ongo.android.app.downloads.OGSessionDownloadManager>
    lateinit var libraryRepositoryProvider: ValueProvider<life.ongo.android.app.datasources.library.LibraryFilteredDataSourceFactory>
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
    /**
     * Unlike its neighbours, this holds the factory object itself rather than a DoubleCheck
     * wrapper. No instance caching is added for it here; it is handed as-is to the app initializer
     * at 368.
     */
    lateinit var utilsManager: life.ongo.android.app.managers.OGMigrationManagerFactory
    lateinit var trackVariableRepositoryProvider: ValueProvider<OGTrackVariableRepository>
    /**
     * Built at 352 from the session-manager factory, which takes ten other bindings.
     */
    lateinit var appStateProvider: ValueProvider<life.ongo.android.app.viewmodels.PlaybackPositionViewModel>
    lateinit var appHelperProvider: ValueProvider<life.ongo.android.app.AppHelper>
    lateinit var analyticsApiProvider: ValueProvider<StatusApi>
    lateinit var maintenanceViewModelProvider: ValueProvider<MaintenanceModeViewModel>
    lateinit var utilsProvider: ValueProvider<life.ongo.android.app.utils.file.FileUtil>
    lateinit var facebookMigrationViewModelProvider: ValueProvider<FacebookMigrationViewModel>
    lateinit var macroCalculatorViewModelProvider: ValueProvider<MacroCalculatorViewModel>
    lateinit var sessionStateProvider: ValueProvider<life.ongo.android.app.viewmodels.PaymentViewModel>
    lateinit var profileSettingsViewModelProvider: ValueProvider<ProfileSettingsViewModel>
    lateinit var libraryFileDataSourceProvider: ValueProvider<life.ongo.android.app.datasources.library.ExpertTrackDataSourceFactory>
    lateinit var workoutViewModelProvider: ValueProvider<WorkoutViewModel>
    lateinit var locationProvider: ValueProvider<HealthDataService>
    lateinit var resourceFileRepositoryProvider: ValueProvider<OGResourceFileRepository>
    lateinit var healthDataRepositoryProvider: ValueProvider<OGHealthDataRepository>
    lateinit var sessionSummaryViewModelProvider: ValueProvider<SessionSummaryViewModel>
    lateinit var sessionStateHolderProvider: ValueProvider<life.ongo.android.app.managers.ReviewManager>
    lateinit var measurementsInputViewModelProvider: ValueProvider<MeasurementsInputViewModel>
    lateinit var communityCacheProvider: ValueProvider<life.ongo.android.app.datasources.community.CommunityPostDetailDataSourceFactory>
    lateinit var communityViewModelProvider: ValueProvider<CommunityViewModel>
    lateinit var communityProfileProvider: ValueProvider<life.ongo.android.app.viewmodels.CommunitySearchViewModel>
    lateinit var runWorkoutApiProvider: ValueProvider<RunWorkoutApi>
    lateinit var runWorkoutDatabaseProvider: ValueProvider<RunWorkoutDao>
    lateinit var runWorkoutRecordProvider: ValueProvider<RunRecordDao>
    lateinit var purchaseViewModelProvider: ValueProvider<life.ongo.android.app.viewmodels.PaymentViewModel>
    lateinit var platformServiceProvider: ValueProvider<PlatformService>

    init {
        // Built first because Retrofit (195), the community manager (214), the device-flag client
        // (231), the session manager (352), the app initializer (368) and the maintenance view
        // model (379) all take it.
        configProvider = dagger.internal.DoubleCheck.provider(f0_2(layoutModule, ConfigSource.Default.INSTANCE, 1))

        if (ctx == null) throw NullPointerException("instance cannot be null")

        // InstanceFactory only holds the given Context, so each get() returns ctx itself; no
        // DoubleCheck wrapper is needed for a value that already exists.
        contextFactory = dagger.internal.InstanceFactory.create(ctx)
        // The HTTP client depends on the Context, so it must come after contextFactory.
        okHttpClientProvider = dagger.internal.DoubleCheck.provider(f1_2(module, contextFactory, 4))
        moshiProvider = dagger.internal.DoubleCheck.provider(AssemblyFactory(module, 6))
        // Retrofit combines the single OkHttpClient, a memoized JSON adapter factory built from
        // the shared Moshi, and the configuration. The adapter factory is created inline and is
        // reachable only through this Retrofit.
        retrofitProvider = dagger.internal.DoubleCheck.provider(
            RetrofitFactory(
                module,
                okHttpClientProvider,
                dagger.internal.DoubleCheck.provider(ResourceServiceFactory<json.JsonAdapterFactory>(module, moshiProvider, 0)),
                configProvider
            )
        )
        // Every API binding built from retrofitProvider (here and at 206, 213, 222, 244, 280, 297,
        // 307, 378, 393, 394, 433) shares one Retrofit. They therefore share one HTTP client and
        // one configuration.
        networkApiProvider = dagger.internal.DoubleCheck.provider(ServiceFactory(serviceModule, retrofitProvider, 3))
        // One OGDatabase per component. The DAO bindings at 205, 248, 279, 348, 434 and 435 each
        // pass this provider with dispatcher, so they all read from the same database.
        databaseProvider = dagger.internal.DoubleCheck.provider(androidx.compose.ui.input.pointer.f(dispatcher, contextFactory))
        preferencesProvider = dagger.internal.DoubleCheck.provider(j_2(dispatcher, databaseProvider, 4))
        // The sync manager takes the sync store from the database, a sync API built inline from
        // Retrofit and not stored in any field, and the shared Moshi.
        syncManagerProvider = dagger.internal.DoubleCheck.provider(
            SyncManagerFactory(
                preferencesProvider,
                dagger.internal.DoubleCheck.provider(SyncApiFactory(serviceModule, retrofitProvider)),
                moshiProvider
            )
        )
        profileApiProvider = dagger.internal.DoubleCheck.provider(ServiceProvider(serviceModule, retrofitProvider, 2))
        // The community manager needs Moshi, the CommunityService API from the line above and the
        // configuration, so it must follow all three.
        communityManagerProvider = dagger.internal.DoubleCheck.provider(m_2(moshiProvider, profileApiProvider, configProvider))
        // Wraps the file helper's singleton instance with layoutModule. The file store (249), the
        // payment manager (223) and the run-tracker saver (470) all build on this one OGFileUtil.
        fileManagerProvider = dagger.internal.DoubleCheck.provider(
            ServiceFactory(
                layoutModule,
                dagger.internal.DoubleCheck.provider(life.ongo.android.app.utils.file.FileHelperFactory.InstanceHolder.INSTANCE),
                2
            )
        )
        interceptorProvider = dagger.internal.DoubleCheck.provider(f1_2(serviceModule, retrofitProvider, 5))
        // The payment manager combines the Context, the file manager and the SubscriptionApi
        // binding from the line above.
        paymentManagerProvider = dagger.internal.DoubleCheck.provider(
            StorageFactory(
                contextFactory,
                fileManagerProvider,
                interceptorProvider,
                1
            )
        )
        devCycleClientProvider = dagger.internal.DoubleCheck.provider(
            com.onesignal.y_2(
                layoutModule,
                contextFactory,
                configProvider
            )
        )
        // The community repository sits over CommunityService. The data sources at 239, 415, 419
        // and 428, and the community view model, all read this one instance.
        communityRepositoryProvider = dagger.internal.DoubleCheck.provider(life.ongo.android.app.repositories.CommunityRepositoryFactory.create(profileApiProvider))
        communityDataSourceProvider = dagger.internal.DoubleCheck.provider(
            life.ongo.android.app.datasources.community.CommunityDataSourceFactory.create(
                communityRepositoryProvider
            )
        )
        // The catalog repository's API is built inline from Retrofit. Library, session data, home
        // and workout bindings all reuse this repository.
        catalogRepositoryProvider = dagger.internal.DoubleCheck.provider(
            life.ongo.android.app.repositories.CatalogRepositoryFactory.create(dagger.internal.DoubleCheck.provider(f0_2(serviceModule, retrofitProvider, 2)))
        )
        libraryDataSourceProvider = dagger.internal.DoubleCheck.provider(life.ongo.android.app.datasources.library.LibraryDataSourceFactory.create(catalogRepositoryProvider))
        downloadQueueProvider = dagger.internal.DoubleCheck.provider(BindingFactory(dispatcher, databaseProvider, 2))
        // This FileUtil instance is also exposed as utilsProvider (386) and
        // sessionRepositoryProvider (461). All three names share the same provider object and so
        // the same instance.
        fileStoreProvider = dagger.internal.DoubleCheck.provider(
            FileStoreFactory(
                fileManagerProvider,
                1
            )
        )
        mediaDatabaseProvider = dagger.internal.DoubleCheck.provider(StateFactory(layoutModule, contextFactory, 3))
        // MediaCacheProvider also keeps open caches in a static map keyed by folder path. A second
        // AppComponent therefore gets the same SimpleCache even though its DoubleCheck wrapper is
        // new.
        mediaCacheProvider = dagger.internal.DoubleCheck.provider(MediaCacheProvider(layoutModule, contextFactory, mediaDatabaseProvider))
        // The download component takes the media database, the shared cache and an HTTP data
        // source factory. UserAgentProvider builds a new factory on each get(), but the
        // DoubleCheck wrapper here limits that to one per component.
        mediaSourceProvider = dagger.internal.DoubleCheck.provider(
            DownloadCacheFactory(
                layoutModule,
                contextFactory,
                mediaDatabaseProvider,
                mediaCacheProvider,
                dagger.internal.DoubleCheck.provider(UserAgentProvider(layoutModule, contextFactory))
            )
        )
        // The session download manager is assembled from the download queue DAO, the file store
        // and the media downloader. Its own factory is memoized inline before being wrapped with
        // layoutModule.
        downloadManagerProvider = dagger.internal.DoubleCheck.provider(
            ServiceProvider(
                layoutModule,
                dagger.internal.DoubleCheck.provider(life.ongo.android.app.downloads.SessionDownloadManagerFactory(downloadQueueProvider, fileStoreProvider, mediaSourceProvider)),
                1
            )
        )
        // This source needs both the catalog and the download manager, so it comes after the whole
        // media chain above.
        libraryRepositoryProvider = dagger.internal.DoubleCheck.provider(
            life.ongo.android.app.datasources.library.LibraryDownloadDataSourceFactory.create(
                catalogRepositoryProvider,
                downloadManagerProvider
            )
        )
        sessionStoreProvider = dagger.internal.DoubleCheck.provider(w6_2(dispatcher, databaseProvider, 4))
        // Session data joins the session DAO, an API built inline from Retrofit, the catalog
        // repository and Moshi.
        sessionDataRepositoryProvider = dagger.internal.DoubleCheck.provider(
            life.ongo.android.app.repositories.SessionDataRepositoryFactory.create(
                sessionStoreProvider,
                dagger.internal.DoubleCheck.provider(com.bumptech.glide.load.resource.bitmap.b_2(serviceModule, retrofitProvider)),
                catalogRepositoryProvider,
                moshiProvider
            )
        )
        // View models wrapped in DoubleCheck are held once per component. Every screen that reads
        // this field gets the same LibraryViewModel instance.
        libraryViewModelProvider = dagger.internal.DoubleCheck.provider(
            life.ongo.android.app.viewmodels.LibraryViewModelFactory(
                libraryDataSourceProvider,
                libraryRepositoryProvider,
                downloadManagerProvider,
                sessionDataRepositoryProvider,
                catalogRepositoryProvider
            )
        )
        homeApiProvider = dagger.internal.DoubleCheck.provider(ModuleBindingFactory(serviceModule, retrofitProvider, 1))
        homeRepositoryProvider = dagger.internal.DoubleCheck.provider(life.ongo.android.app.repositories.HomeRepositoryFactory.create(homeApiProvider))
        // The home data source is created inline, so it is reachable only through this view model,
        // not through any field.
        homeViewModelProvider = dagger.internal.DoubleCheck.provider(
            life.ongo.android.app.viewmodels.HomeViewModelFactory(
                dagger.internal.DoubleCheck.provider(life.ongo.android.app.datasources.home.HomeDataSourceFactory.create(homeRepositoryProvider)),
                homeRepositoryProvider,
                sessionDataRepositoryProvider,
                catalogRepositoryProvider
            )
        )
        profileRepositoryProvider = dagger.internal.DoubleCheck.provider(
            life.ongo.android.app.repositories.OGProfileRepositoryFactory.create(
                dagger.internal.DoubleCheck.provider(LinkFactory(serviceModule, retrofitProvider, 1)),
                profileApiProvider
            )
        )
        // BindingFactory here takes the profile repository and a profile data source built inline.
        // The same class is used at 248 with the dispatcher and database to make the download DAO
        // binding.
        profileViewModelProvider = dagger.internal.DoubleCheck.provider(
            BindingFactory(
                profileRepositoryProvider,
                dagger.internal.DoubleCheck.provider(life.ongo.android.app.datasources.profile.ProfileDataSourceFactory.create(profileRepositoryProvider)),
                3
            )
        )
        communityPermissionViewModelProvider = dagger.internal.DoubleCheck.provider(CommunityPermissionViewModelFactory(networkApiProvider))
        // The billing factory passed in is not wrapped in DoubleCheck. Only the resulting
        // subscription service is memoized.
        subscriptionProvider = dagger.internal.DoubleCheck.provider(
            androidx.work.impl.v_2(
                layoutModule,
                BillingFactory<SubscriptionService>(contextFactory, 0),
                4
            )
        )
        subscriptionCancellationViewModelProvider = dagger.internal.DoubleCheck.provider(f0_2(interceptorProvider, subscriptionProvider, 3))
        // AuthUtil takes twelve providers, including four view models, so this line must stay
        // after all of them. Screens reach it through the inject methods below, and the app
        // initializer reaches it at 368.
        authUtilProvider = dagger.internal.DoubleCheck.provider(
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
        utilsManager = life.ongo.android.app.managers.OGMigrationManagerFactory(preferencesProvider, syncManagerProvider, fileStoreProvider, downloadQueueProvider)
        // The track-variable repository's DAO comes from the shared database but is not stored in
        // a field. It is combined with the sync store.
        trackVariableRepositoryProvider = dagger.internal.DoubleCheck.provider(
            life.ongo.android.app.repositories.TrackVariableRepositoryFactory.create(
                dagger.internal.DoubleCheck.provider(StateFactory(dispatcher, databaseProvider, 4)),
                preferencesProvider
            )
        )
        // The session-manager factory receives the track-variable repository twice: once directly
        // and once wrapped by g1_2. It also takes catalog, session data, sync, DAO, configuration,
        // download and Moshi providers.
        appStateProvider = dagger.internal.DoubleCheck.provider(
            x(
                life.ongo.android.app.managers.OGSessionManagerFactory(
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
        // The initializer depends on authUtil, utilsManager and appState, so it has to follow all
        // of them. It is also the only place mediaCacheProvider is passed outside the download
        // chain.
        appHelperProvider = dagger.internal.DoubleCheck.provider(
            life.ongo.android.app.AppInitializerFactory(
                configProvider,
                authUtilProvider,
                utilsManager,
                communityManagerProvider,
                appStateProvider,
                mediaCacheProvider
            )
        )
        analyticsApiProvider = dagger.internal.DoubleCheck.provider(androidx.work.impl.v_2(serviceModule, retrofitProvider, 5))
        // The maintenance view model combines the StatusApi binding from the line above with the
        // shared configuration.
        maintenanceViewModelProvider = dagger.internal.DoubleCheck.provider(
            com.google.android.gms.internal.measurement.x(
                analyticsApiProvider,
                configProvider,
                4
            )
        )
        // This assigns the same provider object, not a copy, so get() on either field returns one
        // FileUtil instance.
        utilsProvider = fileStoreProvider
        facebookMigrationViewModelProvider = dagger.internal.DoubleCheck.provider(AssemblyFactory(networkApiProvider, 7))
        macroCalculatorViewModelProvider = dagger.internal.DoubleCheck.provider(MacroCalculatorViewModelFactory(homeApiProvider))
        sessionStateProvider = dagger.internal.DoubleCheck.provider(BillingFactory(contextFactory, 1))
        // The profile settings binding reuses the memoized sync manager and the profile view model
        // from 313.
        profileSettingsViewModelProvider = dagger.internal.DoubleCheck.provider(w6_2(syncManagerProvider, profileViewModelProvider, 5))
        libraryFileDataSourceProvider = dagger.internal.DoubleCheck.provider(life.ongo.android.app.datasources.library.LibraryFileDataSourceFactory.create(catalogRepositoryProvider))
        // The workout view model gets two data sources over the catalog: one stored at 391, and a
        // search source built inline and reachable only here.
        workoutViewModelProvider = dagger.internal.DoubleCheck.provider(life.ongo.android.app.viewmodels.WorkoutViewModelFactory(libraryFileDataSourceProvider, dagger.internal.DoubleCheck.provider(life.ongo.android.app.datasources.library.LibrarySearchDataSourceFactory.create(catalogRepositoryProvider)), catalogRepositoryProvider))
        locationProvider = dagger.internal.DoubleCheck.provider(HealthDataServiceFactory(serviceModule, retrofitProvider))
        resourceFileRepositoryProvider = dagger.internal.DoubleCheck.provider(
            life.ongo.android.app.repositories.OGResourceFileRepositoryFactory.create(
                dagger.internal.DoubleCheck.provider(ResourceServiceFactory(serviceModule, retrofitProvider, 1)),
                analyticsApiProvider
            )
        )
        // Health data combines the HealthDataService API with the resource-file repository, which
        // itself uses the StatusApi binding from 378.
        healthDataRepositoryProvider = dagger.internal.DoubleCheck.provider(
            life.ongo.android.app.repositories.OGHealthDataRepositoryFactory.create(
                locationProvider,
                resourceFileRepositoryProvider
            )
        )
        sessionSummaryViewModelProvider = dagger.internal.DoubleCheck.provider(
            StateFactory(
                sessionDataRepositoryProvider,
                healthDataRepositoryProvider,
                5
            )
        )
        // Held in a field typed for ReviewManager. It is also exposed under two alias names at 448
        // and 449.
        sessionStateHolderProvider = dagger.internal.DoubleCheck.provider(SessionStateHolder(contextFactory))
        measurementsInputViewModelProvider = dagger.internal.DoubleCheck.provider(life.ongo.android.app.viewmodels.MeasurementsInputViewModelFactory(healthDataRepositoryProvider))
        communityCacheProvider = dagger.internal.DoubleCheck.provider(life.ongo.android.app.datasources.community.CommunityCacheDataSourceFactory.create(communityRepositoryProvider))
        // The community view model takes three community data sources, the repository and the
        // default configuration source, which is the same object given to the configuration
        // binding at 188.
        communityViewModelProvider = dagger.internal.DoubleCheck.provider(
            CommunityFactory(
                communityDataSourceProvider,
                communityCacheProvider,
                dagger.internal.DoubleCheck.provider(life.ongo.android.app.datasources.community.CommunityFeedDataSourceFactory.create(communityRepositoryProvider)),
                communityRepositoryProvider,
                ConfigSource.Default.INSTANCE,
                1
            )
        )
        communityProfileProvider = dagger.internal.DoubleCheck.provider(
            LinkFactory(
                dagger.internal.DoubleCheck.provider(life.ongo.android.app.datasources.community.CommunityProfileDataSourceFactory.create(communityRepositoryProvider)),
                communityRepositoryProvider,
                2
            )
        )
        // These three providers are read only by runWorkoutDataRepository at 492. The API and both
        // DAOs are memoized, so every repository it builds shares them.
        runWorkoutApiProvider = dagger.internal.DoubleCheck.provider(r1_2(serviceModule, retrofitProvider))
        runWorkoutDatabaseProvider = dagger.internal.DoubleCheck.provider(androidx.compose.material.ripple.h_2(dispatcher, databaseProvider))
        runWorkoutRecordProvider = dagger.internal.DoubleCheck.provider(
            com.google.android.gms.internal.measurement.x(
                dispatcher,
                databaseProvider,
                3
            )
        )
        purchaseViewModelProvider = dagger.internal.DoubleCheck.provider(PurchaseViewModelFactory(paymentManagerProvider))
        // The only binding built from secondModule.
        platformServiceProvider = dagger.internal.DoubleCheck.provider(ModuleBindingFactory(secondModule, contextFactory, 0))
    }

    // The names the screens and services read the bindings by.
    val application: Context get() = appContext
    /**
     * Several names here point at one backing provider. For example, clockProvider and
     * reviewManagerProvider both return sessionStateHolderProvider, and sessionPreferencesProvider
     * and coreRepositoryProvider both return configProvider, so each pair hands out one instance.
     */
    val clockProvider: ValueProvider<life.ongo.android.app.managers.ReviewManager> get() = sessionStateHolderProvider
    val reviewManagerProvider: ValueProvider<life.ongo.android.app.managers.ReviewManager> get() = sessionStateHolderProvider
    val subscriptionStateProvider: ValueProvider<life.ongo.android.app.viewmodels.PaymentViewModel> get() = sessionStateProvider
    val sessionSyncStoreProvider: ValueProvider<UserDao> get() = preferencesProvider
    val sessionDaoProvider: ValueProvider<SessionDao> get() = sessionStoreProvider
    val sessionPreferencesProvider: ValueProvider<AppConfig> get() = configProvider
    val coreRepositoryProvider: ValueProvider<AppConfig> get() = configProvider
    val dataSourceProvider: ValueProvider<life.ongo.android.app.downloads.OGSessionDownloadManager> get() = downloadManagerProvider
    val sessionDownloadDaoProvider: ValueProvider<SessionDownloadDao> get() = downloadQueueProvider
    val catalogSearchViewModelProvider: ValueProvider<WorkoutViewModel> get() = workoutViewModelProvider
    val maintenanceModeViewModelProvider: ValueProvider<MaintenanceModeViewModel> get() = maintenanceViewModelProvider
    val dvcClientProvider: ValueProvider<DVCClient> get() = devCycleClientProvider
    val settingsRepositoryProvider: ValueProvider<OGSyncManager> get() = syncManagerProvider
    val sessionRepositoryProvider: ValueProvider<life.ongo.android.app.utils.file.FileUtil> get() = fileStoreProvider

    /** The device's location service for the run tracker. */
    val runTrackerSessionProvider: ValueProvider<com.google.android.gms.location.FusedLocationProviderClient> =
        dagger.internal.DoubleCheck.provider(javax.inject.Provider { com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(appContext) })

    /** Saves the run in progress to its encrypted file. */
    val runTrackerAutoSaveUtilProvider: ValueProvider<life.ongo.android.app.utils.RunTrackerSaver> =
        dagger.internal.DoubleCheck.provider(javax.inject.Provider {
            // fileManagerProvider is memoized, so both constructor arguments are the same
            // OGFileUtil instance. The saver itself is built on the first get() and reused after
            // that.
            life.ongo.android.app.utils.RunTrackerSaver(life.ongo.android.app.utils.file.FileSerializer(fileManagerProvider.get(), fileManagerProvider.get()))
        })
    /**
     * An alias of the run-tracker saver provider, so both names return the same RunTrackerSaver.
     */
    val workoutRepositoryProvider: ValueProvider<life.ongo.android.app.utils.RunTrackerSaver> get() = runTrackerAutoSaveUtilProvider

    /** The session preview's player. */
    val playerViewModelProvider: ValueProvider<life.ongo.android.app.viewmodels.PlayerViewModel> =
        dagger.internal.DoubleCheck.provider(javax.inject.Provider { life.ongo.android.app.viewmodels.PlayerViewModel(appContext) })

    /**
     * Delegates to runWorkoutDataRepository, so each call builds a new repository over the shared
     * API and DAOs.
     */
    fun authenticationRepository(): OGRunWorkoutDataRepository = runWorkoutDataRepository()

    /**
     * The same delegation as authenticationRepository; the two methods give equal results.
     */
    fun createRunWorkoutDataRepository(): OGRunWorkoutDataRepository = runWorkoutDataRepository()

    /** Sets the fields the screen marks for injection. */
    fun inject(fragment: life.ongo.android.app.fragments.account_setup.AccountSetupExperienceFragment) {
        // Both values come from memoized providers, so each injected fragment instance receives
        // the component-wide manager and AuthUtil, not fresh copies.
        fragment.communityManager = communityManagerProvider.get()
        fragment.authenUtil = authUtilProvider.get()
    }

    fun inject(fragment: life.ongo.android.app.fragments.onboarding.OnboardingForgotPasswordFragment) {
        // The same AuthUtil instance that AccountSetupExperienceFragment receives above.
        fragment.authUtil = authUtilProvider.get()
    }

    /**
     * The repository itself is not memoized: each call constructs a new
     * OGRunWorkoutDataRepository. Its run-workout API, workout DAO and location-point DAO come
     * from the single instances held by their DoubleCheck providers.
     */
    override fun runWorkoutDataRepository(): OGRunWorkoutDataRepository = OGRunWorkoutDataRepository(runWorkoutApiProvider.get(), runWorkoutDatabaseProvider.get(), runWorkoutRecordProvider.get())
}
