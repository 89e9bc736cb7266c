/*
 * Converts location points to and from JSON by copying them into the private Point class and
 * letting Point's own serializer write the fields. The timestamp goes out as
 * ZonedDateTime.toString() text and comes back through ZonedDateTime.parse, and a null timestamp
 * stays null.
 */
package life.ongo.android.app.models.local.run_tracker

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import life.ongo.android.app.models.api.session.OGLocationDataPoint
import org.threeten.bp.ZonedDateTime

/**
 * Writes a recorded point of a run as JSON for the saved run: its id, segment, position,
 * accuracies and time (ISO-8601).
 */
object OGLocationDataPointSerializer : KSerializer<OGLocationDataPoint> {

    /**
     * The field defaults let input that lacks a key still decode, as 0, 0.0 or null.
     */
    @Serializable
    private class Point(
        val objectId: String? = null,
        val seg: Int = 0,
        val lat: Double = 0.0,
        val lng: Double = 0.0,
        val altitude: Double = 0.0,
        val timestamp: String? = null,
        val ha: Double = 0.0,
        val va: Double = 0.0
    )

    /**
     * The descriptor is Point's, so it describes exactly the fields that are written and read.
     */
    override val descriptor: SerialDescriptor = Point.serializer().descriptor

    override fun serialize(encoder: Encoder, value: OGLocationDataPoint) {
        encoder.encodeSerializableValue(
            Point.serializer(),
            Point(value.objectId, value.seg, value.lat, value.lng, value.altitude, value.timestamp?.toString(), value.ha, value.va)
        )
    }

    /**
     * objectId is set after construction because the constructor call here does not pass it.
     */
    override fun deserialize(decoder: Decoder): OGLocationDataPoint {
        val point = decoder.decodeSerializableValue(Point.serializer())
        return OGLocationDataPoint(
            point.seg, point.lat, point.lng, point.altitude,
            point.timestamp?.let { ZonedDateTime.parse(it) }, point.ha, point.va
        ).apply { objectId = point.objectId }
    }
}
