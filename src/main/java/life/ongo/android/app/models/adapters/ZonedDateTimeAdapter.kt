package life.ongo.android.app.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Dates as ISO-8601 text, for the API's JSON and for the local store's date columns. Text with an
 * offset or a zone id is read ("2023-04-01T10:15:30.120Z", "2023-04-01T10:15:30+02:00[Europe/Paris]");
 * dates are written with their offset and no zone id.
 */
class ZonedDateTimeAdapter {

    @FromJson
    fun fromJson(text: String?): ZonedDateTime? =
        text?.let { ZonedDateTime.parse(it, DateTimeFormatter.ISO_ZONED_DATE_TIME) }

    @ToJson
    fun toJson(date: ZonedDateTime?): String? =
        date?.let { DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(it) }
}
