/*
 * Converts between stored text and app values: dates go through a date adapter held by each
 * instance, while the companion's static helpers handle coordinate pairs, comma-joined string
 * lists and download-state ids. Null input gives null output in every converter that takes a
 * nullable value. Text and pairs use a single comma as separator, so parsePair reads what
 * coordinateToString writes, and splitCsv reads what joinStrings writes.
 */
package app.api

import java.lang.reflect.Method
import life.ongo.android.app.downloads.SessionDownloadState
import life.ongo.android.app.models.adapters.ZonedDateTimeAdapter
import life.ongo.android.app.models.api.session.OGCoordinate
import org.threeten.bp.ZonedDateTime
import util.ListUtils

/**
 * Converts the values the DAO implementations store as text: dates through its date adapter, and
 * coordinates, pairs and lists through the companion's helpers.
 */
class ConverterHelper {
    /**
     * Typed as Any, but the constructor always stores a ZonedDateTimeAdapter, so the casts in
     * parseDate and formatDate succeed.
     */
    @JvmField val converter: Any

    // Every caller passes mode 2, which holds the date adapter.
    constructor(mode: Int) {
        // The mode argument is not read; every instance gets the same adapter.
        this.converter = ZonedDateTimeAdapter()
    }

    fun parseDate(timeData: String?): ZonedDateTime? {
        if(timeData != null) {
            // The adapter does the text parsing; a null argument skips it and returns null.
            return (this.converter as ZonedDateTimeAdapter).fromJson(timeData)
        }
        
        return null
    }

    fun formatDate(time: ZonedDateTime?): String? {
        if(time != null) {
            // The adapter does the formatting; a null date skips it and returns null.
            return (this.converter as ZonedDateTimeAdapter).toJson(time)
        }
        
        return null
    }

    companion object {
        @JvmField var reflectedClass: Class<*>? = null
        @JvmField var lookupDone: Boolean = false
        @JvmField var reflectedMethod: Method? = null
        @JvmField var methodLookupDone: Boolean = false
        @JvmField var reflectedSetter: Method? = null
        @JvmField var reflectedFlagDone: Boolean = false

        /**
         * Appends a comma after each element except the one at index size-1, so ["a","b","c"]
         * becomes "a,b,c", an empty list becomes "" and a null list gives null.
         */
        @JvmStatic
        fun joinStrings(data: List<String>?): String? {
            if(data != null) {
                val iterator = data.iterator()
                var joined = ""
                var index = 0
                while (iterator.hasNext()) {
                    val nextIndex = index + 1
                    joined = joined + iterator.next()
                    if(index != data.size - 1) {
                        joined = joined + ','
                    }
                    index = nextIndex
                }
                return joined
            }
            
            return null
        }

        @JvmStatic
        fun toCoordinate(data: Pair<*, *>?): OGCoordinate? {
            // Both components must be Doubles; if either is null the result is null, and a
            // non-Double value makes the cast throw.
            val first = data?.first as Double?
            val second = data?.second as Double?
            if(first != null && second != null) {
                return OGCoordinate(ListUtils.toList(arrayOf(first, second)))
            }
            
            return null
        }

        @JvmStatic
        fun coordinateToString(coords: Pair<*, *>?): String? {
            if(coords != null) {
                // Going through Number lets integer components be written as doubles, so Pair(1,
                // 2) becomes "1.0,2.0".
                return "" + (coords.first as Number).toDouble() + "," + (coords.second as Number).toDouble()
            }
            
            return null
        }

        @JvmStatic
        fun coordinateToPair(coords: OGCoordinate?): Pair<*, *>? {
            val coordinates = coords?.coordinates
            // Only a coordinate with exactly two values becomes a pair; any other count gives
            // null.
            if(coordinates != null && coordinates.size == 2) {
                return Pair(coordinates[0], coordinates[1])
            }
            return null
        }

        @JvmStatic
        fun parsePair(data: String?): Pair<*, *>? {
            if(data != null) {
                val separator = data.indexOf(",")
                // indexOf gives -1 when there is no comma and 0 for a leading comma, and both
                // return null. For "1.5,2.0" the separator is 3, giving Pair(1.5, 2.0).
                if(separator <= 0) {
                    return null
                }
                val firstText = data.substring(0, separator)
                // Everything after the first comma is kept, so "1,2,3" leaves "2,3", which is not
                // a number, and the method returns null.
                val secondText = data.substring(separator + 1, data.length)
                val first = firstText.toDoubleOrNull()
                val second = secondText.toDoubleOrNull()
                if(first != null && second != null) {
                    return Pair(first, second)
                }
            }
            
            return null
        }

        @JvmStatic
        fun splitCsv(data: String?): List<String>? {
            if(data != null) {
                // Empty fields are kept: "" gives [""] and "a,,b" gives ["a","","b"].
                return data.split(",")
            }
            
            return null
        }

        @JvmStatic
        fun sessionStateFromId(state: Int): SessionDownloadState {
            val states: Array<SessionDownloadState> = SessionDownloadState.values()
            var found: SessionDownloadState? = null
            // A linear search where the first state whose id matches wins; an id that matches
            // nothing falls back to UNKNOWN.
            for (candidate in states) {
                if(candidate.id != state) {
                    continue
                }
                found = candidate
                break
            }
            if(found != null) {
                return found
            }
            
            return SessionDownloadState.UNKNOWN
        }
    }
}
