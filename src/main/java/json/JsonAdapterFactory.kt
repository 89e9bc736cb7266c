package json

import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The Retrofit converter of the API services: request and response bodies go through the given
 * Moshi. That Moshi is built as
 *
 *     Moshi.Builder()
 *         .add(ZonedDateTimeAdapter())                          // dates as ISO-8601 text
 *         .add(OGCommunityFeedResultJsonAdapter.FACTORY)       // feed items by their "type"
 *         .add(OGProfileTimelineItemJsonAdapter.FACTORY)       // timeline items by their "objType"
 *         .addLast(KotlinJsonAdapterFactory())                 // every other Kotlin model
 *         .build()
 *
 * Java models (the OGObject family) are read field by field by Moshi's own class adapter, and
 * OGSubscriptionPlan by its OGSubscriptionPlanJsonAdapter, which Moshi finds through
 * @JsonClass(generateAdapter = true).
 */
class JsonAdapterFactory(moshi: Moshi) : Converter.Factory() {

    private val moshiFactory: MoshiConverterFactory = MoshiConverterFactory.create(moshi)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? = moshiFactory.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        moshiFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
