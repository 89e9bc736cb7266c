package app.database

import androidx.room.RoomDatabase
import androidx.room.j_2
import life.ongo.android.app.models.api.sync.OGSyncRecord
import sqlite.SqlStatement

/**
 * Deletes one OGSyncRecord row, matched by its objectId.
 */
class SyncRecordDeleteAdapter(database: RoomDatabase) :
    j_2(database, 0) {
    override fun c(): String =
        "DELETE FROM `OGSyncRecord` WHERE `objectId` = ?"

    override fun e(statement: SqlStatement, entity: Any) {
        val _tmp: String? = (entity as OGSyncRecord).objectId
        // A null objectId binds NULL, and `= NULL` never matches in SQL, so nothing is deleted.
        if (_tmp == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, _tmp)
        }
    }
}
