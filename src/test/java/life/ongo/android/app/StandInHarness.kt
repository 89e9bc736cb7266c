package life.ongo.android.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.material.r0_2
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.service.AccountApi
import api.service.LoginBody
import apistandin.ApiStandIn
import app.api.RetrofitFactory
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.jakewharton.threetenabp.AndroidThreeTen
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Provider
import json.JsonAdapterFactory
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.fragments.session.SessionFragment
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.adapters.OGCommunityFeedResultJsonAdapter
import life.ongo.android.app.models.adapters.OGProfileTimelineItemJsonAdapter
import life.ongo.android.app.models.adapters.ZonedDateTimeAdapter
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunity
import life.ongo.android.app.models.local.auth.OGAuthState
import life.ongo.android.app.room.OGDatabase
import life.ongo.android.app.utils.AuthUtil
import net.brimeza.AuthInterceptor
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import prefs.CommunityPrefs
import prefs.SessionPreferences

/**
 * What the library and home tests share: the API server stand-in the app's endpoint points at, a
 * signed-in user's API services built the way the app builds them, and an in-memory database.
 */
class StandInHarness {
    val app = RuntimeEnvironment.getApplication()
    val standIn = ApiStandIn()
    val db: OGDatabase = Room.inMemoryDatabaseBuilder(app, OGDatabase::class.java).allowMainThreadQueries().build()
    val moshi: Moshi = Moshi.Builder()
        .add(ZonedDateTimeAdapter())
        .add(OGCommunityFeedResultJsonAdapter.FACTORY)
        .add(OGProfileTimelineItemJsonAdapter.FACTORY)
        .addLast(KotlinJsonAdapterFactory())
        .build()
    var token = ""
        private set

    fun start() {
        AndroidThreeTen.init(app)
        app.getSharedPreferences("appPrefs", 0).edit().putString("endpoint", standIn.start(0)).commit()
        OGCommunityManager.setCommunity(OGCommunity().apply { objectId = COMMUNITY_ID; allowPayments = true })
    }

    fun stop() {
        standIn.stop()
        db.close()
    }

    /** Signs in, so later services carry the user's token. */
    fun login(email: String, password: String) = runBlocking {
        val response = api(AccountApi::class.java).login(LoginBody(email, password))
        token = response.token!!
        OGUser.currentUserId = response.user!!.objectId
    }

    fun <T> api(service: Class<T>): T {
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(token)).build()
        val prefs = SessionPreferences(app)
        return RetrofitFactory(r0_2(), Provider { client }, Provider { JsonAdapterFactory(moshi) }, Provider { prefs }).get().create(service)
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "Timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * Follows an activity that hands over to the one it starts: once it has finished, it is
     * closed as the system closes it, and the next opens with the intent that it sent.
     */
    fun follow(from: ActivityController<out Activity>): ActivityController<Activity> {
        await { from.get().isFinishing && shadowOf(from.get()).peekNextStartedActivity() != null }
        from.pause().stop().destroy()
        val next = shadowOf(from.get()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, next).setup().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The credentials a past login stored, and the start-up login again with them. */
    fun storedUser(email: String, password: String) {
        CommunityPrefs().saveCredentials(email, password, null, "")
        AuthUtil.requestUser(true)
        await { AuthUtil.authState.value == OGAuthState.LOGGED_IN }
    }

    /**
     * The main screen of a user whose login was stored, once the start-up login has settled;
     * opened by the app's link when one is given.
     */
    fun mainScreen(email: String, password: String, link: String? = null): ActivityController<OGActivity> {
        storedUser(email, password)
        val intent = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
        return Robolectric.buildActivity(OGActivity::class.java, intent).setup().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The screen the main screen shows, once it is one of the given type. */
    inline fun <reified T : Fragment> shown(activity: OGActivity): T {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        await { host.childFragmentManager.primaryNavigationFragment.let { it is T && it.view != null } }
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    /** Pulls the list down: the spinner shows and the layout's refresh listener runs, as after the gesture. */
    fun pull(refresh: SwipeRefreshLayout) {
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The view under root that shows the text, once there is one. */
    fun shownText(root: View, text: String): View {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        await { find(root) != null }
        return find(root)!!
    }

    /** Taps the row or button that shows the text. */
    fun tapText(root: View, text: String) {
        var target = shownText(root, text)
        while (!target.hasOnClickListeners()) target = target.parent as View
        target.performClick()
    }

    /** The session player that the activity started for a result, once it has its pages. */
    fun startedPlayer(from: Activity): SessionFragment {
        await { shadowOf(from).peekNextStartedActivityForResult() != null }
        val session = Robolectric.buildActivity(SessionActivity::class.java, shadowOf(from).nextStartedActivityForResult.intent).setup().get()
        val host = session.supportFragmentManager.findFragmentById(R.id.sessionNavGraphContainer) as NavHostFragment
        await { (host.childFragmentManager.primaryNavigationFragment as? SessionFragment)?.viewAdapter?.itemCount ?: 0 > 0 }
        return host.childFragmentManager.primaryNavigationFragment as SessionFragment
    }

    companion object {
        const val COMMUNITY_ID = "63000000-0000-0001-0000-000000000000"
    }
}
