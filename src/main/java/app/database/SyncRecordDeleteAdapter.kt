/*
 * Deletes one OGSyncRecord row matched by the objectId read from the record passed to bind. A null
 * objectId binds NULL, which SQL equality never matches, so no row is removed.
 */
package app.database

import androidx.room.RoomDatabase
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import life.ongo.android.app.models.api.sync.OGSyncRecord
import androidx.sqlite.db.SupportSQLiteStatement

class SyncRecordDeleteAdapter(database: RoomDatabase) :
    EntityDeletionOrUpdateAdapter<Any>(database) {
    override fun createQuery(): String =
        "DELETE FROM `OGSyncRecord` WHERE `objectId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        val _tmp: String? = (entity as OGSyncRecord).objectId
        if (_tmp == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, _tmp)
        }
    }
}
