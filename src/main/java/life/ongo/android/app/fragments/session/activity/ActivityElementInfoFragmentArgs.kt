/*
 * Holds the nine navigation arguments for an activity element info screen and rebuilds them from a
 * Bundle. fromBundle requires every key to be present. It rejects a null value for the first four
 * text fields and accepts null for the five info fields. Equality, hashing and printing all run
 * over the same nine fields, so two instances read from bundles with equal contents compare equal
 * and hash alike.
 */
package life.ongo.android.app.fragments.session.activity

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * templateId, title, description and activityTitle are never null, while each info field may be
 * null even though its key must still exist in the bundle.
 */
class ActivityElementInfoFragmentArgs(
    val templateId: String,
    val title: String,
    val description: String,
    val activityTitle: String,
    val infoResourceType: String?,
    val infoImageUrl: String?,
    val infoVideoUrl: String?,
    val infoLocalUrl: String?,
    val infoVideoThumbnailUrl: String?
) : NavArgs {

    /**
     * Folds the fields in declaration order with multiplier 31, and a null field adds 0. With
     * hashes h0 and h1 for templateId and title, the result after two steps is 31*h0 + h1. Keep it
     * in step with equals: a field compared there must also be mixed in here, or equal objects
     * could hash differently.
     */
    override fun hashCode(): Int {
        var result = templateId.hashCode()
        result = 31 * result + (title.hashCode())
        result = 31 * result + (description.hashCode())
        result = 31 * result + (activityTitle.hashCode())
        result = 31 * result + (infoResourceType?.hashCode() ?: 0)
        result = 31 * result + (infoImageUrl?.hashCode() ?: 0)
        result = 31 * result + (infoVideoUrl?.hashCode() ?: 0)
        result = 31 * result + (infoLocalUrl?.hashCode() ?: 0)
        result = 31 * result + (infoVideoThumbnailUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * The identity check and type check come first, then the fields are compared one by one in
     * declaration order. Kotlin's != on the nullable fields treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityElementInfoFragmentArgs) return false

        if (templateId != other.templateId) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (activityTitle != other.activityTitle) return false
        if (infoResourceType != other.infoResourceType) return false
        if (infoImageUrl != other.infoImageUrl) return false
        if (infoVideoUrl != other.infoVideoUrl) return false
        if (infoLocalUrl != other.infoLocalUrl) return false
        if (infoVideoThumbnailUrl != other.infoVideoThumbnailUrl) return false

        return true
    }

    /**
     * Prints every field, including the URLs; a null field appears as the text null.
     */
    override fun toString(): String {
        return "ActivityElementInfoFragmentArgs(" +
                "templateId=$templateId, " +
                "title=$title, " +
                "description=$description, " +
                "activityTitle=$activityTitle, " +
                "infoResourceType=$infoResourceType, " +
                "infoImageUrl=$infoImageUrl, " +
                "infoVideoUrl=$infoVideoUrl, " +
                "infoLocalUrl=$infoLocalUrl, " +
                "infoVideoThumbnailUrl=$infoVideoThumbnailUrl" +
                ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivityElementInfoFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read, so
            // unparcelling the contents does not depend on the bundle's default loader.
            bundle.classLoader = ActivityElementInfoFragmentArgs::class.java.classLoader

            // Checking containsKey separately tells a missing key apart from a key stored with a
            // null value; a missing key throws even for a field that may be null.
            if (!bundle.containsKey("templateId")) {
                throw IllegalArgumentException("Required argument \"templateId\" is missing and does not have an android:defaultValue")
            }
            // Bundle.getString returns null for a stored null, and also for a value that is not a
            // String, so either case is rejected here for this required field.
            val templateId = bundle.getString("templateId")
                ?: throw IllegalArgumentException("Argument \"templateId\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("description")) {
                throw IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue")
            }
            val description = bundle.getString("description")
                ?: throw IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("activityTitle")) {
                throw IllegalArgumentException("Required argument \"activityTitle\" is missing and does not have an android:defaultValue")
            }
            val activityTitle = bundle.getString("activityTitle")
                ?: throw IllegalArgumentException("Argument \"activityTitle\" is marked as non-null but was passed a null value.")

            // From here on the check is only for presence. A caller must still put these keys,
            // with null if there is no value, because leaving one out throws.
            if (!bundle.containsKey("infoResourceType")) {
                throw IllegalArgumentException("Required argument \"infoResourceType\" is missing and does not have an android:defaultValue")
            }
            val infoResourceType = bundle.getString("infoResourceType")

            if (!bundle.containsKey("infoImageUrl")) {
                throw IllegalArgumentException("Required argument \"infoImageUrl\" is missing and does not have an android:defaultValue")
            }
            val infoImageUrl = bundle.getString("infoImageUrl")

            if (!bundle.containsKey("infoVideoUrl")) {
                throw IllegalArgumentException("Required argument \"infoVideoUrl\" is missing and does not have an android:defaultValue")
            }
            val infoVideoUrl = bundle.getString("infoVideoUrl")

            if (!bundle.containsKey("infoLocalUrl")) {
                throw IllegalArgumentException("Required argument \"infoLocalUrl\" is missing and does not have an android:defaultValue")
            }
            val infoLocalUrl = bundle.getString("infoLocalUrl")

            if (!bundle.containsKey("infoVideoThumbnailUrl")) {
                throw IllegalArgumentException("Required argument \"infoVideoThumbnailUrl\" is missing and does not have an android:defaultValue")
            }
            val infoVideoThumbnailUrl = bundle.getString("infoVideoThumbnailUrl")

            // Named arguments keep each value tied to its field, so reordering the constructor's
            // parameters would not swap these values.
            return ActivityElementInfoFragmentArgs(
                templateId = templateId,
                title = title,
                description = description,
                activityTitle = activityTitle,
                infoResourceType = infoResourceType,
                infoImageUrl = infoImageUrl,
                infoVideoUrl = infoVideoUrl,
                infoLocalUrl = infoLocalUrl,
                infoVideoThumbnailUrl = infoVideoThumbnailUrl
            )
        }
    }
}
