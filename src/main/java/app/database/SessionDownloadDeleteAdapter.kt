package app.database

import androidx.room.RoomDatabase
import androidx.room.j_2
import life.ongo.android.app.downloads.DownloadResult
import sqlite.SqlStatement

/**
 * Deletes one SessionDownload row by sessionId. The entity passed in must be a DownloadResult.
 */
class SessionDownloadDeleteAdapter(database: RoomDatabase) :
    j_2(database, 0) {
    override fun c(): String =
        "DELETE FROM `SessionDownload` WHERE `sessionId` = ?"

    override fun e(statement: SqlStatement, entity: Any) {
        val _tmp: String? = (entity as DownloadResult).sessionId
        // A null sessionId binds NULL, which matches no row in SQL.
        if (_tmp == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, _tmp)
        }
    }
}
