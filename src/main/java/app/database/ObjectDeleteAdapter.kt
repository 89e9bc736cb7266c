/*
 * Builds the statement Room uses to delete an entity: a DELETE against the table named at
 * construction, matched on objectId.
 */
package app.database

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import life.ongo.android.app.models.api.common.OGObject

/**
 * Deletes one row of the given table, matched by the entity's objectId.
 */
class ObjectDeleteAdapter(database: RoomDatabase, private val table: String) :
    EntityDeletionOrUpdateAdapter<Any>(database) {
    /**
     * The table name is written into the SQL text, and objectId is the only bound parameter, at
     * index 1.
     */
    override fun createQuery(): String =
        "DELETE FROM `$table` WHERE `objectId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        // The cast throws for an entity that is not an OGObject. A null objectId binds NULL, and =
        // NULL matches no row, so nothing is deleted.
        val objectId: String? = (entity as OGObject).objectId
        if (objectId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, objectId)
        }
    }
}
