/*
 * Moshi adapter for profile timeline entries that chooses a subclass from objType. fromJson looks
 * ahead for objType without consuming anything, maps it to a class, and lets that class's adapter
 * read the whole entry. toJson picks the adapter from the value's runtime class. The per-class
 * adapters come from moshi.nextAdapter, skipping past FACTORY, so they are the adapters Moshi's
 * later factories provide. For OGProfileTimelineItem itself, this keeps the lookup from returning
 * this same adapter and recursing.
 */
package life.ongo.android.app.models.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem
import life.ongo.android.app.models.api.profile.OGProfileTimelineType
import life.ongo.android.app.models.local.profile.OGProfileAnswerItem
import life.ongo.android.app.models.local.profile.OGProfileCommunityCommentItem
import life.ongo.android.app.models.local.profile.OGProfileCommunityPostItem
import life.ongo.android.app.models.local.profile.OGProfileCommunityQuestionItem
import life.ongo.android.app.models.local.profile.OGProfileRunWorkoutDataItem
import life.ongo.android.app.models.local.profile.OGProfileSessionCompleteItem
import life.ongo.android.app.models.local.profile.OGProfileTrackCompleteItem

/**
 * Reads a timeline entry as the subclass its "objType" names, e.g.
 * {"objType": "question", "objRef": ..., "date": ..., "question": {...}}. An entry without an
 * objType is read as a plain OGProfileTimelineItem.
 */
class OGProfileTimelineItemJsonAdapter(moshi: Moshi) : JsonAdapter<OGProfileTimelineItem>() {

    private val typeOptions = JsonReader.Options.of("objType")
    /**
     * Holds one adapter per listed class, built when the adapter is created. A class not listed
     * has no entry, and getValue throws for it in toJson.
     */
    private val adapters: Map<Class<out OGProfileTimelineItem>, JsonAdapter<out OGProfileTimelineItem>> =
        listOf(
            OGProfileTimelineItem::class.java,
            OGProfileCommunityQuestionItem::class.java,
            OGProfileAnswerItem::class.java,
            OGProfileCommunityPostItem::class.java,
            OGProfileCommunityCommentItem::class.java,
            OGProfileTrackCompleteItem::class.java,
            OGProfileSessionCompleteItem::class.java,
            OGProfileRunWorkoutDataItem::class.java
        ).associateWith { moshi.nextAdapter<OGProfileTimelineItem>(FACTORY, it, emptySet()) }

    /**
     * Upvote and like entries reuse the class of the item they point at. An objType that is
     * missing, not a string, or not a known key arrives here as null and maps to the base class.
     */
    private fun classOf(type: OGProfileTimelineType?): Class<out OGProfileTimelineItem> = when (type) {
        OGProfileTimelineType.QUESTION, OGProfileTimelineType.QUESTION_UPVOTE -> OGProfileCommunityQuestionItem::class.java
        OGProfileTimelineType.ANSWER, OGProfileTimelineType.ANSWER_UPVOTE -> OGProfileAnswerItem::class.java
        OGProfileTimelineType.NEWSFEED_STORY, OGProfileTimelineType.NEWSFEED_STORY_LIKE -> OGProfileCommunityPostItem::class.java
        OGProfileTimelineType.NEWSFEED_STORY_COMMENT -> OGProfileCommunityCommentItem::class.java
        OGProfileTimelineType.TRACK_COMPLETE -> OGProfileTrackCompleteItem::class.java
        OGProfileTimelineType.TRACK_SESSION_COMPLETE -> OGProfileSessionCompleteItem::class.java
        OGProfileTimelineType.DATA_WORKOUT_RUN -> OGProfileRunWorkoutDataItem::class.java
        null -> OGProfileTimelineItem::class.java
    }

    override fun fromJson(reader: JsonReader): OGProfileTimelineItem? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        // The type is looked up on a copy of the reader, then the whole entry is read as its class.
        var type: OGProfileTimelineType? = null
        // peekJson leaves the reader at the start of the object, so the chosen adapter still sees
        // every key, objType included.
        reader.peekJson().use { peek ->
            peek.beginObject()
            while (peek.hasNext()) {
                if (peek.selectName(typeOptions) == 0) {
                    type = if (peek.peek() == JsonReader.Token.STRING) {
                        val key = peek.nextString()
                        OGProfileTimelineType.values().firstOrNull { it.key == key }
                    } else {
                        peek.skipValue()
                        null
                    }
                    // Only the first objType key counts; the scan stops there.
                    break
                }
                peek.skipName()
                peek.skipValue()
            }
        }
        // For example, an entry whose objType matches ANSWER_UPVOTE's key is read entirely by the
        // OGProfileAnswerItem adapter.
        return adapters.getValue(classOf(type)).fromJson(reader)
    }

    @Suppress("UNCHECKED_CAST")
    override fun toJson(writer: JsonWriter, value: OGProfileTimelineItem?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        (adapters.getValue(value.javaClass) as JsonAdapter<OGProfileTimelineItem>).toJson(writer, value)
    }

    companion object {
        /**
         * Serves OGProfileTimelineItem itself; its subclasses are read by the reflective adapter.
         */
        val FACTORY: Factory = object : Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                // This matches only the exact base class with no annotations. A request for a
                // subclass returns null here and falls through to Moshi's other factories.
                if (annotations.isNotEmpty() || Types.getRawType(type) != OGProfileTimelineItem::class.java) return null
                return OGProfileTimelineItemJsonAdapter(moshi)
            }
        }
    }
}
