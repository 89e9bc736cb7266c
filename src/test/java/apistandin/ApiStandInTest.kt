package apistandin

import api.ExternalAPIService
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * Tests of the stand-in for the app's API server, run in-process on a free port. Until the app's
 * models compile, most go through plain HTTP; the upload goes through the app's own interface.
 * Robolectric hosts them as it hosts the app, which the coroutines library expects once android
 * classes are on the class path.
 */
@RunWith(RobolectricTestRunner::class)
class ApiStandInTest {

    private val standIn = ApiStandIn()
    private val http = OkHttpClient()
    private lateinit var base: String

    @Before
    fun start() {
        base = standIn.start(0)
    }

    @After
    fun stop() {
        standIn.stop()
    }

    private fun call(method: String, path: String, body: String? = null, token: String? = null): Pair<Int, JsonObject?> {
        val request = Request.Builder().url(base + path)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        http.newCall(request.build()).execute().use { response ->
            val text = response.body!!.string()
            val json = if (text.startsWith("{")) JsonParser.parseString(text).asJsonObject else null
            return response.code to json
        }
    }

    private fun login(email: String, password: String): String =
        call("POST", "/auth/local/login", """{"email":"$email","password":"$password"}""").second!!.str("token")!!

    @Test
    fun signUpThenLogInAndWrongPasswordOrNoTokenAreRefused() {
        val (signupCode, signup) = call("POST", "/api/users/signup", """{"firstName":"Dee","lastName":"Lane","email":"dee@example.com","password":"secret-1"}""")
        assertEquals(200, signupCode)
        val (loginCode, login) = call("POST", "/auth/local/login", """{"email":"dee@example.com","password":"secret-1"}""")
        assertEquals(200, loginCode)
        assertEquals(signup!!.obj("user")!!.str("_id"), login!!.obj("user")!!.str("_id"))

        assertEquals(401, call("POST", "/auth/local/login", """{"email":"dee@example.com","password":"secret-2"}""").first)
        assertEquals(401, call("GET", "/api/mobile/subscription/member").first)
        assertEquals(200, call("GET", "/api/mobile/subscription/member", token = login.str("token")).first)
    }

    @Test
    fun postIsReadBackAndFoundBySearch() {
        val token = login("ben@example.com", "ben-password-1")
        val post = call("POST", "/api/community/posts", """{"text":"Hill repeats by the old mill","type":"og.newsfeed-story.text","community":"c00000000000000000000001"}""", token).second!!
        val id = post.str("_id")!!

        assertEquals("Hill repeats by the old mill", call("GET", "/api/community/posts/$id", token = token).second!!.str("text"))
        val found = call("GET", "/api/community/search?access_token=search-everyday-movement&q=old%20mill&page=1&n=10", token = token).second!!
        assertEquals(listOf(id), found.objects("results").map { it.str("id") })
    }

    @Test
    fun googlePurchaseIsUnpaidUntilATestRecordsIt() {
        val token = login("ben@example.com", "ben-password-1")
        val body = """{"purchaseToken":"purchase-1","productId":"standin.monthly"}"""
        assertEquals("unpaid", call("POST", "/api/subscription/google/process", body, token).second!!.str("status"))

        standIn.recordPurchase("purchase-1", "standin.monthly")
        val paid = call("POST", "/api/subscription/google/process", body, token).second!!
        assertEquals("paid", paid.str("status"))
        assertTrue(paid.obj("communityMember")!!.str("membershipExpires")!! > Store.now())
    }

    @Test
    fun fileUploadedToTheSignedUrlIsServedBack() = runBlocking {
        val token = login("ben@example.com", "ben-password-1")
        val signed = call("GET", "/api/resource-files/photo/signed-url?file_name=a.jpg&file_type=image/jpeg", token = token).second!!
        val fields = signed.obj("signedData")!!
        val parts = LinkedHashMap<String, RequestBody>()
        for (name in listOf("AWSAccessKeyId", "Content-Type", "Expires", "key", "filename", "policy", "signature")) {
            parts[name] = fields.str(name)!!.toRequestBody("text/plain".toMediaType())
        }
        val file = MultipartBody.Part.createFormData("file", "tmp_upload", "photo-bytes".toRequestBody("image/jpeg".toMediaType()))
        val external = Retrofit.Builder().baseUrl("$base/").build().create(ExternalAPIService::class.java)

        external.uploadResourceFile(signed.str("actionUrl")!!, parts, file)

        val record = call("POST", "/api/resource-files/photo", """{"name":"a.jpg","s3key":"${fields.str("key")}","size":11,"url":"${signed.str("url")}"}""", token).second!!
        val download = http.newCall(Request.Builder().url(record.str("downloadUrl")!!).build()).execute()
        assertEquals("photo-bytes", download.body!!.string())
    }
}
