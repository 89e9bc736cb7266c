/*
 * Each test starts ApiStandIn on a free port and writes its base URL into the "appPrefs"
 * preferences under "endpoint". It then talks to the server through the app's Retrofit stack, a
 * repository or raw OkHttp calls. The endpoint has to be stored before retrofit() is called, since
 * the factory builds from that setting. The tests cover signup and login, posting and search,
 * purchase processing, and a signed file upload; stop() shuts the server down after each one.
 */
package apistandin

import androidx.compose.material.r0_2
import api.ExternalAPIService
import api.service.AccountApi
import api.service.LoginBody
import api.service.MediaPost
import api.service.SignupBody
import api.service.SubscriptionApi
import app.api.RetrofitFactory
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jakewharton.threetenabp.AndroidThreeTen
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import json.JsonAdapterFactory
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.adapters.OGCommunityFeedResultJsonAdapter
import life.ongo.android.app.models.adapters.OGProfileTimelineItemJsonAdapter
import life.ongo.android.app.models.adapters.ZonedDateTimeAdapter
import life.ongo.android.app.models.api.community.OGCommunityFeedPostResult
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.repositories.OGCommunityRepository
import life.ongo.android.app.services.retrofit.SubscriptionProcessBody
import net.brimeza.AuthInterceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZonedDateTime
import prefs.SessionPreferences
import retrofit2.HttpException
import retrofit2.Retrofit
import javax.inject.Provider

/**
 * The stand-in for the app's API server, run in-process on a free port and reached through the
 * app's own API interfaces and repositories: Retrofit as RetrofitFactory builds it from the
 * endpoint setting, with the app's converter and AuthInterceptor.
 */
@RunWith(RobolectricTestRunner::class)
class ApiStandInTest {

    /**
     * JUnit creates a new test-class instance per test method, so each test gets its own
     * ApiStandIn object.
     */
    private val standIn = ApiStandIn()
    private val http = OkHttpClient()
    private lateinit var base: String
    /**
     * Adapters added with add are asked first; the reflective KotlinJsonAdapterFactory goes last,
     * so it only serves types that nothing earlier handles.
     */
    private val moshi = Moshi.Builder()
        .add(ZonedDateTimeAdapter())
        .add(OGCommunityFeedResultJsonAdapter.FACTORY)
        .add(OGProfileTimelineItemJsonAdapter.FACTORY)
        .addLast(KotlinJsonAdapterFactory())
        .build()

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        AndroidThreeTen.init(app)
        // Port 0 asks for any free port; start returns the base URL actually bound, and every
        // request below is built from it.
        base = standIn.start(0)
        // commit() writes synchronously, so the endpoint is stored before any test builds a
        // Retrofit.
        app.getSharedPreferences("appPrefs", 0).edit().putString("endpoint", base).commit()
    }

    @After
    fun stop() {
        standIn.stop()
    }

    /** The app's Retrofit, sending token (when given) on every call not marked No-Authentication. */
    private fun retrofit(token: String = ""): Retrofit {
        // AuthInterceptor receives its token at construction, so one client signs every call with
        // that one token; acting as another user needs a new retrofit(token).
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(token)).build()
        val prefs = SessionPreferences(RuntimeEnvironment.getApplication())
        // Each dependency is wrapped in a Provider around an object already built here, so get()
        // uses exactly this client, converter and preferences.
        return RetrofitFactory(r0_2(), Provider { client }, Provider { JsonAdapterFactory(moshi) }, Provider { prefs }).get()
    }

    /**
     * Logs in through an unsigned client and returns the token; the !! fails the test at once if
     * the response carries none.
     */
    private fun login(email: String, password: String): String = runBlocking {
        retrofit().create(AccountApi::class.java).login(LoginBody(email, password)).token!!
    }

    /**
     * Reaches endpoints that have no interface method: the body, if any, is sent as JSON and the
     * token as a Bearer header. Only bodies starting with "{" are parsed, so arrays, empty bodies
     * and plain text come back as null next to the status code.
     */
    private fun call(method: String, path: String, body: String? = null, token: String? = null): Pair<Int, JsonObject?> {
        val request = Request.Builder().url(base + path)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        // use closes the response even when parsing throws.
        http.newCall(request.build()).execute().use { response ->
            val text = response.body!!.string()
            val json = if (text.startsWith("{")) JsonParser.parseString(text).asJsonObject else null
            return response.code to json
        }
    }

    @Test
    fun signUpThenLogInAndAWrongPasswordIsRefused() = runBlocking {
        val accounts = retrofit().create(AccountApi::class.java)
        val signup = accounts.signup(SignupBody("Dee", "Lane", "dee@example.com", "secret-1"))
        val login = accounts.login(LoginBody("dee@example.com", "secret-1"))
        assertEquals(signup.user!!.objectId, login.user!!.objectId)
        assertEquals("Dee", login.user!!.firstName)
        assertTrue(login.communityMember != null && login.community!!.objectId != null)
        // The token of the login is what later calls are signed with.
        assertEquals(login.communityMember!!.goal, retrofit(login.token!!).create(AccountApi::class.java).checkMember().goal)

        // Retrofit's suspend calls throw HttpException on non-2xx responses; runCatching captures
        // it, and the cast fails the test if anything else was thrown.
        val refused = runCatching { accounts.login(LoginBody("dee@example.com", "secret-2")) }.exceptionOrNull()
        assertEquals(401, (refused as HttpException).code())
    }

    @Test
    fun postIsReadBackInTheFeedAndFoundBySearch() = runBlocking {
        val login = retrofit().create(AccountApi::class.java).login(LoginBody("ben@example.com", "ben-password-1"))
        // The login's community is set first, because the MediaPost below reads its community id
        // from OGCommunityManager.communityId.
        OGCommunityManager.setCommunity(login.community!!)
        val repository = OGCommunityRepository(retrofit(login.token!!).create(api.service.CommunityService::class.java))

        repository.postCommunityPost("local-1", MediaPost("Hill repeats by the old mill", "og.newsfeed-story.text", OGCommunityManager.communityId, null, null))

        // The new post must be on page 1 of the feed; first throws if it is not, and the post is
        // matched by its text.
        val feed = repository.fetchCommunityFeed(1)!!.results
        val posted = feed.filterIsInstance<OGCommunityFeedPostResult>().first { it.post.text == "Hill repeats by the old mill" }
        assertEquals("Ben", posted.post.owner.firstName)
        // A search for two words of the text must return exactly that post, matched on the feed
        // result's id and typed as OGCommunityPost.
        val found = repository.fetchSearchResults("old mill", 1, 10, typeFilterValue = true, orderFilterValue = true, distanceFilterValue = 0, includeRemote = true)
        assertEquals(listOf(posted.id), found.map { it.communityEntityObj.objectId })
        assertTrue(found.single() is OGCommunityPost)
    }

    @Test
    fun googlePurchaseIsUnpaidUntilATestRecordsIt() = runBlocking {
        // The client is signed with the token of an account the server knows without any signup.
        val subscriptions = retrofit(login("ben@example.com", "ben-password-1")).create(SubscriptionApi::class.java)
        val body = SubscriptionProcessBody("standin.monthly", "purchase-1")
        assertNull(subscriptions.process(body).membershipExpires)

        // recordPurchase registers this purchase token and product id, after which the same body
        // yields an expiry later than now.
        standIn.recordPurchase("purchase-1", "standin.monthly")
        assertTrue(subscriptions.process(body).membershipExpires!!.isAfter(ZonedDateTime.now()))
    }

    @Test
    fun fileUploadedToTheSignedUrlIsServedBack() = runBlocking {
        val token = login("ben@example.com", "ben-password-1")
        // The signed response carries the form fields under "signedData", plus "actionUrl" for the
        // upload and "url" for the record.
        val signed = call("GET", "/api/resource-files/photo/signed-url?file_name=a.jpg&file_type=image/jpeg", token = token).second!!
        val fields = signed.obj("signedData")!!
        val parts = LinkedHashMap<String, RequestBody>()
        // LinkedHashMap keeps these fields in insertion order as multipart parts; the file part is
        // passed separately.
        for (name in listOf("AWSAccessKeyId", "Content-Type", "Expires", "key", "filename", "policy", "signature")) {
            parts[name] = fields.str(name)!!.toRequestBody("text/plain".toMediaType())
        }
        val file = MultipartBody.Part.createFormData("file", "tmp_upload", "photo-bytes".toRequestBody("image/jpeg".toMediaType()))
        // A plain Retrofit without the app's converter or interceptor, so the upload to actionUrl
        // carries only the signed fields and no Bearer header.
        val external = Retrofit.Builder().baseUrl("$base/").build().create(ExternalAPIService::class.java)

        external.uploadResourceFile(signed.str("actionUrl")!!, parts, file)

        // The record reuses the key and url from the signed response; size 11 is the byte length
        // of "photo-bytes", and the returned downloadUrl must serve exactly those bytes.
        val record = call("POST", "/api/resource-files/photo", """{"name":"a.jpg","s3key":"${fields.str("key")}","size":11,"url":"${signed.str("url")}"}""", token).second!!
        val download = http.newCall(Request.Builder().url(record.str("downloadUrl")!!).build()).execute()
        assertEquals("photo-bytes", download.body!!.string())
    }
}
