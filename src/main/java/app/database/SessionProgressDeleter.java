/*
 * Deletes OGSessionProgress rows by objectId for deleteSessionProgress, which calls handle on one
 * instance inside its transaction. Only objectId is bound; a null objectId is bound as NULL, which
 * = never matches, so nothing is deleted.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import life.ongo.android.app.models.api.common.OGObject;
import life.ongo.android.app.models.local.session.OGSessionProgress;

public final class SessionProgressDeleter extends EntityDeletionOrUpdateAdapter<Object> {
	public SessionProgressDeleter(RoomDatabase __db) {
		super(__db);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM `OGSessionProgress` WHERE `objectId` = ?";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, Object item) {
		final OGObject entity = (OGSessionProgress) item;
		if (entity.getObjectId() == null) {
			statement.bindNull(1);
		} else {
			statement.bindString(1, entity.getObjectId());
		}
	}
}
