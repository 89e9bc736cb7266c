/*
 * Converts OGSubscriptionPlan objects to and from JSON objects with Moshi. fromJson reads keys in
 * any order, matches each against a fixed option list and hands its value to a nullable String,
 * Int, Boolean or ZonedDateTime adapter, while a bit mask records which of the eleven keys
 * appeared. When all keys appeared it calls the plan's constructor directly; otherwise it calls,
 * through reflection, the constructor that takes a defaults mask, which is looked up once and
 * cached. toJson writes the same eleven keys back, with objectId under the key "_id".
 */
package life.ongo.android.app.models.api.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import org.threeten.bp.ZonedDateTime

class OGSubscriptionPlanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OGSubscriptionPlan>() {

    /**
     * Filled on the first read that lacks some key. Volatile, so other threads see the stored
     * reference. Two threads racing on the first lookup each store an equivalent constructor, so
     * the cache stays correct.
     */
    @Volatile
    private var constructorRef: Constructor<OGSubscriptionPlan>? = null

    /**
     * selectName returns the index in this list, so the order must stay in step with the when
     * branches and mask bits in fromJson. Index n clears bit 1 shl n; for example, "freeTrialDays"
     * at index 4 clears 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_id",
        "community",
        "name",
        "productId",
        "freeTrialDays",
        "durationInMonths",
        "badge",
        "isDefault",
        "isActive",
        "createdAt",
        "updatedAt"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "objectId")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "freeTrialDays")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDefault")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")

    override fun fromJson(reader: JsonReader): OGSubscriptionPlan {
        // Every local starts null. A key missing from the JSON leaves its local null and its mask
        // bit set, so the defaults constructor replaces that argument.
        var _id: String? = null
        var community: String? = null
        var name: String? = null
        var productId: String? = null
        var freeTrialDays: Int? = null
        var durationInMonths: Int? = null
        var badge: String? = null
        var isDefault: Boolean? = null
        var isActive: Boolean? = null
        var createdAt: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        // Each bit cleared marks a field that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are accepted: the later value overwrites the earlier one and the bit
            // stays cleared. A key whose value is JSON null still clears its bit, so that property
            // gets null rather than its default.
            when (reader.selectName(options)) {
                0 -> {
                    _id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    community = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    productId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    freeTrialDays = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    durationInMonths = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    badge = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    isDefault = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    isActive = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    createdAt = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    updatedAt = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    // An unknown key: skipping both the name and the value puts the reader at the
                    // next key, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All fields present: use the primary constructor; otherwise let the defaults constructor fill the rest
        if (mask0 == -2048) {
            return OGSubscriptionPlan(
                objectId = _id,
                community = community,
                name = name,
                productId = productId,
                freeTrialDays = freeTrialDays,
                durationInMonths = durationInMonths,
                badge = badge,
                isDefault = isDefault,
                isActive = isActive,
                createdAt = createdAt,
                updatedAt = updatedAt
            )
        }
        // The parameter list mirrors the eleven properties in order, followed by an int mask and a
        // marker. getDeclaredConstructor throws NoSuchMethodException if the plan's constructor no
        // longer matches this list.
        val localConstructor: Constructor<OGSubscriptionPlan> = this.constructorRef
            ?: OGSubscriptionPlan::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                ZonedDateTime::class.java,
                ZonedDateTime::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
        // Each bit still set in mask0 tells the constructor to ignore that argument and use the
        // declared default. The trailing null fills the marker slot.
        return localConstructor.newInstance(
            _id,
            community,
            name,
            productId,
            freeTrialDays,
            durationInMonths,
            badge,
            isDefault,
            isActive,
            createdAt,
            updatedAt,
            mask0,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OGSubscriptionPlan?
    ) {
        // Callers that may pass null must wrap this adapter with nullSafe(), which handles null
        // before reaching here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, through the same adapters used for
        // reading. Null properties are still named here, but whether they appear in the output
        // depends on the writer's serializeNulls setting. With it off, reading the output back
        // takes the defaults-constructor path.
        writer.beginObject()
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value_.objectId)

        writer.name("community")
        nullableStringAdapter.toJson(writer, value_.community)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("productId")
        nullableStringAdapter.toJson(writer, value_.productId)

        writer.name("freeTrialDays")
        nullableIntAdapter.toJson(writer, value_.freeTrialDays)

        writer.name("durationInMonths")
        nullableIntAdapter.toJson(writer, value_.durationInMonths)

        writer.name("badge")
        nullableStringAdapter.toJson(writer, value_.badge)

        writer.name("isDefault")
        nullableBooleanAdapter.toJson(writer, value_.isDefault)

        writer.name("isActive")
        nullableBooleanAdapter.toJson(writer, value_.isActive)

        writer.name("createdAt")
        nullableZonedDateTimeAdapter.toJson(writer, value_.createdAt)

        writer.name("updatedAt")
        nullableZonedDateTimeAdapter.toJson(writer, value_.updatedAt)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OGSubscriptionPlan)"
}
