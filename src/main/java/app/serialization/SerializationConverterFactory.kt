/*
 * Retrofit converter factory backed by kotlinx.serialization: for each request or response type it
 * resolves a KSerializer from the configured format and hands it, with the shared serialization
 * object, to a request or response converter. Request converters also carry the fixed content
 * type.
 */
package app.serialization

import androidx.compose.foundation.layout.e_2
import java.lang.reflect.Type
import kotlinx.serialization.KSerializer
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.r_2
import retrofit2.Converter
import retrofit2.Retrofit

class SerializationConverterFactory(
    val contentType: r_2,
    serialization: CommunityResponseListener.Builder
) : Converter.Factory() {
    /**
     * The constructor takes a Builder but stores it as a CommunityResponseListener, so the Builder
     * type must be assignable to it.
     */
    val serialization: CommunityResponseListener = serialization

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>?,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // Retrofit asks for converters per service method, so this serializer lookup runs when a
        // method is first set up, not on every request.
        val serializer: KSerializer<Any?> =
            e_2.X(serialization.format().a(), type)
        return RequestConverter<Any?>(contentType, serializer, serialization)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val serializer: KSerializer<Any?> =
            e_2.X(serialization.format().a(), type)
        return ResponseConverter<Any?>(serializer, serialization)
    }
}
