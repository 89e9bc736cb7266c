/*
 * Converts between CommunitySearchResult and JSON objects of the form {"resultType", "obj"}, using
 * a post adapter or a question adapter for obj. fromJson reads the two fields in any order and
 * keeps obj as a plain value tree. It converts that tree only after the loop, once resultType is
 * known. An unknown or missing resultType throws JsonDataException, and so does an obj that
 * converts to null. toJson writes resultType first and then obj, choosing the adapter by the
 * entity's own class.
 */
package api.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.models.api.community.OGCommunityQuestion

/**
 * Reads a search result's obj as the post or question its resultType names:
 * {"resultType": "newsfeed-story" | "question", "obj": {...}}. Moshi finds it through
 * CommunitySearchResult's @JsonClass.
 */
class CommunitySearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<CommunitySearchResult>() {

    /**
     * selectName returns 0 for "resultType", 1 for "obj" and -1 for any other name; the else
     * branch drops both that name and its value.
     */
    private val options = JsonReader.Options.of("resultType", "obj")
    private val postAdapter = moshi.adapter(OGCommunityPost::class.java)
    private val questionAdapter = moshi.adapter(OGCommunityQuestion::class.java)

    override fun fromJson(reader: JsonReader): CommunitySearchResult? {
        // A JSON null yields a null result instead of an exception.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var resultType: String? = null
        // obj can come before resultType, so it is kept as a tree until the type is known.
        var obj: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultType = reader.nextString()
                1 -> obj = reader.readJsonValue()
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing resultType stays null and falls to the else branch, so the message reads
        // "Unknown search result type null". A missing obj leaves the tree null, and if the chosen
        // adapter then returns null, the elvis operator throws.
        val entity = when (resultType) {
            "newsfeed-story" -> postAdapter.fromJsonValue(obj)
            "question" -> questionAdapter.fromJsonValue(obj)
            else -> throw JsonDataException("Unknown search result type $resultType at ${reader.path}")
        } ?: throw JsonDataException("Search result $resultType without obj at ${reader.path}")
        return CommunitySearchResult(resultType, entity)
    }

    override fun toJson(writer: JsonWriter, value: CommunitySearchResult?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("resultType").value(value.resultType)
        writer.name("obj")
        // The branch follows the entity's runtime class, not resultType. A post is written through
        // the post adapter even if resultType says "question", and any other entity class writes
        // obj as null.
        when (val entity = value.obj) {
            is OGCommunityPost -> postAdapter.toJson(writer, entity)
            is OGCommunityQuestion -> questionAdapter.toJson(writer, entity)
            else -> writer.nullValue()
        }
        writer.endObject()
    }
}
