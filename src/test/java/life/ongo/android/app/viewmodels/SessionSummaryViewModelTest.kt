/*
 * Tests the session summary path under Robolectric, wiring SessionSummaryViewModel and
 * MeasurementsInputViewModel to ApiStandIn on a free local port and to an in-memory Room database.
 * Setup writes the server's base URL into the app's endpoint setting and signs in for a token, and
 * api() builds each Retrofit service with a client that sends that token, so start must run before
 * any service is made. Each test stores a completed session whose summary is serialized JSON,
 * drives a view model, and waits with waitFor, which also runs the main looper so posted LiveData
 * updates arrive.
 */
package life.ongo.android.app.viewmodels

import android.net.Uri
import android.os.Looper
import androidx.compose.material.r0_2
import androidx.room.Room
import api.ExternalAPIService
import api.service.AccountApi
import api.service.ContentApi
import api.service.HealthDataService
import api.service.LoginBody
import api.service.ResourceFileApi
import api.service.SessionApi
import apistandin.ApiStandIn
import app.api.RetrofitFactory
import com.jakewharton.threetenabp.AndroidThreeTen
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Provider
import json.JsonAdapterFactory
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.adapters.session_summary.MediaOptionsActivityResultHelper
import life.ongo.android.app.adapters.session_summary.SessionSummaryAdapter
import life.ongo.android.app.adapters.session_summary.SessionSummaryListener
import life.ongo.android.app.adapters.session_summary.SessionSummaryMeasurementsAdapter
import life.ongo.android.app.adapters.session_summary.SessionSummaryPresenter
import life.ongo.android.app.models.adapters.OGCommunityFeedResultJsonAdapter
import life.ongo.android.app.models.adapters.OGProfileTimelineItemJsonAdapter
import life.ongo.android.app.models.adapters.ZonedDateTimeAdapter
import life.ongo.android.app.models.api.health.OGHealthData
import life.ongo.android.app.models.api.health.OGHealthDataContent
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.session.OGSessionCompleteSummary
import life.ongo.android.app.models.api.session.OGSessionGraphNode
import life.ongo.android.app.models.api.session.OGSessionSet
import life.ongo.android.app.models.api.session.SessionCompleteGraph
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.OGHealthDataRepository
import life.ongo.android.app.repositories.OGResourceFileRepository
import life.ongo.android.app.repositories.SessionDataRepository
import life.ongo.android.app.room.OGDatabase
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
import org.robolectric.Shadows.shadowOf
import prefs.SessionPreferences

/**
 * The summary of a completed session: what the completion and summary screens show from the
 * stored summary JSON and the server's records, the media added to it and the measurements
 * entered for it.
 */
@RunWith(RobolectricTestRunner::class)
class SessionSummaryViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val standIn = ApiStandIn()
    /**
     * Main-thread queries are allowed because storeCompletedSession writes through the DAO from
     * the test thread, which Room otherwise refuses.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, OGDatabase::class.java).allowMainThreadQueries().build()
    /**
     * The custom adapters come before KotlinJsonAdapterFactory, added with addLast, so they take
     * precedence; the same instance writes the summary JSON and is given to the repository that
     * reads it back.
     */
    private val moshi = Moshi.Builder()
        .add(ZonedDateTimeAdapter())
        .add(OGCommunityFeedResultJsonAdapter.FACTORY)
        .add(OGProfileTimelineItemJsonAdapter.FACTORY)
        .addLast(KotlinJsonAdapterFactory())
        .build()
    /**
     * Empty until start signs in; api() reads it each time it builds a client, so the login call
     * itself goes out with no token.
     */
    private var token = ""

    /** The screen's side of the cards, which these tests don't tap. */
    private val screen = object : SessionSummaryListener {
        override fun addCameraPhoto() {}
        override fun addCameraVideo() {}
        override fun pickGalleryImage() {}
        override fun pickGalleryVideo() {}
        override fun onHealthDataSelected(healthDataId: String) {}
        override fun navigateToMediaProgress(sourceUrl: String, sourceType: String) {}
    }

    @Before
    fun start() {
        AndroidThreeTen.init(app)
        // Port 0 lets the server pick a free port; commit writes the endpoint synchronously,
        // before any Retrofit instance is built from SessionPreferences.
        app.getSharedPreferences("appPrefs", 0).edit().putString("endpoint", standIn.start(0)).commit()
        // A login that returns no token fails setup here, rather than each test failing later with
        // 401s.
        token = runBlocking { api(AccountApi::class.java).login(LoginBody("ben@example.com", "ben-password-1")) }.token!!
    }

    @After
    fun stop() {
        // The server stops before the database closes, and each test gets fresh ones.
        standIn.stop()
        db.close()
    }

    /**
     * A new OkHttp client and Retrofit instance per service, each taking the token as it stands at
     * that moment.
     */
    private fun <T> api(service: Class<T>): T {
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(token)).build()
        val prefs = SessionPreferences(app)
        return RetrofitFactory(r0_2(), Provider { client }, Provider { JsonAdapterFactory(moshi) }, Provider { prefs }).get().create(service)
    }

    private fun healthRepository() = OGHealthDataRepository(
        api(HealthDataService::class.java),
        OGResourceFileRepository(api(ResourceFileApi::class.java), api(ExternalAPIService::class.java))
    )

    private fun summaryViewModel() = SessionSummaryViewModel(
        SessionDataRepository(db.sessionDao(), api(SessionApi::class.java), OGCatalogRepository(api(ContentApi::class.java)), moshi),
        healthRepository()
    )

    /**
     * Polls for up to ten seconds. Each round idles Robolectric's paused main looper so posted
     * work runs, then sleeps 20 ms so background threads can progress. The final assert checks
     * once more, so a timeout fails the test rather than falling through.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** A session of one warm-up and a two-element set, completed and stored on this device. */
    private fun storeCompletedSession(completeId: String = "c1") = runBlocking {
        val summary = OGSessionCompleteSummary().apply {
            elements = listOf("a", "b", "c").mapIndexed { i, id -> OGElement().apply { objectId = id; ordering = i; title = id; type = "og.countdown" } }
            sets = listOf(OGSessionSet().apply { objectId = "set1"; title = "Circuit"; elements = listOf("b", "c") })
            jsonGraph = SessionCompleteGraph().apply {
                head = "a"
                nodes = listOf(
                    OGSessionGraphNode(type = "element", nodeId = "a", next = "set1"),
                    OGSessionGraphNode(type = "set", nodeId = "set1", next = null)
                )
            }
        }
        db.sessionDao().insertSessionComplete(OGSessionComplete().apply {
            objectId = completeId; sessionId = "s1"; sessionTitle = "Full Body Strength"; elapsedTime = 95.0
            // summaryJson is the only plan data the view model gets from the database, and the
            // same moshi writes it as the repository reads it.
            summaryJson = moshi.adapter(OGSessionCompleteSummary::class.java).toJson(summary)
        })
    }

    @Test
    fun summaryIsReadFromTheStoredJsonWithTheNoteFromTheServer() {
        storeCompletedSession()
        runBlocking {
            // The note is saved on the server against c1 before loading, so it reaches the
            // presenter only through the health-data fetch.
            api(HealthDataService::class.java).saveHealthData(
                OGHealthData(type = "note", sessionComplete = "c1", content = OGHealthDataContent("Felt strong"))
            )
        }
        val viewModel = summaryViewModel()

        viewModel.loadSessionSummary("c1", false)
        waitFor { viewModel.sessionSummaryPresenter.value != null }

        val presenter = viewModel.sessionSummaryPresenter.value!!
        assertEquals("Full Body Strength", presenter.session!!.sessionTitle)
        assertEquals("Felt strong", presenter.healthData!!.content!!.note)
        // Following the graph gives element a, the set row (title Circuit, rounds 1 though never
        // set here), then the set's elements b and c.
        assertEquals(listOf("a", "Circuit x1", "b", "c"), presenter.plan.graphPlan.map { it.element?.objectId ?: "${it.set!!.title} x${it.set!!.rounds}" })

        // Five fixed cards, then the plan rows.
        val adapter = SessionSummaryAdapter(presenter, screen)
        // Five fixed cards plus four plan rows give 9; position 5 is element a and position 6 the
        // set row.
        assertEquals(9, adapter.itemCount)
        assertEquals(SessionSummaryPresenter.Type.HEADER.value, adapter.getItemViewType(0))
        assertEquals(SessionSummaryPresenter.Type.ELEMENT.value, adapter.getItemViewType(5))
        assertEquals(SessionSummaryPresenter.Type.SET.value, adapter.getItemViewType(6))
    }

    @Test
    fun photoPickedOnTheCompletionScreenJoinsTheSummaryMedia() {
        storeCompletedSession()
        val viewModel = summaryViewModel()
        viewModel.loadSessionSummary("c1", false)
        waitFor { viewModel.sessionSummaryPresenter.value != null }

        // The gallery callback is called directly with a Uri, as if the picker had returned it;
        // the media is read without waiting, so it is added synchronously.
        MediaOptionsActivityResultHelper(app, viewModel).galleryImageCallback.onActivityResult(Uri.parse("content://media/photo/7"))

        val media = viewModel.sessionSummaryPresenter.value!!.resourceFiles!!
        assertEquals(listOf("og.photo" to "content://media/photo/7"), media.map { it.type to it.localUrl })

        // Another completion's summary starts without the media added to this one.
        storeCompletedSession("c2")
        viewModel.loadSessionSummary("c2", false)
        waitFor { viewModel.sessionSummaryPresenter.value?.session?.objectId == "c2" }
        assertEquals(null, viewModel.sessionSummaryPresenter.value!!.resourceFiles)
    }

    @Test
    fun measurementEnteredForTheSessionShowsAmongItsMeasurements() {
        storeCompletedSession()
        val input = MeasurementsInputViewModel(healthRepository())
        input.load("weight", null, "c1")
        waitFor { input.measurementType.value != null }

        // The value is typed with a comma, and the assert below reads 80.5, so the comma is taken
        // as the decimal separator.
        input.save("80,5", "c1")
        waitFor { input.saved.value == true }

        val summary = summaryViewModel()
        summary.loadMeasurements("c1")
        // Waits for a non-empty map; the entries are keyed by measurement type, and a type with
        // nothing entered, waist here, is present with a null value.
        waitFor { summary.measurements.value!!.isNotEmpty() }
        val measurements = summary.measurements.value!!
        // A delta of 0.0 asks for exactly 80.5 after the round trip through the server.
        assertEquals(80.5, measurements.entries.single { it.key.identifier == "weight" }.value!!.value!!, 0.0)
        assertEquals(null, measurements.entries.single { it.key.identifier == "waist" }.value)
        assertEquals(3, SessionSummaryMeasurementsAdapter(measurements, true).itemCount)
    }
}
