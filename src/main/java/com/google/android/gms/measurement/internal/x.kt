package com.google.android.gms.measurement.internal

import android.database.Cursor
import androidx.room.util.CursorUtil

/**
 * The app's cursor helpers for the hand-written DAO implementations, and the length label of an
 * element's content, kept under the name the code calls them by.
 */
object x {
    /** The index of a column the query must return. */
    @JvmStatic
    fun u(cursor: Cursor, name: String): Int = CursorUtil.getColumnIndexOrThrow(cursor, name)

    /** The index of a column, or -1 when the query has none of that name. */
    @JvmStatic
    fun t(cursor: Cursor, name: String): Int = CursorUtil.getColumnIndex(cursor, name)

    /** A length in seconds as "45 sec" below a minute, else as whole minutes, e.g. "3 min". */
    @JvmStatic
    fun o(seconds: Double): String =
        if (seconds < 60) "${seconds.toInt()} sec" else "${(seconds / 60).toInt()} min"
}
