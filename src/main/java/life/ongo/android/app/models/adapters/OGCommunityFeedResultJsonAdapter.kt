/*
 * Moshi adapter for community feed results. fromJson collects the four known keys of an item and
 * then builds a post or question result from the stored payload. toJson writes the same shape back
 * and passes the payload to the post or question adapter. FACTORY serves the base type and its
 * subclasses, so this adapter takes part only once FACTORY is added to the Moshi builder.
 */
package life.ongo.android.app.models.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import life.ongo.android.app.models.api.community.OGCommunityFeedPostResult
import life.ongo.android.app.models.api.community.OGCommunityFeedQuestionResult
import life.ongo.android.app.models.api.community.OGCommunityFeedResult
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.models.api.community.OGCommunityQuestion

/**
 * Reads a feed item as a post or a question result, chosen by its "type" key:
 * {"id": ..., "type": "newsfeed-story" | "question", "score": ..., "payload": {...}}.
 * An item of any other type fails to parse.
 */
class OGCommunityFeedResultJsonAdapter(moshi: Moshi) : JsonAdapter<OGCommunityFeedResult>() {

    /**
     * selectName returns the position of the key in this list, and the when branches in fromJson
     * rely on that order. Reordering the names changes which branch reads which key.
     */
    private val options = JsonReader.Options.of("id", "type", "score", "payload")
    private val postAdapter = moshi.adapter(OGCommunityPost::class.java)
    private val questionAdapter = moshi.adapter(OGCommunityQuestion::class.java)

    override fun fromJson(reader: JsonReader): OGCommunityFeedResult? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var id: String? = null
        var type: String? = null
        // A missing score stays 0. nextInt fails on a fraction or on a number too large for an
        // Int.
        var score = 0
        // The payload can come before the type, so it is kept as a tree and read once the type is
        // known.
        var payload: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = reader.nextString()
                1 -> type = reader.nextString()
                2 -> score = reader.nextInt()
                3 -> payload = reader.readJsonValue()
                else -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the id is checked here. A missing type falls through to the unknown-type error
        // below, and a missing or null payload fails in its branch.
        val resultId = id ?: throw JsonDataException("Feed item without id at ${reader.path}")
        return when (type) {
            "newsfeed-story" -> OGCommunityFeedPostResult(
                postAdapter.fromJsonValue(payload) ?: throw JsonDataException("Post item $resultId without payload"),
                resultId, type, score
            )
            "question" -> OGCommunityFeedQuestionResult(
                questionAdapter.fromJsonValue(payload) ?: throw JsonDataException("Question item $resultId without payload"),
                resultId, type, score
            )
            else -> throw JsonDataException("Unknown feed item type $type at ${reader.path}")
        }
    }

    override fun toJson(writer: JsonWriter, value: OGCommunityFeedResult?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id").value(value.id)
        writer.name("type").value(value.type)
        writer.name("score").value(value.score)
        writer.name("payload")
        // A result of any other subclass is written with a null payload.
        when (value) {
            is OGCommunityFeedPostResult -> postAdapter.toJson(writer, value.post)
            is OGCommunityFeedQuestionResult -> questionAdapter.toJson(writer, value.question)
            else -> writer.nullValue()
        }
        writer.endObject()
    }

    companion object {
        /**
         * Serves OGCommunityFeedResult and its two subclasses.
         */
        val FACTORY = Factory { type: Type, annotations: Set<Annotation>, moshi: Moshi ->
            val raw = Types.getRawType(type)
            // Requests that carry annotations, or that ask for unrelated types, return null so
            // Moshi tries its next factory.
            if (annotations.isEmpty() && OGCommunityFeedResult::class.java.isAssignableFrom(raw)) {
                OGCommunityFeedResultJsonAdapter(moshi)
            } else {
                null
            }
        }
    }
}
