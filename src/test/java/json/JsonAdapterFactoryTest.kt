/*
 * Drives JsonAdapterFactory directly as a Retrofit converter factory. Response converters are
 * fetched for a type and fed a JSON body, and a request converter writes a body into a buffer. The
 * wrapped Moshi carries the ZonedDateTime adapter and the feed and timeline factories, with the
 * reflective Kotlin factory last. The tests check how server keys such as "_id" land on model
 * fields, how offset dates keep their instant, and how type strings map to enum values.
 */
package json

import api.service.LoginBody
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import life.ongo.android.app.models.adapters.OGCommunityFeedResultJsonAdapter
import life.ongo.android.app.models.adapters.OGProfileTimelineItemJsonAdapter
import life.ongo.android.app.models.adapters.ZonedDateTimeAdapter
import life.ongo.android.app.models.api.catalog.OGCatalogItemResult
import life.ongo.android.app.models.api.catalog.OGCatalogItemType
import life.ongo.android.app.models.api.community.OGCommunityType
import life.ongo.android.app.models.api.session.OGTrack
import life.ongo.android.app.models.api.subscription.OGSubscriptionPlan
import life.ongo.android.app.services.retrofit.AuthLoginResponse
import life.ongo.android.app.services.retrofit.HomeCarouselResponse
import life.ongo.android.app.services.retrofit.SubscriptionCancellationResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * API bodies read and written through the app's Retrofit converter and its Moshi.
 */
class JsonAdapterFactoryTest {

    /**
     * Adapters added with add are consulted before the reflective factory added with addLast,
     * which only serves types nothing earlier claims.
     */
    private val moshi = Moshi.Builder()
        .add(ZonedDateTimeAdapter())
        .add(OGCommunityFeedResultJsonAdapter.FACTORY)
        .add(OGProfileTimelineItemJsonAdapter.FACTORY)
        .addLast(KotlinJsonAdapterFactory())
        .build()
    private val factory = JsonAdapterFactory(moshi)
    /**
     * Retrofit is built only so the converter methods have an instance to receive; its base URL is
     * never requested.
     */
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").addConverterFactory(factory).build()

    @Suppress("UNCHECKED_CAST")
    private fun <T> read(type: Type, json: String): T {
        // An empty annotation array means no qualifiers, so the plain converter for the type is
        // chosen; the cast is unchecked, so a wrong T only fails where the value is used.
        val converter = factory.responseBodyConverter(type, arrayOf(), retrofit) as Converter<ResponseBody, T>
        // The !! fails the test if the converter yields null.
        return converter.convert(json.toResponseBody("application/json".toMediaType()))!!
    }

    /**
     * ZonedDateTime equality includes the zone, so expected values are moved to UTC to compare
     * with values that are also in UTC.
     */
    private fun utc(text: String): ZonedDateTime = ZonedDateTime.parse(text).withZoneSameInstant(ZoneOffset.UTC)

    @Test
    fun loginResponseReadsUserCommunityAndMembership() {
        val response: AuthLoginResponse = read(
            AuthLoginResponse::class.java,
            """{"token":"t1","serverTime":"2024-03-01T12:00:00Z",
               "user":{"_id":"u1","email":"a@b.c","firstName":"Ann","lastName":"Lee","isPrivate":true,
                       "bioWeight":61.5,"createdAt":"2023-01-02T03:04:05.678Z"},
               "community":{"_id":"c1","name":"Run Club","type":"running","allowPayments":true},
               "communityMember":{"membershipExpires":"2024-04-01T00:00:00+02:00","goal":"fitness"}}"""
        )
        assertEquals("t1", response.token)
        val user = response.user!!
        assertEquals("u1", user.objectId)
        // fullName joins the first and last names with a space: "Ann" and "Lee" give "Ann Lee".
        assertEquals("Ann Lee", user.fullName)
        assertTrue(user.isPrivate()!!)
        assertEquals(61.5, user.bioWeight!!, 0.0)
        // The millisecond part .678 must survive parsing.
        assertEquals(utc("2023-01-02T03:04:05.678Z"), user.createdAt.withZoneSameInstant(ZoneOffset.UTC))
        assertEquals("c1", response.community!!.objectId)
        assertEquals(OGCommunityType.RUNNING, response.community!!.type)
        assertTrue(response.community!!.allowPayments!!)
        // The offset is kept, so the expiry compares correctly against the server's UTC clock.
        assertTrue(response.communityMember!!.membershipExpires!!.isAfter(response.serverTime))
        // "2024-04-01T00:00:00+02:00" minus its two-hour offset is the instant
        // 2024-03-31T22:00:00Z, still after the server time of 2024-03-01T12:00:00Z.
        assertEquals(utc("2024-03-31T22:00:00Z"), response.communityMember!!.membershipExpires!!.withZoneSameInstant(ZoneOffset.UTC))
    }

    @Test
    fun loginBodyIsWrittenWithItsKeys() {
        @Suppress("UNCHECKED_CAST")
        val converter = factory.requestBodyConverter(LoginBody::class.java, arrayOf(), arrayOf(), retrofit) as Converter<LoginBody, RequestBody>
        val buffer = Buffer()
        converter.convert(LoginBody("a@b.c", "secret"))!!.writeTo(buffer)
        // Exactly the two keys, in this order, with no other fields.
        assertEquals("""{"email":"a@b.c","password":"secret"}""", buffer.readUtf8())
    }

    @Test
    fun trackReadsPacksSessionsElementsAndGraph() {
        // One pack with two sessions; the first carries an element with content, a resource file,
        // a condition and a template, plus one set and a one-node graph.
        val track: OGTrack = read(
            OGTrack::class.java,
            """{"_id":"t1","title":"Ten K","isPremium":true,"apiVersion":8,"sessionCount":2,"tags":["tag1"],
               "variables":[{"_id":"v1","name":"level","type":"number"}],
               "packs":[{"_id":"p1","sessions":[
                 {"_id":"s1","title":"Warm up","estimatedTime":12,"coverImage":{"_id":"r1","imageUrl":"http://img"},
                  "elements":[{"_id":"e1","type":"og.audio","ordering":2,"content":{"duration":90.5},
                               "resourceFile":{"streamUrl":"http://stream","metadata":{"mobile":{"width":1920,"height":1080}}},
                               "conditionJoin":"and","conditions":[{"type":"variable: number","variableName":"level","relationship":">","stringValue":"2"}],
                               "activityTemplates":[{"_id":"at1"}]}],
                  "sets":[{"_id":"set1","elements":["e1"]}],
                  "graph":{"head":"n1","nodes":{"n1":{"type":"set","nodeId":"set1","next":""}}}},
                 {"_id":"s2","title":"Run"}]}]}"""
        )
        assertEquals("t1", track.objectId)
        assertTrue(track.isPremium()!!)
        assertEquals(listOf("tag1"), track.tags)
        assertEquals("level", track.variables[0].name)
        // Sessions are found across packs by id, and their index counts in pack order, so s2 comes
        // after s1 at index 1.
        val session = track.findSessionInPacks("s1")!!
        assertEquals(1, track.findIndexOfSession("s2"))
        assertEquals("s2", track.findSessionAtIndex(1)!!.objectId)
        assertEquals(12, session.estimatedTime)
        assertEquals("r1", session.coverImage.objectId)
        val element = session.elements[0]
        assertEquals(2, element.ordering)
        assertEquals(90.5, element.content!!.duration!!, 0.0)
        assertEquals(1080, element.resourceFile.metadata.mobile.height)
        assertEquals("level", element.conditions[0].variableName)
        assertEquals("at1", element.activityTemplates[0].objectId)
        assertEquals(listOf("e1"), session.sets[0].elements)
        // The graph's nodes map is keyed by node name, and node n1 points at the set "set1"
        // through nodeId.
        assertEquals("set1", session.graph.nodes!!["n1"]!!.nodeId)
    }

    @Test
    fun catalogItemsReadTheirTypeAndTags() {
        val result: OGCatalogItemResult = read(
            OGCatalogItemResult::class.java,
            """{"results":[{"_id":"c1","title":"Ten K","type":"og.program","itemCount":5,"isPremium":true,
                            "tags":[{"_id":"g1","name":"Cardio"}]},
                           {"_id":"c2","type":"og.go-session","durationMinutes":20}]}"""
        )
        // "og.program" maps to Program and "og.go-session" to Single.
        assertEquals(OGCatalogItemType.Program, result.results[0].type)
        assertEquals("Cardio", result.results[0].tags!![0].name)
        assertTrue(result.results[0].isPremium)
        assertEquals(OGCatalogItemType.Single, result.results[1].type)
        // The second item has no isPremium key and reads as false.
        assertFalse(result.results[1].isPremium)
        assertEquals(20, result.results[1].durationMinutes)
    }

    @Test
    fun homeCarouselReadsItsSessions() {
        val response: HomeCarouselResponse = read(
            HomeCarouselResponse::class.java,
            """{"results":[{"items":[{"_id":"s1"},{"_id":"s2"}]}]}"""
        )
        // Each item's "_id" lands in objectId.
        assertEquals(listOf("s1", "s2"), response.results[0].items!!.map { it.objectId })
        // Premium and completion are set on the device, never read from the server.
        assertFalse(response.results[0].items!![0].isPremium)
    }

    @Test
    fun subscriptionPlansGoThroughTheirGeneratedAdapter() {
        // A parameterized List type goes through the factory the same way a class does.
        val plans: List<OGSubscriptionPlan> = read(
            Types.newParameterizedType(List::class.java, OGSubscriptionPlan::class.java),
            """[{"_id":"plan1","productId":"monthly","freeTrialDays":7,"isActive":true,"createdAt":"2024-01-01T00:00:00Z"},
                {"_id":"plan2","productId":"yearly","durationInMonths":12,"isActive":false}]"""
        )
        assertEquals("plan1", plans[0].objectId)
        assertEquals(7, plans[0].freeTrialDays)
        assertEquals(utc("2024-01-01T00:00:00Z"), plans[0].createdAt)
        assertEquals(12, plans[1].durationInMonths)
        // The second plan has no freeTrialDays key, so it stays null, and isActive false drops it
        // from the filter below.
        assertNull(plans[1].freeTrialDays)
        assertEquals(listOf("monthly"), plans.filter { it.isActive == true }.map { it.productId })
        // The adapter's toString shows which adapter Moshi chose; this asserts the generated
        // adapter, not the reflective fallback.
        assertTrue(moshi.adapter(OGSubscriptionPlan::class.java).toString().startsWith("GeneratedJsonAdapter(OGSubscriptionPlan)"))

        val cancellation: SubscriptionCancellationResponse = read(
            SubscriptionCancellationResponse::class.java,
            """{"membershipSource":"google_play","membershipExpires":"2024-05-01T00:00:00Z","url":"http://manage"}"""
        )
        assertEquals("google_play", cancellation.membershipSource)
        // The Z date reads back equal to its UTC form, zone included.
        assertEquals(utc("2024-05-01T00:00:00Z"), cancellation.membershipExpires)
    }
}
