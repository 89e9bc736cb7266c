/*
 * Stores and reads track variables and their instances in a Room database for suspend callers. The
 * constructor builds three statement adapters. Each binds an entity's fields to numbered
 * placeholders in a fixed column order, turning dates into strings through the shared converter
 * and Booleans into 1, 0 or NULL. The write methods run an adapter inside a transaction through
 * CoroutinesRoom. The two finders bind their own query, map at most the first row of the cursor
 * back onto a new entity, and return null when nothing matches.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.compose.material.x;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import life.ongo.android.app.models.api.session.OGTrackVariable;
import life.ongo.android.app.models.api.session.OGTrackVariableInstance;

import app.api.ConverterHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TrackVariableDaoImpl implements TrackVariableDao {

    /**
     * Shared by all three adapters and both finders, so entity dates are written and read back
     * through the same formatDate and parseDate pair.
     */
    public final ConverterHelper converters = new ConverterHelper(2);

    /**
     * Every adapter is built on this database, and the write methods begin, mark and end their
     * transactions on it.
     */
    public final RoomDatabase database;

    /**
     * Adds OGTrackVariableInstance rows; only insertTrackVariableInstances uses it.
     */
    public final EntityInsertionAdapter<Object> instanceInsertAdapter;

    /**
     * Rewrites all twelve columns of an instance row chosen by its objectId; only
     * insertTrackVariableInstance uses it.
     */
    public final EntityDeletionOrUpdateAdapter<Object> instanceUpdateAdapter;

    /**
     * Adds OGTrackVariable rows; only insertTrackVariables uses it.
     */
    public final EntityInsertionAdapter<Object> variableInsertAdapter;

    public TrackVariableDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // The placeholder order in each createQuery must match the indexes used in its bind, so
        // adding or moving a column means changing both together.
        this.variableInsertAdapter = new EntityInsertionAdapter<Object>(roomDatabase) {
            @Override
            public final String createQuery() {
                // OR IGNORE makes SQLite skip, without raising an error, any row that would break
                // a constraint of the table, such as a duplicate key. Re-inserting a stored
                // variable therefore leaves the existing row unchanged rather than replacing it.
                return "INSERT OR IGNORE INTO `OGTrackVariable` (`owner`,`track`,`name`,`type`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                // The cast is unchecked against the adapter's Object type, so passing anything
                // other than an OGTrackVariable throws ClassCastException.
                OGTrackVariable entity = (OGTrackVariable) o;
                // Each nullable string becomes either bindNull or bindString at its own index.
                // Index 1 is owner, the first column in the INSERT list.
                if (entity.getOwner() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getOwner());
                }
                if (entity.getTrack() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTrack());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getType());
                }
                if (entity.getObjectId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getObjectId());
                }
                // Dates are stored as the strings returned by the shared converter, and a null
                // string binds SQL NULL. Indexes 6, 7 and 8 must stay in createdAt, updatedAt,
                // syncTime order.
                String value = TrackVariableDaoImpl.this.converters.formatDate(entity.getCreatedAt());
                if (value == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value);
                }
                String value2 = TrackVariableDaoImpl.this.converters.formatDate(entity.getUpdatedAt());
                if (value2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value2);
                }
                String value3 = TrackVariableDaoImpl.this.converters.formatDate(entity.getSyncTime());
                if (value3 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value3);
                }
                Boolean valueAsBoolean = entity.getDeleted();
                Integer valueAsInt = null;
                // Booleans are stored as integers: TRUE binds 1, FALSE binds 0 and null binds
                // NULL. All three states survive the round trip, because the finders read them
                // back with != 0 after a null check.
                Integer value4 = valueAsBoolean == null ? null : Integer.valueOf(entity.getDeleted().booleanValue() ? 1 : 0);
                if (value4 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value4.intValue());
                }
                // hidden uses the same 1/0/NULL mapping as deleted, written through valueAsInt,
                // which stays null when getHidden returns null.
                if (entity.getHidden() != null) {
                    valueAsInt = Integer.valueOf(entity.getHidden().booleanValue() ? 1 : 0);
                }
                if (valueAsInt == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, valueAsInt.intValue());
                }
            }
        };
        // Follows the same binding pattern with twelve columns. The update adapter below binds its
        // first twelve placeholders in this same order.
        this.instanceInsertAdapter = new EntityInsertionAdapter<Object>(roomDatabase) {
            @Override
            public final String createQuery() {
                // Conflicting rows are skipped silently, so this statement never changes an
                // instance row that is already stored; changes to existing rows go through
                // instanceUpdateAdapter.
                return "INSERT OR IGNORE INTO `OGTrackVariableInstance` (`owner`,`variable`,`stringValue`,`numberValue`,`booleanValue`,`dateValue`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                OGTrackVariableInstance entity = (OGTrackVariableInstance) o;
                if (entity.getOwner() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getOwner());
                }
                if (entity.getVariable() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getVariable());
                }
                if (entity.getStringValue() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getStringValue());
                }
                if (entity.getNumberValue() == null) {
                    statement.bindNull(4);
                } else {
                    // numberValue is stored as a REAL through bindDouble: a Double of 72.5 binds
                    // 72.5, and a null Double binds NULL.
                    statement.bindDouble(4, entity.getNumberValue().doubleValue());
                }
                Boolean valueAsBoolean = entity.getBooleanValue();
                Integer valueAsInt = null;
                // booleanValue follows the 1/0/NULL mapping; for example, Boolean.FALSE binds 0.
                Integer value = valueAsBoolean == null ? null : Integer.valueOf(entity.getBooleanValue().booleanValue() ? 1 : 0);
                if (value == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.intValue());
                }
                // dateValue goes through the same formatDate as the timestamps, so parseDate in
                // the finder reads every stored date the same way.
                String value2 = TrackVariableDaoImpl.this.converters.formatDate(entity.getDateValue());
                if (value2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value2);
                }
                if (entity.getObjectId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getObjectId());
                }
                String value3 = TrackVariableDaoImpl.this.converters.formatDate(entity.getCreatedAt());
                if (value3 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value3);
                }
                String value4 = TrackVariableDaoImpl.this.converters.formatDate(entity.getUpdatedAt());
                if (value4 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value4);
                }
                String value5 = TrackVariableDaoImpl.this.converters.formatDate(entity.getSyncTime());
                if (value5 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value5);
                }
                Boolean valueAsBoolean2 = entity.getDeleted();
                Integer value6 = valueAsBoolean2 == null ? null : Integer.valueOf(entity.getDeleted().booleanValue() ? 1 : 0);
                if (value6 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value6.intValue());
                }
                if (entity.getHidden() != null) {
                    valueAsInt = Integer.valueOf(entity.getHidden().booleanValue() ? 1 : 0);
                }
                if (valueAsInt == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, valueAsInt.intValue());
                }
            }
        };
        // handle binds the given entity and executes this statement, changing the row whose
        // objectId equals the entity's objectId.
        this.instanceUpdateAdapter = new EntityDeletionOrUpdateAdapter<Object>(roomDatabase) {
            @Override
            public final String createQuery() {
                // OR ABORT makes a constraint violation fail the statement with an exception.
                // objectId appears both in SET and as the WHERE key, so thirteen placeholders are
                // bound.
                return "UPDATE OR ABORT `OGTrackVariableInstance` SET `owner` = ?,`variable` = ?,`stringValue` = ?,`numberValue` = ?,`booleanValue` = ?,`dateValue` = ?,`objectId` = ?,`createdAt` = ?,`updatedAt` = ?,`syncTime` = ?,`deleted` = ?,`hidden` = ? WHERE `objectId` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                // Placeholders 1 to 12 are bound exactly as in instanceInsertAdapter; only
                // placeholder 13 is new.
                OGTrackVariableInstance entity = (OGTrackVariableInstance) o;
                if (entity.getOwner() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getOwner());
                }
                if (entity.getVariable() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getVariable());
                }
                if (entity.getStringValue() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getStringValue());
                }
                if (entity.getNumberValue() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, entity.getNumberValue().doubleValue());
                }
                Boolean valueAsBoolean = entity.getBooleanValue();
                Integer valueAsInt = null;
                Integer value = valueAsBoolean == null ? null : Integer.valueOf(entity.getBooleanValue().booleanValue() ? 1 : 0);
                if (value == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.intValue());
                }
                String value2 = TrackVariableDaoImpl.this.converters.formatDate(entity.getDateValue());
                if (value2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value2);
                }
                if (entity.getObjectId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getObjectId());
                }
                String value3 = TrackVariableDaoImpl.this.converters.formatDate(entity.getCreatedAt());
                if (value3 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value3);
                }
                String value4 = TrackVariableDaoImpl.this.converters.formatDate(entity.getUpdatedAt());
                if (value4 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value4);
                }
                String value5 = TrackVariableDaoImpl.this.converters.formatDate(entity.getSyncTime());
                if (value5 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value5);
                }
                Boolean valueAsBoolean2 = entity.getDeleted();
                Integer value6 = valueAsBoolean2 == null ? null : Integer.valueOf(entity.getDeleted().booleanValue() ? 1 : 0);
                if (value6 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value6.intValue());
                }
                if (entity.getHidden() != null) {
                    valueAsInt = Integer.valueOf(entity.getHidden().booleanValue() ? 1 : 0);
                }
                if (valueAsInt == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, valueAsInt.intValue());
                }
                // objectId is bound a second time for the WHERE clause. If it is null, objectId =
                // NULL is never true in SQL, so no row is updated and no error is raised.
                if (entity.getObjectId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getObjectId());
                }
            }
        };
    }

    @Override
    public Object insertTrackVariables(final List<OGTrackVariable> list, Continuation<? super Unit> continuation) {
        // Passing true runs the Callable in Room's transaction context. The Callable still opens
        // its own transaction, so the whole list commits or rolls back as one unit.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The order is required: setTransactionSuccessful comes only after insert returns,
                // and endTransaction in finally commits only when the transaction was marked. If
                // the third row throws, for example, the first two are rolled back.
                TrackVariableDaoImpl.this.database.beginTransaction();
                try {
                    TrackVariableDaoImpl.this.variableInsertAdapter.insert(list);
                    TrackVariableDaoImpl.this.database.setTransactionSuccessful();
                    // Unit.INSTANCE is what the suspended caller receives once endTransaction in
                    // finally has run.
                    return Unit.INSTANCE;
                } finally {
                    TrackVariableDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertTrackVariableInstances(final List<OGTrackVariableInstance> list, Continuation<? super Unit> continuation) {
        // Uses the same transaction pattern as insertTrackVariables, applied to instance rows. An
        // empty list inserts nothing and simply commits an empty transaction.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                TrackVariableDaoImpl.this.database.beginTransaction();
                try {
                    TrackVariableDaoImpl.this.instanceInsertAdapter.insert(list);
                    TrackVariableDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TrackVariableDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertTrackVariableInstance(final OGTrackVariableInstance instance, Continuation<? super Unit> continuation) {
        // Runs instanceUpdateAdapter inside a transaction. An instance whose objectId has no
        // stored row leaves the table unchanged rather than being added.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                TrackVariableDaoImpl.this.database.beginTransaction();
                try {
                    // Updates the existing row matched by objectId
                    TrackVariableDaoImpl.this.instanceUpdateAdapter.handle(instance);
                    // The row count returned by handle is discarded, so the caller cannot tell
                    // whether any row matched.
                    TrackVariableDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TrackVariableDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object findTrackVariable(String name, String track, Continuation<? super OGTrackVariable> continuation) {
        // The query object comes from Room's shared pool and must be released after use, which the
        // finally block does after closing the cursor. The lowercase table name still matches
        // OGTrackVariable because SQLite compares table names without regard to case.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM ogtrackvariable WHERE name = ? AND track = ? LIMIT 1", 2);
        // A null name binds NULL, and name = NULL is never true in SQL, so a null argument yields
        // a null result; the same holds for track.
        if (name == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, name);
        }
        if (track == null) {
            sql.bindNull(2);
        } else {
            sql.bindString(2, track);
        }
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // Passing false means no transaction is opened for this read. The CancellationSignal is
        // created here and handed to CoroutinesRoom along with the Callable.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<OGTrackVariable>() {
            @Override
            public OGTrackVariable call() throws Exception {
                boolean z = false;
                // The cursor is used inside try, so close and release in finally still run if
                // mapping a row throws.
                Cursor _cursor = x.C(TrackVariableDaoImpl.this.database, sql, false);
                try {
                    int _cursorIndexOfOwner = com.google.android.gms.measurement.internal.x.u(_cursor, "owner");
                    int _cursorIndexOfTrack = com.google.android.gms.measurement.internal.x.u(_cursor, "track");
                    int _cursorIndexOfName = com.google.android.gms.measurement.internal.x.u(_cursor, "name");
                    int _cursorIndexOfType = com.google.android.gms.measurement.internal.x.u(_cursor, "type");
                    int _cursorIndexOfObjectId = com.google.android.gms.measurement.internal.x.u(_cursor, "objectId");
                    int _cursorIndexOfCreatedAt = com.google.android.gms.measurement.internal.x.u(_cursor, "createdAt");
                    int _cursorIndexOfUpdatedAt = com.google.android.gms.measurement.internal.x.u(_cursor, "updatedAt");
                    int _cursorIndexOfSyncTime = com.google.android.gms.measurement.internal.x.u(_cursor, "syncTime");
                    int _cursorIndexOfDeleted = com.google.android.gms.measurement.internal.x.u(_cursor, "deleted");
                    int _cursorIndexOfHidden = com.google.android.gms.measurement.internal.x.u(_cursor, "hidden");
                    OGTrackVariable _result = null;
                    Boolean hiddenValue = null;
                    // Only the first row is mapped. When the cursor is empty, _result stays null
                    // and that null becomes the result of the suspended call.
                    if (_cursor.moveToFirst()) {
                        OGTrackVariable _result2 = new OGTrackVariable();
                        _result2.setOwner(_cursor.isNull(_cursorIndexOfOwner) ? null : _cursor.getString(_cursorIndexOfOwner));
                        _result2.setTrack(_cursor.isNull(_cursorIndexOfTrack) ? null : _cursor.getString(_cursorIndexOfTrack));
                        _result2.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                        _result2.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
                        _result2.setObjectId(_cursor.isNull(_cursorIndexOfObjectId) ? null : _cursor.getString(_cursorIndexOfObjectId));
                        // A NULL date column passes null to parseDate; non-null values are the
                        // strings written by formatDate in the adapters.
                        _result2.setCreatedAt(TrackVariableDaoImpl.this.converters.parseDate(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt)));
                        _result2.setUpdatedAt(TrackVariableDaoImpl.this.converters.parseDate(_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt)));
                        _result2.setSyncTime(TrackVariableDaoImpl.this.converters.parseDate(_cursor.isNull(_cursorIndexOfSyncTime) ? null : _cursor.getString(_cursorIndexOfSyncTime)));
                        // Stored integers become Booleans through != 0: 1 gives TRUE, 0 gives
                        // FALSE, any other non-zero value also gives TRUE, and NULL gives null.
                        Integer _tmp = _cursor.isNull(_cursorIndexOfDeleted) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDeleted));
                        _result2.setDeleted(_tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0));
                        Integer _tmp2 = _cursor.isNull(_cursorIndexOfHidden) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHidden));
                        // hidden uses the same mapping through z, which starts false and is set
                        // only for a non-zero value. A stored 0 therefore leaves z false and sets
                        // hiddenValue to FALSE, while NULL leaves hiddenValue null.
                        if (_tmp2 != null) {
                            if (_tmp2.intValue() != 0) {
                                z = true;
                            }
                            hiddenValue = Boolean.valueOf(z);
                        }
                        _result2.setHidden(hiddenValue);
                        _result = _result2;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query object is released, and both happen on
                    // every exit path, including a thrown exception.
                    _cursor.close();
                    sql.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findTrackVariableInstance(String owner, String variable, Continuation<? super OGTrackVariableInstance> continuation) {
        // There is no LIMIT. When several rows share owner and variable, only the first row the
        // cursor yields is returned, and SQLite fixes no order without ORDER BY.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM ogtrackvariableinstance WHERE owner = ? AND variable = ?", 2);
        sql.bindString(1, owner);
        sql.bindString(2, variable);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // Follows the same non-transactional read pattern as findTrackVariable, with its own
        // CancellationSignal.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<OGTrackVariableInstance>() {
            @Override
            public OGTrackVariableInstance call() throws Exception {
                boolean z = false;
                Cursor _cursor = x.C(TrackVariableDaoImpl.this.database, sql, false);
                try {
                    int _cursorIndexOfOwner = com.google.android.gms.measurement.internal.x.u(_cursor, "owner");
                    int _cursorIndexOfVariable = com.google.android.gms.measurement.internal.x.u(_cursor, "variable");
                    int _cursorIndexOfStringValue = com.google.android.gms.measurement.internal.x.u(_cursor, "stringValue");
                    int _cursorIndexOfNumberValue = com.google.android.gms.measurement.internal.x.u(_cursor, "numberValue");
                    int _cursorIndexOfBooleanValue = com.google.android.gms.measurement.internal.x.u(_cursor, "booleanValue");
                    int _cursorIndexOfDateValue = com.google.android.gms.measurement.internal.x.u(_cursor, "dateValue");
                    int _cursorIndexOfObjectId = com.google.android.gms.measurement.internal.x.u(_cursor, "objectId");
                    int _cursorIndexOfCreatedAt = com.google.android.gms.measurement.internal.x.u(_cursor, "createdAt");
                    int _cursorIndexOfUpdatedAt = com.google.android.gms.measurement.internal.x.u(_cursor, "updatedAt");
                    int _cursorIndexOfSyncTime = com.google.android.gms.measurement.internal.x.u(_cursor, "syncTime");
                    int _cursorIndexOfDeleted = com.google.android.gms.measurement.internal.x.u(_cursor, "deleted");
                    int _cursorIndexOfHidden = com.google.android.gms.measurement.internal.x.u(_cursor, "hidden");
                    OGTrackVariableInstance _result = null;
                    Boolean hiddenValue = null;
                    // The mapping mirrors the twelve columns written by instanceInsertAdapter, and
                    // an empty result set returns null.
                    if (_cursor.moveToFirst()) {
                        OGTrackVariableInstance _result2 = new OGTrackVariableInstance();
                        _result2.setOwner(_cursor.isNull(_cursorIndexOfOwner) ? null : _cursor.getString(_cursorIndexOfOwner));
                        _result2.setVariable(_cursor.isNull(_cursorIndexOfVariable) ? null : _cursor.getString(_cursorIndexOfVariable));
                        _result2.setStringValue(_cursor.isNull(_cursorIndexOfStringValue) ? null : _cursor.getString(_cursorIndexOfStringValue));
                        // numberValue is read back as a Double after an isNull check, so a stored
                        // 72.5 reads 72.5 and NULL stays null instead of becoming 0.0.
                        _result2.setNumberValue(_cursor.isNull(_cursorIndexOfNumberValue) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfNumberValue)));
                        Integer _tmp = _cursor.isNull(_cursorIndexOfBooleanValue) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBooleanValue));
                        // booleanValue decodes through != 0, so a stored 0 reads FALSE and 1 reads
                        // TRUE.
                        _result2.setBooleanValue(_tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0));
                        _result2.setDateValue(TrackVariableDaoImpl.this.converters.parseDate(_cursor.isNull(_cursorIndexOfDateValue) ? null : _cursor.getString(_cursorIndexOfDateValue)));
                        _result2.setObjectId(_cursor.isNull(_cursorIndexOfObjectId) ? null : _cursor.getString(_cursorIndexOfObjectId));
                        _result2.setCreatedAt(TrackVariableDaoImpl.this.converters.parseDate(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt)));
                        _result2.setUpdatedAt(TrackVariableDaoImpl.this.converters.parseDate(_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt)));
                        _result2.setSyncTime(TrackVariableDaoImpl.this.converters.parseDate(_cursor.isNull(_cursorIndexOfSyncTime) ? null : _cursor.getString(_cursorIndexOfSyncTime)));
                        Integer _tmp2 = _cursor.isNull(_cursorIndexOfDeleted) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDeleted));
                        _result2.setDeleted(_tmp2 == null ? null : Boolean.valueOf(_tmp2.intValue() != 0));
                        // hidden is decoded with the same z flag as in findTrackVariable: NULL
                        // gives null, 0 gives FALSE, and non-zero gives TRUE.
                        Integer _tmp3 = _cursor.isNull(_cursorIndexOfHidden) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHidden));
                        if (_tmp3 != null) {
                            if (_tmp3.intValue() != 0) {
                                z = true;
                            }
                            hiddenValue = Boolean.valueOf(z);
                        }
                        _result2.setHidden(hiddenValue);
                        _result = _result2;
                    }
                    return _result;
                } finally {
                    // Uses the same cleanup order as findTrackVariable, so the pooled query is
                    // returned only after the cursor is closed.
                    _cursor.close();
                    sql.release();
                }
            }
        }, continuation);
    }
}
