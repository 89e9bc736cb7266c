/*
 * Inserts OGLocationDataPoint rows through Room. The constructor builds one insertion adapter, and
 * that adapter's SQL column list and bind() positions must stay in the same order. insert() wraps
 * the adapter call in a transaction and runs it through CoroutinesRoom.execute, so callers await
 * it as a suspend function. Dates become text through this instance's ConverterHelper, Boolean
 * flags become 1 or 0, and nulls become SQL NULL.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import life.ongo.android.app.models.api.session.OGLocationDataPoint;

import app.api.ConverterHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocationDataPointDaoImpl implements LocationDataPointDao {
    /**
     * Shared by the adapter, which prepares its statement on it, and by insert(), which begins and
     * ends the transaction on it.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<OGLocationDataPoint> __insertAdapterOfOGLocationDataPoint;

    public final ConverterHelper converter = new ConverterHelper(2);

    public LocationDataPointDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfOGLocationDataPoint = new EntityInsertionAdapter<OGLocationDataPoint>(__db) {
            @Override
            public final String createQuery() {
                // With OR IGNORE, SQLite skips without an error any row that would break a
                // uniqueness or other constraint, so a duplicate that hits such a constraint is
                // dropped and the stored row is kept. The 13 placeholders are filled by bind().
                return "INSERT OR IGNORE INTO `OGLocationDataPoint` (`seg`,`lat`,`lng`,`altitude`,`timestamp`,`ha`,`va`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds the entity's fields to the insert statement in column order.
            @Override
            public final void bind(SupportSQLiteStatement statement,
                    final OGLocationDataPoint entity) {
                // Statement indexes are 1-based and follow the column list, so seg is 1 and hidden
                // is 13. Adding a column means adding it to the query and binding it at the
                // matching position.
                statement.bindLong(1, entity.getSeg());
                statement.bindDouble(2, entity.getLat());
                statement.bindDouble(3, entity.getLng());
                statement.bindDouble(4, entity.getAltitude());
                // bindString does not accept null, so a null from formatDate is bound as SQL NULL
                // instead.
                final String _tmp = converter.formatDate(entity.getTimestamp());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                statement.bindDouble(6, entity.getHa());
                statement.bindDouble(7, entity.getVa());
                if (entity.getObjectId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getObjectId());
                }
                final String _tmp_1 = converter.formatDate(entity.getCreatedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_1);
                }
                final String _tmp_2 = converter.formatDate(entity.getUpdatedAt());
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_2);
                }
                final String _tmp_3 = converter.formatDate(entity.getSyncTime());
                if (_tmp_3 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_3);
                }
                // Flags are stored as integers: true binds 1, false binds 0, and a null Boolean
                // binds SQL NULL, which keeps all three states apart.
                final Integer _tmp_4;
                if (entity.getDeleted() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = entity.getDeleted() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmp_4);
                }
                final Integer _tmp_5;
                if (entity.getHidden() == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = entity.getHidden() ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_5);
                }
            }
        };
    }

    @Override
    public Object insert(final OGLocationDataPoint data,
            final Continuation<? super Unit> $completion) {
        // The true argument makes Room run the callable on its transaction executor. The returned
        // Object is either the result or the suspension marker, following the Kotlin suspend
        // calling convention.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertAdapterOfOGLocationDataPoint.insert(data);
                    // This is skipped if insert() throws, so endTransaction() in finally rolls the
                    // write back; otherwise endTransaction() commits it.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
}
