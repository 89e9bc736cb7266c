package life.ongo.android.app.viewmodels

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.material.r0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import api.service.AccountApi
import api.service.CommunityService
import api.service.LoginBody
import app.api.RetrofitFactory
import com.jakewharton.threetenabp.AndroidThreeTen
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import apistandin.ApiStandIn
import json.JsonAdapterFactory
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.datasources.community.CommunityDataSourceFactory
import life.ongo.android.app.datasources.community.CommunityPostDetailDataSourceFactory
import life.ongo.android.app.datasources.community.CommunityQuestionDetailDataSourceFactory
import life.ongo.android.app.datasources.community.CommunitySearchDataSourceFactory
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.adapters.OGCommunityFeedResultJsonAdapter
import life.ongo.android.app.models.adapters.OGProfileTimelineItemJsonAdapter
import life.ongo.android.app.models.adapters.ZonedDateTimeAdapter
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityAnswer
import life.ongo.android.app.models.api.community.OGCommunityComment
import life.ongo.android.app.models.api.community.OGCommunityFeedPostResult
import life.ongo.android.app.models.api.community.OGCommunityFeedQuestionResult
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.models.local.community.CommunityReportReason
import life.ongo.android.app.repositories.OGCommunityRepository
import net.brimeza.AuthInterceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.CommunityPrefs
import prefs.SessionPreferences
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * The community screens' view models over the API stand-in, signed in as Ben, a member of the
 * seeded "Everyday Movement" community.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityViewModelsTest {

    private val standIn = ApiStandIn()
    private val moshi = Moshi.Builder()
        .add(ZonedDateTimeAdapter())
        .add(OGCommunityFeedResultJsonAdapter.FACTORY)
        .add(OGProfileTimelineItemJsonAdapter.FACTORY)
        .addLast(KotlinJsonAdapterFactory())
        .build()
    private lateinit var repository: OGCommunityRepository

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
        val login = runBlocking { service(AccountApi::class.java, "").login(LoginBody("ben@example.com", "ben-password-1")) }
        OGUser.currentUser = login.user
        OGUser.currentUserId = login.user!!.objectId
        OGCommunityManager.setCommunity(login.community!!)
        repository = OGCommunityRepository(service(CommunityService::class.java, login.token!!))
    }

    @After
    fun stop() {
        ArchTaskExecutor.getInstance().setDelegate(null)
        standIn.stop()
    }

    private fun <T> service(type: Class<T>, token: String): T {
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(token)).build()
        val prefs = SessionPreferences(RuntimeEnvironment.getApplication())
        return RetrofitFactory(r0_2(), Provider { client }, Provider { JsonAdapterFactory(moshi) }, Provider { prefs }).get().create(type)
    }

    private fun viewModel() = CommunityViewModel(
        CommunityDataSourceFactory(repository),
        CommunityPostDetailDataSourceFactory(repository),
        CommunityQuestionDetailDataSourceFactory(repository),
        repository,
        CommunityPrefs()
    )

    /** The first value that passes the test, waiting for the view model's background work. */
    private fun <T> LiveData<T>.await(test: (T) -> Boolean): T {
        val latch = CountDownLatch(1)
        var found: T? = null
        val observer = Observer<T> { value ->
            if (value != null && test(value) && latch.count > 0) {
                found = value
                latch.countDown()
            }
        }
        observeForever(observer)
        assertTrue("no matching value", latch.await(10, TimeUnit.SECONDS))
        removeObserver(observer)
        return found!!
    }

    @Test
    fun feedShowsThePostsAndQuestionsOfTheCommunity() {
        val feed = viewModel().feedList.await { it.isNotEmpty() }

        assertTrue(feed.any { it is OGCommunityFeedPostResult && it.post.text == "Welcome! Share the session you finished today." })
        assertTrue(feed.any { it is OGCommunityFeedQuestionResult && it.question.title == "How heavy should goblet squats be?" })
        // The other community's post stays out.
        assertTrue(feed.none { it is OGCommunityFeedPostResult && it.post.text == "Anyone know a good hill near the river?" })
    }

    @Test
    fun sharedPostShowsFirstAsPendingUntilItIsSent() {
        val model = viewModel()
        model.feedList.await { it.isNotEmpty() }
        // As the share screen does: an optimistic post goes into the feed before it is sent.
        val post = OGCommunityPost().apply {
            owner = OGUser.currentUser
            text = "Ran to the lighthouse"
            pendingUpload = true
        }
        model.communityRepository.addPendingUpdate(OGCommunityFeedPostResult(post, post.objectId, "newsfeed-story", 0))
        model.communityFeedDataSourceFactory.dataSource?.invalidate()

        val pending = model.feedList.await { feed -> feed.any { it.id == post.objectId } }
        assertEquals(post.objectId, pending.first().id)
        assertTrue((pending.first() as OGCommunityFeedPostResult).post.isPendingUpload)
    }

    @Test
    fun postDetailStartsWithThePostFollowedByItsComments() {
        val model = viewModel()
        model.loadPost("6f000000-0000-0001-0000-000000000000")

        val detail = model.postDetailList.await { it.size >= 2 }
        assertEquals("6f000000-0000-0001-0000-000000000000", (detail[0] as OGCommunityPost).objectId)
        assertEquals("78000000-0000-0001-0000-000000000000", (detail[1] as OGCommunityComment).objectId)
        assertEquals(CommunityEntityType.POST, model.currentEntityType.await { true })
    }

    @Test
    fun questionDetailStartsWithTheQuestionFollowedByItsAnswers() {
        val model = viewModel()
        model.loadQuestion("71000000-0000-0001-0000-000000000000")

        val detail = model.questionDetailList.await { it.size >= 2 }
        assertEquals("71000000-0000-0001-0000-000000000000", (detail[0] as OGCommunityQuestion).objectId)
        assertEquals("77000000-0000-0001-0000-000000000000", (detail[1] as OGCommunityAnswer).objectId)
    }

    @Test
    fun reportedPostIsHiddenOnTheDeviceAndLeavesTheFeed() {
        val model = viewModel()
        model.feedList.await { it.isNotEmpty() }

        model.reportEntity("6f000000-0000-0001-0000-000000000000", CommunityEntityType.POST, CommunityReportReason.SPAM.value, null, null, null)

        assertEquals(CommunityEntityType.POST, model.reportedEntityType.await { true })
        assertTrue("6f000000-0000-0001-0000-000000000000" in CommunityPrefs().hiddenObjectIds())
        model.feedList.await { feed -> feed.none { it.id == "6f000000-0000-0001-0000-000000000000" } }
    }

    @Test
    fun blockedAuthorsContentLeavesTheFeed() {
        val model = viewModel()
        val feed = model.feedList.await { it.isNotEmpty() }
        val ada = (feed.first { it is OGCommunityFeedPostResult } as OGCommunityFeedPostResult).post.owner

        model.blockUser(ada, CommunityEntityType.POST)

        assertEquals(ada.objectId, model.blockedUser.await { true }.first.objectId)
        model.feedList.await { list -> list.none { it is OGCommunityFeedPostResult && it.post.owner.objectId == ada.objectId } }
    }

    @Test
    fun myCommunitiesListsEveryCommunityTheUserBelongsTo() {
        val model = viewModel()
        model.loadMyCommunities()

        val names = model.myCommunities.await { it.isNotEmpty() }.map { it.name }
        assertEquals(setOf("Everyday Movement", "Trail Runners"), names.toSet())
    }

    @Test
    fun searchFindsAQuestionByItsTitle() {
        val model = CommunitySearchViewModel(CommunitySearchDataSourceFactory(repository), repository)
        model.searchQuery = "goblet"
        model.refresh()

        val results = model.pagedList.await { it.isNotEmpty() }
        assertEquals(listOf("71000000-0000-0001-0000-000000000000"), results.map { it.communityEntityObj.objectId })
    }
}
