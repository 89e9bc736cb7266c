package app.database;

import androidx.room.RoomDatabase;

import life.ongo.android.app.models.api.common.OGObject;
import life.ongo.android.app.models.local.session.OGSessionProgress;

/**
 * Deletes OGSessionProgress rows that match the entity's objectId.
 */
public final class SessionProgressDeleter extends androidx.room.j_2 {
	public SessionProgressDeleter(RoomDatabase __db) {
		super(__db, 0);
	}

	@Override
	public final String c() {
		return "DELETE FROM `OGSessionProgress` WHERE `objectId` = ?";
	}

	@Override
	public final void e(r2.f statement, Object item) {
		// Only objectId is bound; every other field of the entity is ignored.
		final OGObject entity = (OGSessionProgress) item;
		if (entity.getObjectId() == null) {
			statement.n0(1);
		} else {
			statement.p(1, entity.getObjectId());
		}
	}
}
