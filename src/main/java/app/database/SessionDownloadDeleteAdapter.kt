/*
 * Deletes one SessionDownload row matched by sessionId; SessionDownloadDaoImpl calls it inside a
 * transaction. A null sessionId binds NULL, which SQL equality never matches, so nothing is
 * deleted.
 */
package app.database

import androidx.room.RoomDatabase
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import life.ongo.android.app.downloads.DownloadResult
import androidx.sqlite.db.SupportSQLiteStatement

class SessionDownloadDeleteAdapter(database: RoomDatabase) :
    EntityDeletionOrUpdateAdapter<Any>(database) {
    override fun createQuery(): String =
        "DELETE FROM `SessionDownload` WHERE `sessionId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        val _tmp: String? = (entity as DownloadResult).sessionId
        if (_tmp == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, _tmp)
        }
    }
}
