/*
 * Runs ProfileViewModel against the server that ApiStandIn starts, logged in through AccountApi.
 * signIn points the endpoint at the server and runs arch tasks on the calling thread. It then logs
 * in, keeps the returned token and stores the user and community statically. OGProfileRepository
 * is then built from ProfileApi and CommunityService clients that carry that token. The single
 * test loads the logged-in profile and waits through await, first for the profile response and
 * then for a paged timeline longer than its two header rows.
 */
package life.ongo.android.app.viewmodels

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.material.r0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import api.service.AccountApi
import api.service.CommunityService
import api.service.LoginBody
import api.service.ProfileApi
import app.api.RetrofitFactory
import apistandin.ApiStandIn
import com.jakewharton.threetenabp.AndroidThreeTen
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import json.JsonAdapterFactory
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.datasources.profile.ProfileDataSource
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.adapters.OGCommunityFeedResultJsonAdapter
import life.ongo.android.app.models.adapters.OGProfileTimelineItemJsonAdapter
import life.ongo.android.app.models.adapters.ZonedDateTimeAdapter
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.profile.OGProfileTimelineType
import life.ongo.android.app.models.local.profile.OGProfileCommunityQuestionItem
import life.ongo.android.app.repositories.OGProfileRepository
import net.brimeza.AuthInterceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.SessionPreferences
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * The profile screen's view model over the API stand-in, signed in as Ben.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {

    private val standIn = ApiStandIn()
    private val moshi = Moshi.Builder()
        .add(ZonedDateTimeAdapter())
        .add(OGCommunityFeedResultJsonAdapter.FACTORY)
        .add(OGProfileTimelineItemJsonAdapter.FACTORY)
        .addLast(KotlinJsonAdapterFactory())
        .build()
    /**
     * Set only after login, so service has to check whether it is initialized before reading it.
     */
    private lateinit var token: String
    private lateinit var model: ProfileViewModel

    @Before
    fun signIn() {
        val app = RuntimeEnvironment.getApplication()
        AndroidThreeTen.init(app)
        app.getSharedPreferences("appPrefs", 0).edit().putString("endpoint", standIn.start(0)).commit()
        // Paging and live data work at once on the calling thread.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        // This call is made before token is set, so its client carries an empty token.
        val login = runBlocking { service(AccountApi::class.java).login(LoginBody("ben@example.com", "ben-password-1")) }
        token = login.token!!
        OGUser.currentUser = login.user
        OGUser.currentUserId = login.user!!.objectId
        OGCommunityManager.setCommunity(login.community!!)
        // Both services are built after token is set, so their interceptors carry the login's
        // token.
        val repository = OGProfileRepository(service(ProfileApi::class.java), service(CommunityService::class.java))
        model = ProfileViewModel(repository, ProfileDataSource(repository))
    }

    @After
    fun stop() {
        ArchTaskExecutor.getInstance().setDelegate(null)
        standIn.stop()
    }

    private fun <T> service(type: Class<T>): T {
        // Reading a lateinit before it is set throws, so isInitialized lets the login call use an
        // empty token instead.
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(if (::token.isInitialized) token else "")).build()
        val prefs = SessionPreferences(RuntimeEnvironment.getApplication())
        return RetrofitFactory(r0_2(), Provider { client }, Provider { JsonAdapterFactory(moshi) }, Provider { prefs }).get().create(type)
    }

    /** The first value that passes the test, waiting for the view model's background work. */
    private fun <T> LiveData<T>.await(test: (T) -> Boolean): T {
        val latch = CountDownLatch(1)
        var found: T? = null
        // Null values and values that fail the test are ignored, and only the first match is kept.
        val observer = Observer<T> { value ->
            if (value != null && test(value) && latch.count > 0) {
                found = value
                latch.countDown()
            }
        }
        observeForever(observer)
        // Waits up to 10 seconds. On timeout the assertion fails with its message; otherwise found
        // is set.
        assertTrue("no matching value", latch.await(10, TimeUnit.SECONDS))
        removeObserver(observer)
        return found!!
    }

    @Test
    fun ownTimelineLoadsBelowTheHeaderRowsWithDaySeparators() {
        model.loadLoggedInUserProfile()

        // The observer already drops nulls, so await { true } takes the first profile response
        // that arrives.
        assertEquals("Ben", model.profileResponse.await { true }!!.user.firstName)
        // More than two rows means there is at least one row past the header and goal rows, so
        // index 2 exists.
        val rows = model.pagedList.await { it.size > 2 }
        // The header and goal rows come first and carry no entry.
        assertNull(rows[0]!!.objType)
        assertNull(rows[1]!!.objType)
        // The first timeline row is a day separator, placed before any entry.
        assertTrue(rows[2]!!._isSeparator)
        // single() also requires the timeline to hold exactly one question item.
        val question = rows.filterIsInstance<OGProfileCommunityQuestionItem>().single()
        assertEquals(OGProfileTimelineType.QUESTION, question.objType)
        assertEquals("How heavy should goblet squats be?", question.question!!.title)
    }
}
