/*
 * Starts the app process: it builds the dependency component, then starts the analytics,
 * attribution, push and support SDKs, sets first-launch preferences, runs migrations, loads the
 * bundled default community and prepares the media cache. It counts started activities so that
 * open and close events go out once per trip to and from the foreground. Its companion keeps the
 * component and the application context that other code reads through several alias names.
 * onCreate must set appContext before initComponent, and helper can be read from the component
 * only after that.
 */
package life.ongo.android.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.activity.s
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.layout.e_2
import androidx.compose.material.r0_2
import androidx.compose.material.x
import androidx.core.content.edit
import androidx.lifecycle.ProcessLifecycleOwner
import app.factory.AppComponent
import app.factory.AppComponent as DaggerAppComponent
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import attribution.ConversionDataListener
import com.appsflyer.AppsFlyerLib
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.jakewharton.threetenabp.AndroidThreeTen
import com.onesignal.OneSignal
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderConfig
import com.segment.analytics.Analytics
import deeplinks.DeepLinkCallback
import modules.ServiceModule
import io.intercom.android.sdk.Intercom
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.community.OGCommunity
import life.ongo.android.app.utils.MediaSourceUtil
import life.ongo.android.app.utils.NotificationChannelSetup
import life.ongo.android.app.utils.UnitMeasurementSystem
import logging.ErrorLogger
import app.dispatch.CallbackDispatcher
import prefs.CommunityPrefs
import segment.DestinationIntegration

open class OGApplication : Application(), Application.ActivityLifecycleCallbacks {

    lateinit var helper: AppHelper

    /**
     * Number of activities between onActivityStarted and onActivityStopped; zero means no activity
     * is started.
     */
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        AndroidThreeTen.init(this)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // appContext must be set first, because initComponent passes it to the component, and
        // reading the lateinit before this line would throw.
        appContext = applicationContext
        initComponent()
        // helper comes from the component, so it is only available once initComponent has run.
        helper = (ogComponent as DaggerAppComponent).appHelperProvider.get()

        val rudderWriteKey = getString(R.string.rudderstack_write_key)
        val rudderDataPlaneUrl = getString(R.string.rudderstack_data_plane_url)
        // Rudder is set up only when both the write key and the data plane URL hold non-whitespace
        // text; an empty resource string skips it.
        if (rudderWriteKey.isNotBlank() && rudderDataPlaneUrl.isNotBlank()) {
            x.x_2 = RudderClient.getInstance(
                this,
                rudderWriteKey,
                RudderConfig.Builder()
                    .withDataPlaneUrl(rudderDataPlaneUrl)
                    .withTrackLifecycleEvents(true)
                    .withRecordScreenViews(true)
                    .build()
            )
            x.g = true
        }

        val segmentWriteKey = getString(R.string.segment_write_key)
        // Segment checks isNotEmpty rather than isNotBlank, so a key made only of spaces still
        // builds a client.
        if (segmentWriteKey.isNotEmpty()) {
            val analytics = Analytics.Builder(this, segmentWriteKey)
                .use(DestinationIntegration.FACTORY)
                .trackApplicationLifecycleEvents()
                .build()
            Analytics.setSingletonInstance(analytics)
            x.p = true
        }

        val appsFlyerDevKey = getString(R.string.appsflyer_dev_key)
        // AppsFlyer is initialised, started and subscribed for deep links in that order, and only
        // with a non-blank dev key.
        if (appsFlyerDevKey.isNotBlank()) {
            AppsFlyerLib.getInstance().init(appsFlyerDevKey, ConversionDataListener, this)
            AppsFlyerLib.getInstance().start(this)
            AppsFlyerLib.getInstance().subscribeForDeepLink(DeepLinkCallback(this, 5))
            x.v = true
        }

        NotificationChannelSetup.createChannels(this)

        // OneSignal and Intercom below are started with no check on their resource strings.
        OneSignal.initWithContext(this)

        // OneSignal Initialization
        OneSignal.setAppId(getString(R.string.onesignal_app_id))
        OneSignal.setNotificationOpenedHandler(CallbackDispatcher(this, 3))

       val intercomApiKey = applicationContext.getString(R.string.intercom_app_id)
       val intercomSecretKey = applicationContext.getString(R.string.intercom_api_key)
       val homeIntercomFabPadding = resources.getDimensionPixelSize(R.dimen.home_intercom_fab_padding)
       // Intercom's in-app messages and launcher start hidden, and its bottom padding comes from
       // the home screen dimension.
       with(Intercom) {
            initialize(this@OGApplication, intercomSecretKey, intercomApiKey)
            client().setInAppMessageVisibility(Intercom.Visibility.GONE)
            client().setLauncherVisibility(Intercom.Visibility.GONE)
            client().setBottomPadding(homeIntercomFabPadding)
       }

        // These callbacks fire once per activity; the app events are sent only when the first
        // activity starts or the last one stops.
        registerActivityLifecycleCallbacks(this)

        // Registered on the process lifecycle, the observer sees the whole app going to the
        // foreground or background rather than single activities.
        ProcessLifecycleOwner.get()
            .lifecycle
            .addObserver(SessionBackgroundModeObserver(helper))


        // First launch only: the measurement system is picked from the device country, both prayer
        // consents are set, and firstAppLaunch is written false in appPrefs. Later launches load
        // the stored user locale instead.
        if (helper.prefsUtil.firstAppLaunch) {
            CommunityPrefs().apply {
                // Uppercasing with Locale.ENGLISH keeps the country code ASCII under any default
                // locale. For example, en_US gives "US" and so Imperial, while de_DE gives "DE"
                // and falls through to Metric.
                val userLocale = Locale.getDefault().country.uppercase(Locale.ENGLISH)
                unitMeasurement = if (userLocale == "LR") {
                    UnitMeasurementSystem.Imperial
                } else if (userLocale == "MM") {
                    UnitMeasurementSystem.Imperial
                } else if (userLocale == Locale.US.country) {
                    UnitMeasurementSystem.Imperial
                } else {
                    UnitMeasurementSystem.Metric
                }
                hasAcceptedPrayerShareConsent = true
                hasAcceptedPrayerReporterIdentityReveal = true
                getPrefs("appPrefs").edit { putBoolean("firstAppLaunch", false) }
            }
        } else {
            helper.prefsUtil.loadUserLocale()
        }

        helper.migrationManager.migrate()

        // load the bundled default community
        val communityManager = helper.communityManager
        // Any failure to open or parse the bundled JSON is logged and startup goes on; a null
        // parse result sets no community.
        try {
            val resources = appContext.resources
            if (resources != null) {
                val json = resources.openRawResource(R.raw.default_community)
                    .bufferedReader()
                    .use { it.readText() }
                communityManager.moshi.adapter(OGCommunity::class.java).fromJson(json)?.let {
                    OGCommunityManager.setCommunity(it)
                }
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }

        helper.prefsUtil.setStartupTimeVariables()

        //setup exoplayer cache
        MediaSourceUtil.cache = helper.downloadCache
        // The data source factory reads through the same download cache that MediaSourceUtil.cache
        // holds.
        MediaSourceUtil.cacheDataSourceFactory = CacheDataSource.Factory().apply {
            setCache(helper.downloadCache)
        }

        // The login runs on an IO thread without blocking onCreate; nothing waits for it or keeps
        // the scope.
        CoroutineScope(Dispatchers.IO).launch {
            helper.authUtil.facebookLogin()
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) {
        // The post-increment tests the count before adding one, so only the step from 0 to 1 sends
        // the open events. For example: A starts (0 to 1, sent), B starts (1 to 2), A stops (2 to
        // 1), B stops (1 to 0, close events sent).
        if (startedActivities++ == 0) {
            x.D("app-opened", null)
            x.D("app-enter-foreground", null)
        }
    }

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) {
        // The > 0 check keeps the count from going below zero on a stop that has no matching
        // start.
        if (startedActivities > 0 && --startedActivities == 0) {
            x.D("app-enter-background", null)
            x.D("app-closed", null)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    /** Hands out the component to the screens that ask it for it by this name. */
    object AppComponentProvider {
        @get:JvmName("componentValue")
        val component: AppComponent get() = ogComponent

        fun getComponent(): AppComponent = ogComponent

        fun component(): AppComponent = ogComponent
    }

    companion object {

        /**
         * Set by initComponent; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var ogComponent: AppComponent

        @get:JvmName("appContextValue")
        @set:JvmName("setAppContextValue")
        lateinit var appContext: Context

        // The names callers read the component and the context by; all of them are ogComponent
        // and appContext.
        @get:JvmName("componentValue")
        val component: AppComponent get() = ogComponent

        fun getComponent(): AppComponent = ogComponent

        fun component(): AppComponent = ogComponent

        @get:JvmName("appComponentValue")
        val appComponent: AppComponent get() = ogComponent

        fun appComponent(): AppComponent = ogComponent

        fun getAppComponent(): AppComponent = ogComponent

        val container: AppComponent get() = ogComponent

        fun getAppContext(): Context = appContext

        val componentHolder = AppComponentProvider

        /**
         * Builds a new component on each call, replacing the old one, and reads appContext, so
         * appContext must be set first.
         */
        fun initComponent() {
            ogComponent = DaggerAppComponent(
                r0_2(),
                ServiceModule(),
                s(),
                r0_2(),
                e_2(),
                appContext
            )
        }

    }
}
