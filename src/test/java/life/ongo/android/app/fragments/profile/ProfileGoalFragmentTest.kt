/*
 * Builds the goal screen's dependencies by hand instead of taking them from the app component.
 * Those are a Moshi with the app's adapters, Retrofit services from RetrofitFactory, and a
 * ProfileViewModel over OGProfileRepository. The test signs in over AccountApi and copies the
 * result into the static OGUser and OGCommunityManager state. It then hands the view model to a
 * ProfileGoalFragment that is never attached, and waits until profileResponse publishes the picked
 * goal. ArchTaskExecutor is swapped for an inline executor so LiveData work runs on the calling
 * thread, and stop() clears it again.
 */
package life.ongo.android.app.fragments.profile

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.material.r0_2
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
import life.ongo.android.app.repositories.OGProfileRepository
import life.ongo.android.app.services.retrofit.UserProfileResponse
import life.ongo.android.app.viewmodels.ProfileViewModel
import net.brimeza.AuthInterceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.SessionPreferences
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * Editing the fitness goal from the profile, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileGoalFragmentTest {

    private val standIn = ApiStandIn()

    @After
    fun stop() {
        // Passing null puts ArchTaskExecutor back on its default executor. Without this, the
        // inline executor would stay in place for later tests in the same process.
        ArchTaskExecutor.getInstance().setDelegate(null)
        standIn.stop()
    }

    @Test
    fun pickedGoalIsSavedAndTheProfileReloadsWithIt() {
        val app = RuntimeEnvironment.getApplication()
        AndroidThreeTen.init(app)
        // start(0) returns the address that becomes the endpoint preference. commit() writes
        // synchronously, so the value is stored before any service is built.
        app.getSharedPreferences("appPrefs", 0).edit().putString("endpoint", standIn.start(0)).commit()
        // Disk IO and main-thread posts run inline, and every thread reports as main. LiveData's
        // main-thread check therefore passes from any thread, and posted values arrive at once.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        // Moshi tries factories in the order they were added. KotlinJsonAdapterFactory goes in
        // with addLast, so it only handles types the app's own adapters do not claim.
        val moshi = Moshi.Builder()
            .add(ZonedDateTimeAdapter())
            .add(OGCommunityFeedResultJsonAdapter.FACTORY)
            .add(OGProfileTimelineItemJsonAdapter.FACTORY)
            .addLast(KotlinJsonAdapterFactory())
            .build()
        // Each call builds its own OkHttpClient and SessionPreferences. The token is fixed for
        // each client: the login call gets an empty token, and later services get the token the
        // login returned.
        fun <T> service(type: Class<T>, token: String): T {
            val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(token)).build()
            val prefs = SessionPreferences(app)
            return RetrofitFactory(r0_2(), Provider { client }, Provider { JsonAdapterFactory(moshi) }, Provider { prefs }).get().create(type)
        }
        val login = runBlocking { service(AccountApi::class.java, "").login(LoginBody("ben@example.com", "ben-password-1")) }
        // Fills the process-wide current user, user id and community from the login response. The
        // !! calls throw if the response has no user or no community.
        OGUser.currentUser = login.user
        OGUser.currentUserId = login.user!!.objectId
        OGCommunityManager.setCommunity(login.community!!)
        val communityService = service(CommunityService::class.java, login.token!!)
        // One repository backs both ProfileViewModel and ProfileDataSource, and the same
        // communityService is shared with OGCommunityManager.
        val repository = OGProfileRepository(service(ProfileApi::class.java, login.token!!), communityService)

        val fragment = ProfileGoalFragment()
        fragment.communityManager = OGCommunityManager(moshi, communityService)
        fragment.viewModel = ProfileViewModel(repository, ProfileDataSource(repository))
        // The latch counts down only when a published profile has goal "build-strength". Null
        // emissions and profiles with any other goal are ignored.
        val reloaded = CountDownLatch(1)
        // observeForever needs no lifecycle owner, which is why the fragment can stay unattached.
        fragment.viewModel.profileResponse.observeForever(Observer<UserProfileResponse?> {
            if (it?.goal == "build-strength") reloaded.countDown()
        })

        fragment.onOptionSelected("build-strength")

        // await returns false after 10 seconds without a match, so the test fails instead of
        // hanging.
        assertTrue(reloaded.await(10, TimeUnit.SECONDS))
    }
}
