/*
 * Builds an OGSessionManager by hand over an in-memory Room database, Retrofit services aimed at
 * the standIn endpoint, and a DownloadDataSource proxy. It then checks how elements are ordered,
 * left out by track variable conditions and expanded by a session graph, and how a completion is
 * stored. start logs in once per test and keeps the token, which every later api() client sends
 * through AuthInterceptor. It also sets the current user id both globally and in the "auth"
 * encrypted preferences. Results are read from the manager's LiveData after waitFor pumps the main
 * looper.
 */
package life.ongo.android.app.managers

import android.os.Looper
import androidx.compose.material.r0_2
import androidx.room.Room
import api.service.AccountApi
import api.service.ContentApi
import api.service.LoginBody
import api.service.SessionApi
import api.service.SyncApi
import apistandin.ApiStandIn
import app.api.RetrofitFactory
import com.jakewharton.threetenabp.AndroidThreeTen
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Proxy
import javax.inject.Provider
import json.JsonAdapterFactory
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.downloads.DownloadDataSource
import life.ongo.android.app.models.adapters.OGCommunityFeedResultJsonAdapter
import life.ongo.android.app.models.adapters.OGProfileTimelineItemJsonAdapter
import life.ongo.android.app.models.adapters.ZonedDateTimeAdapter
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGCondition
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.api.session.OGSession
import life.ongo.android.app.models.api.session.OGSessionGraph
import life.ongo.android.app.models.api.session.OGSessionGraphNode
import life.ongo.android.app.models.api.session.OGSessionSet
import life.ongo.android.app.models.api.session.OGTrack
import life.ongo.android.app.models.api.session.OGTrackVariable
import life.ongo.android.app.models.api.session.OGTrackVariableInstance
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.OGTrackVariableRepository
import life.ongo.android.app.repositories.SessionDataRepository
import life.ongo.android.app.room.OGDatabase
import life.ongo.android.app.utils.OGConditionUtil
import net.brimeza.AuthInterceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.SessionPreferences

/**
 * Playing a session: its elements in play order, the conditions that leave elements out, and the
 * completion that is stored and queued for sync.
 */
@RunWith(RobolectricTestRunner::class)
class OGSessionManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val standIn = ApiStandIn()
    /**
     * JUnit creates a new instance for each test method, so each test gets its own empty database,
     * which stop closes. Main-thread queries are allowed because the DAOs are called directly from
     * runBlocking on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, OGDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Moshi asks factories in the order they were added, so the date adapter and the feed and
     * timeline factories come before the reflective factory that addLast puts at the end.
     */
    private val moshi = Moshi.Builder()
        .add(ZonedDateTimeAdapter())
        .add(OGCommunityFeedResultJsonAdapter.FACTORY)
        .add(OGProfileTimelineItemJsonAdapter.FACTORY)
        .addLast(KotlinJsonAdapterFactory())
        .build()
    /**
     * Built on first use, which comes after start has written the endpoint.
     */
    private val prefs by lazy { SessionPreferences(app) }
    /**
     * api() reads this each time it builds a client. The login call therefore goes out with the
     * empty token, and later clients carry the real one.
     */
    private var token = ""

    @Before
    fun start() {
        // Loads ThreeTen's time-zone data, which has to happen before any ZonedDateTime is parsed
        // or formatted.
        AndroidThreeTen.init(app)
        app.getSharedPreferences("appPrefs", 0).edit().putString("endpoint", standIn.start(0)).commit()
        val login = runBlocking { api(AccountApi::class.java).login(LoginBody("ben@example.com", "ben-password-1")) }
        token = login.token!!
        OGUser.currentUserId = login.user!!.objectId
        prefs.getEncryptedPreferences("auth").edit().putString("userId", login.user!!.objectId).commit()
    }

    @After
    fun stop() {
        standIn.stop()
        db.close()
    }

    /**
     * A new OkHttp client per call captures the token current at that moment. r0_2() is passed to
     * RetrofitFactory as it stands, and get() yields the Retrofit that creates the service.
     */
    private fun <T> api(service: Class<T>): T {
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(token)).build()
        return RetrofitFactory(r0_2(), Provider { client }, Provider { JsonAdapterFactory(moshi) }, Provider { prefs }).get().create(service)
    }

    private fun manager(): OGSessionManager {
        val trackVariables = OGTrackVariableRepository(db.trackVariableDao(), db.sessionSyncStore())
        val catalog = OGCatalogRepository(api(ContentApi::class.java))
        // Nothing is downloaded on this device, so every track comes from the server.
        val noDownloads = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DownloadDataSource::class.java)) { _, _, _ -> null } as DownloadDataSource
        // Every collaborator shares this test's database and Moshi, so rows written through the
        // sync manager or the repositories are visible to the DAOs the test reads.
        return OGSessionManager(
            OGConditionUtil(trackVariables),
            trackVariables,
            catalog,
            SessionDataRepository(db.sessionDao(), api(SessionApi::class.java), catalog, moshi),
            OGSyncManager(db.sessionSyncStore(), api(SyncApi::class.java), moshi),
            db.sessionSyncStore(),
            db.sessionDao(),
            prefs,
            noDownloads,
            moshi
        )
    }

    /**
     * The loop does not throw at the 10-second deadline; it just stops, and the final assertTrue
     * reports a condition that never held.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /**
     * Every test element is an og.countdown with its conditions joined by "and". With a single
     * condition, the second test expects the element to stay only while that condition holds.
     */
    private fun element(id: String, ordering: Int, conditions: List<OGCondition>? = null) = OGElement().apply {
        objectId = id
        this.ordering = ordering
        type = "og.countdown"
        this.conditions = conditions
        conditionJoin = "and"
    }

    @Test
    fun sessionFromTheServerPlaysByOrderingAndItsCompletionIsStoredForSync() = runBlocking {
        val sessionManager = manager()
        sessionManager.initializeSession("73000000-0000-0001-0000-000000000000", false)
        // initializeSession loads in the background, so the element list is checked only after the
        // status has reached LOADED.
        waitFor { sessionManager.statusLiveData.value == OGSessionManager.Status.LOADED }

        assertEquals(
            listOf("65000000-0000-0101-0000-000000000000", "65000000-0000-0102-0000-000000000000", "65000000-0000-0103-0000-000000000000",
                "65000000-0000-0104-0000-000000000000", "65000000-0000-0105-0000-000000000000"),
            sessionManager.elementsLiveData.value!!.map { it.objectId }
        )

        val completeId = sessionManager.completeSession()

        // single fails unless exactly one stored session has the id that completeSession returned.
        val stored = db.sessionDao().getAllSessions().single { it.objectId == completeId }
        assertEquals("73000000-0000-0001-0000-000000000000", stored.sessionId)
        assertNotNull(stored.summaryJson)
        // The standIn store, keyed by completion id, shows that the completion reached the server.
        assertTrue(standIn.store.sessionCompletes.containsKey(completeId))
        // Its sync record went up with the flush at completion.
        assertTrue(db.sessionSyncStore().getAllSyncRecords().none { it.localObjRef == completeId })
    }

    @Test
    fun conditionalElementIsLeftOutUntilItsVariableMatches() = runBlocking {
        val sessionManager = manager()
        val variable = OGTrackVariable().apply { objectId = "v1"; track = "t1"; name = "feels_ready"; type = "boolean" }
        sessionManager.trackVariableRepository.initializeVariables(listOf(variable))
        sessionManager.trackVariableRepository.initializeInstances(listOf(OGTrackVariableInstance().apply {
            objectId = "i1"; owner = OGUser.currentUserId; this.variable = "v1"; booleanValue = false
        }))
        sessionManager.currentTrack = OGTrack().apply { objectId = "t1"; apiVersion = 0 }
        val ready = OGCondition(type = "variable: boolean", variableName = "feels_ready", relationship = "==", stringValue = "true")
        // The orderings a=3, b=1 and c=2 give the play order b, c, a, and only b carries the
        // condition.
        sessionManager.elements = listOf(element("a", 3), element("b", 1, listOf(ready)), element("c", 2))

        sessionManager.evaluateElements()
        waitFor { sessionManager.elementsLiveData.value != null }
        // With feels_ready false, b is left out and c, a remain in ordering.
        assertEquals(listOf("c", "a"), sessionManager.elementsLiveData.value!!.map { it.objectId })

        sessionManager.trackVariableRepository.updateInstance(app, "t1", "feels_ready", null, null, true, null)
        sessionManager.evaluateElements()
        // The LiveData already holds the two-element list, so waiting for non-null would pass at
        // once. Waiting for size 3 waits for the new evaluation instead.
        waitFor { sessionManager.elementsLiveData.value!!.size == 3 }
        assertEquals(listOf("b", "c", "a"), sessionManager.elementsLiveData.value!!.map { it.objectId })
    }

    @Test
    fun graphOfANewTrackIsPlayedWithASetOncePerRound() = runBlocking {
        val sessionManager = manager()
        // This track has apiVersion 7 and a session with a graph. The previous test used 0 and no
        // session, and there the element ordering alone decided the result.
        sessionManager.currentTrack = OGTrack().apply { objectId = "t1"; apiVersion = 7 }
        sessionManager.currentSession = OGSession().apply {
            objectId = "s1"
            sets = listOf(OGSessionSet().apply { objectId = "set1"; title = "Circuit"; elements = listOf("b", "c") })
            // The graph runs n1, then n2, then n3: element a, then set1 twice. Each pass through
            // set1 plays its elements b and c, which gives a, b, c, b, c.
            graph = OGSessionGraph(
                head = "n1",
                nodes = mapOf(
                    "n1" to OGSessionGraphNode(type = "element", nodeId = "a", next = "n2"),
                    "n2" to OGSessionGraphNode(type = "set", nodeId = "set1", next = "n3"),
                    "n3" to OGSessionGraphNode(type = "set", nodeId = "set1", next = null)
                )
            )
        }
        sessionManager.elements = listOf(element("a", 1), element("b", 2), element("c", 3))

        sessionManager.evaluateElements()
        waitFor { sessionManager.elementsLiveData.value != null }

        assertEquals(listOf("a", "b", "c", "b", "c"), sessionManager.elementsLiveData.value!!.map { it.objectId })
        // graphMetaData has one entry per played element. Element a belongs to no set, so its
        // entry is all nulls. The two set1 nodes make two rounds, so the first pass's entries show
        // round 1 of 2 and the second pass's show round 2 of 2.
        val rounds = sessionManager.sessionGraph.graphMetaData.map { Triple(it.setTitle, it.setCurrentRound, it.setMaxRounds) }
        assertEquals(
            listOf(Triple(null, null, null), Triple("Circuit", 1, 2), Triple("Circuit", 1, 2), Triple("Circuit", 2, 2), Triple("Circuit", 2, 2)),
            rounds
        )
    }
}
