/*
 * Inserts OGRunWorkoutData rows through Room using the same pattern as LocationDataPointDaoImpl.
 * The constructor builds one insertion adapter, and insert() runs that adapter inside a
 * transaction via CoroutinesRoom.execute, so callers suspend until the write is done. bind()
 * flattens the entity into 26 columns. Nullable text goes in as it is or as NULL, and dates go
 * through this instance's ConverterHelper. Coordinate pairs and string lists go through its static
 * helpers, and Boolean flags become 1 or 0.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import life.ongo.android.app.models.api.session.OGRunWorkoutData;

import app.api.ConverterHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RunWorkoutDataDaoImpl implements RunWorkoutDataDao {
    /**
     * Used both to prepare the adapter's statement and to open, commit and end the transaction in
     * insert().
     */
    public final RoomDatabase __db;

    /**
     * Reused for every insert; its query and bind() must list the 26 columns in the same order.
     */
    public final EntityInsertionAdapter<OGRunWorkoutData> __insertAdapterOfOGRunWorkoutData;

    /**
     * This instance converter is used only for the four date columns; the coordinate and list
     * conversions are static calls.
     */
    public final ConverterHelper converter = new ConverterHelper(2);

    public RunWorkoutDataDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfOGRunWorkoutData = new EntityInsertionAdapter<OGRunWorkoutData>(__db) {
            @Override
            public final String createQuery() {
                // OR IGNORE drops, without an error, a row that would violate a uniqueness or
                // other constraint, keeping whatever is already stored, and the insert call then
                // completes normally.
                return "INSERT OR IGNORE INTO `OGRunWorkoutData` (`type`,`owner`,`source`,`sourceId`,`sourceName`,`communityId`,`trackId`,`sessionId`,`sessionElementId`,`sessionTitle`,`trackTitle`,`startDate`,`startLatLng`,`stopLatLng`,`runDuration`,`runDistance`,`timezone`,`mood`,`tags`,`locationIds`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds the entity's fields to the insert statement in column order.
            @Override
            public final void bind(SupportSQLiteStatement statement,
                    final OGRunWorkoutData entity) {
                // Positions 1 to 11 are plain strings. Each one needs its own null branch because
                // bindString does not accept null, and a null field is stored as SQL NULL.
                if (entity.getType() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getType());
                }
                if (entity.getOwner() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getOwner());
                }
                if (entity.getSource() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getSource());
                }
                if (entity.getSourceId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSourceId());
                }
                if (entity.getSourceName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSourceName());
                }
                if (entity.getCommunityId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCommunityId());
                }
                if (entity.getTrackId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getTrackId());
                }
                if (entity.getSessionId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getSessionId());
                }
                if (entity.getSessionElementId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getSessionElementId());
                }
                if (entity.getSessionTitle() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getSessionTitle());
                }
                if (entity.getTrackTitle() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getTrackTitle());
                }
                // startDate sits at 12, between the titles and the coordinates; a null from
                // formatDate is stored as NULL.
                final String _tmp = converter.formatDate(entity.getStartDate());
                if (_tmp == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp);
                }
                // A coordinate is converted in two steps, first to a pair and then to one string.
                // The string is stored at 13 for the start and 14 for the stop, and a null string
                // binds NULL.
                final String _tmp_1 = ConverterHelper.coordinateToString(ConverterHelper.coordinateToPair(entity.getStartLatLng()));
                if (_tmp_1 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp_1);
                }
                final String _tmp_2 = ConverterHelper.coordinateToString(ConverterHelper.coordinateToPair(entity.getStopLatLng()));
                if (_tmp_2 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_2);
                }
                // runDuration and runDistance are checked for null before they are unboxed into
                // bindDouble, so a missing value is stored as NULL rather than 0.0.
                if (entity.getRunDuration() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindDouble(15, entity.getRunDuration());
                }
                if (entity.getRunDistance() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindDouble(16, entity.getRunDistance());
                }
                if (entity.getTimezone() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getTimezone());
                }
                if (entity.getMood() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getMood());
                }
                // joinStrings reduces the tags collection to a single string so it fits one text
                // column; a null result binds NULL.
                final String _tmp_3 = ConverterHelper.joinStrings(entity.getTags());
                if (_tmp_3 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, _tmp_3);
                }
                // locationIds uses the same join and is stored at 20.
                final String _tmp_4 = ConverterHelper.joinStrings(entity.getLocationIds());
                if (_tmp_4 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_4);
                }
                // objectId is the first of the six record fields that follow the workout data, at
                // positions 21 to 26.
                if (entity.getObjectId() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getObjectId());
                }
                // createdAt, updatedAt and syncTime go through the same formatDate as startDate,
                // at 22, 23 and 24.
                final String _tmp_5 = converter.formatDate(entity.getCreatedAt());
                if (_tmp_5 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, _tmp_5);
                }
                final String _tmp_6 = converter.formatDate(entity.getUpdatedAt());
                if (_tmp_6 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, _tmp_6);
                }
                final String _tmp_7 = converter.formatDate(entity.getSyncTime());
                if (_tmp_7 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, _tmp_7);
                }
                // Flags use 1 for true and 0 for false, and a null flag stays NULL, so deleted and
                // hidden each keep three distinct states.
                final Integer _tmp_8;
                if (entity.getDeleted() == null) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = entity.getDeleted() ? 1 : 0;
                }
                if (_tmp_8 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, _tmp_8);
                }
                final Integer _tmp_9;
                if (entity.getHidden() == null) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = entity.getHidden() ? 1 : 0;
                }
                if (_tmp_9 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, _tmp_9);
                }
            }
        };
    }

    @Override
    public Object insert(final OGRunWorkoutData data,
            final Continuation<? super Unit> $completion) {
        // Passing true makes Room run the callable on its transaction executor and resume
        // $completion with Unit when done. An exception from the callable is rethrown into the
        // caller's coroutine.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertAdapterOfOGRunWorkoutData.insert(data);
                    // Only reached when insert() returned normally; if it threw, endTransaction()
                    // in finally rolls the insert back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
}
