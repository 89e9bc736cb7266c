/*
 * Implements SessionDownloadDao over a Room database for the SessionDownload table. Writes go
 * through three statement adapters that bind a DownloadResult's fields to numbered placeholders.
 * Each write runs in an explicit transaction inside CoroutinesRoom.execute. Reads come in three
 * shapes: LiveData built on the invalidation tracker, which requeries when the table changes;
 * one-shot suspend queries run through CoroutinesRoom.execute; and a paged factory that takes over
 * its statement. State is stored as its numeric id, and downloadDate is stored as text through the
 * shared converters field.
 */
package app.database

import android.database.Cursor
import android.os.CancellationSignal
import androidx.compose.material.x
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.CoroutinesRoom
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import app.api.ConverterHelper
import life.ongo.android.app.downloads.DownloadResult
import life.ongo.android.app.downloads.SessionDownloadState
import org.threeten.bp.ZonedDateTime
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/**
 * Every adapter, query and transaction in this class runs against __db.
 */
class SessionDownloadDaoImpl(
    @JvmField val __db: RoomDatabase
) : SessionDownloadDao {
    /**
     * Binds placeholders 1 to 8 in the column order of the INSERT. OR REPLACE makes a row that
     * hits a uniqueness conflict replace the existing row instead of failing.
     */
    val insertAdapter = object : EntityInsertionAdapter<Any>(__db) {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `SessionDownload` (`sessionId`,`isSingle`,`coverUrl`,`title`,`state`,`progress`,`sessionFileSize`,`downloadDate`) VALUES (?,?,?,?,?,?,?,?)"
            }

            override fun bind(statement: SupportSQLiteStatement, item: Any) {
                // The adapter is typed Any, so only this cast checks the type; anything but a
                // DownloadResult throws ClassCastException here.
                val entity = item as DownloadResult
                if (entity.sessionId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.sessionId)
                }
                // isSingle is stored as an integer, with true as 1 and false as 0; readers treat
                // any nonzero value as true.
                val _tmp = if (entity.isSingle) 1 else 0
                statement.bindLong(2, _tmp.toLong())
                if (entity.coverUrl == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.coverUrl)
                }
                if (entity.title == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.title)
                }
                // State is stored by its numeric id, which ConverterHelper.sessionStateFromId
                // turns back on read, so changing a state's id would misread rows already stored.
                statement.bindLong(5, entity.state.id.toLong())
                statement.bindDouble(6, entity.progress)
                if (entity.sessionFileSize == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, entity.sessionFileSize)
                }
                // converters is declared below the adapters but is read only when bind runs, after
                // construction has finished. A null formatted date is stored as SQL NULL.
                val _tmp_1: String? = converters.formatDate(entity.downloadDate)
                if (_tmp_1 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmp_1)
                }
            }
        }
    val deleteAdapter = SessionDownloadDeleteAdapter(__db)
    /**
     * Binds the same eight values as insertAdapter, plus sessionId again as placeholder 9 for the
     * WHERE clause, so the row is matched by the record's own id and that id is rewritten to
     * itself. A record whose id matches no row changes nothing. OR ABORT makes a constraint
     * violation undo this statement and raise an error.
     */
    val updateAdapter = object : EntityDeletionOrUpdateAdapter<Any>(__db) {
            override fun createQuery(): String {
                return "UPDATE OR ABORT `SessionDownload` SET `sessionId` = ?,`isSingle` = ?,`coverUrl` = ?,`title` = ?,`state` = ?,`progress` = ?,`sessionFileSize` = ?,`downloadDate` = ? WHERE `sessionId` = ?"
            }

            override fun bind(statement: SupportSQLiteStatement, item: Any) {
                val entity = item as DownloadResult
                if (entity.sessionId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.sessionId)
                }
                val _tmp = if (entity.isSingle) 1 else 0
                statement.bindLong(2, _tmp.toLong())
                if (entity.coverUrl == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.coverUrl)
                }
                if (entity.title == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.title)
                }
                statement.bindLong(5, entity.state.id.toLong())
                statement.bindDouble(6, entity.progress)
                if (entity.sessionFileSize == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, entity.sessionFileSize)
                }
                val _tmp_1: String? = converters.formatDate(entity.downloadDate)
                if (_tmp_1 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmp_1)
                }
                // A null sessionId binds NULL, and sessionId = NULL is never true in SQL, so the
                // update then touches no row.
                if (entity.sessionId == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, entity.sessionId)
                }
            }
        }
    /**
     * Both adapters and the read path share this one instance, so dates are formatted on write and
     * parsed on read the same way.
     */
    @JvmField val converters: ConverterHelper =
        ConverterHelper(2)
    /**
     * Binds the state's id, then has the invalidation tracker build LiveData that runs
     * AllSessionsQuery when observed and again whenever the sessiondownload table changes; false
     * means the query is not wrapped in a transaction. Rows come newest downloadDate first. Since
     * dates are stored as text, the order is the text order of formatDate's output, and NULL dates
     * sort last.
     */
    override fun observeSessionDownloadsByState(state: SessionDownloadState): LiveData<List<DownloadResult>> {
        val _statement =
            RoomSQLiteQuery.acquire("SELECT * FROM sessiondownload WHERE state = ? ORDER BY downloadDate DESC", 1)
        var _argIndex = 1
        _statement.bindLong(_argIndex, state.id.toLong())
        val __func =
            AllSessionsQuery(this@SessionDownloadDaoImpl, _statement)
        return __db.invalidationTracker.createLiveData(arrayOf("sessiondownload"), false, __func) as LiveData<List<DownloadResult>>
    }

    /**
     * A null sessionId binds NULL, which no row equals in SQL, so observers then only ever receive
     * null.
     */
    override fun observeSessionDownloadBySessionId(sessionId: String?): LiveData<DownloadResult?> {
        val _statement =
            RoomSQLiteQuery.acquire("SELECT * FROM sessiondownload WHERE sessionId = ? LIMIT 1", 1)
        var _argIndex = 1
        if (sessionId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, sessionId)
        }
        val __func =
            AllSessionsQuery(this@SessionDownloadDaoImpl, _statement)
        // The query reads its one row as a list; observers get that row, or null.
        return __db.invalidationTracker.createLiveData(arrayOf("sessiondownload"), false, __func).map {
            (it as List<DownloadResult>).firstOrNull()
        }
    }

    /**
     * Same query as observeSessionDownloadsByState, but run once through CoroutinesRoom.execute;
     * the CancellationSignal lets a cancelled coroutine cancel the running query.
     */
    override suspend fun getSessionDownloadsByState(state: SessionDownloadState): List<DownloadResult> {
        val _sql: String =
            "SELECT * FROM sessiondownload WHERE state = ? ORDER BY downloadDate DESC"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        _statement.bindLong(_argIndex, state.id.toLong())
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<DownloadResult>> {
            override fun call(): List<DownloadResult> {
                // The cursor and the statement are both freed in the finally block below, even
                // when reading a row throws.
                val _cursor: Cursor = x.C(__db, _statement, false)
                try {
                    // The Ints used as column positions in the loop are fetched once here, not
                    // once per row.
                    val _cursorIndexOfSessionId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionId")
                    val _cursorIndexOfIsSingle: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "isSingle")
                    val _cursorIndexOfCoverUrl: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "coverUrl")
                    val _cursorIndexOfTitle: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "title")
                    val _cursorIndexOfState: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "state")
                    val _cursorIndexOfProgress: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "progress")
                    val _cursorIndexOfSessionFileSize: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionFileSize")
                    val _cursorIndexOfDownloadDate: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "downloadDate")
                    // The list is presized to the cursor's row count; no matching rows gives an
                    // empty list, never null.
                    val _result: MutableList<DownloadResult> = ArrayList<DownloadResult>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: DownloadResult
                        val _tmpSessionId: String?
                        if (_cursor.isNull(_cursorIndexOfSessionId)) {
                            _tmpSessionId = null
                        } else {
                            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId)
                        }
                        val _tmpIsSingle: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfIsSingle)
                        // Any nonzero stored value reads as true, matching the 1 or 0 the adapters
                        // write.
                        _tmpIsSingle = _tmp != 0
                        val _tmpCoverUrl: String?
                        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
                            _tmpCoverUrl = null
                        } else {
                            _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl)
                        }
                        val _tmpTitle: String?
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                        }
                        val _tmpState: SessionDownloadState
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfState)
                        // This reverses the state.id binding in the adapters.
                        _tmpState = ConverterHelper.sessionStateFromId(_tmp_1)
                        val _tmpProgress: Double
                        _tmpProgress = _cursor.getDouble(_cursorIndexOfProgress)
                        val _tmpSessionFileSize: Long?
                        if (_cursor.isNull(_cursorIndexOfSessionFileSize)) {
                            _tmpSessionFileSize = null
                        } else {
                            _tmpSessionFileSize = _cursor.getLong(_cursorIndexOfSessionFileSize)
                        }
                        val _tmpDownloadDate: ZonedDateTime?
                        val _tmp_2: String?
                        if (_cursor.isNull(_cursorIndexOfDownloadDate)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfDownloadDate)
                        }
                        // The stored text, or null for a NULL column, goes to the same converters
                        // instance that formatted it on write.
                        _tmpDownloadDate = converters.parseDate(_tmp_2)
                        // The arguments follow the column order the adapters bind, so reordering
                        // DownloadResult's parameters needs this call changed too.
                        _item =
                            DownloadResult(_tmpSessionId,_tmpIsSingle,_tmpCoverUrl,_tmpTitle,_tmpState,_tmpProgress,_tmpSessionFileSize,_tmpDownloadDate)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                    // release returns the statement to Room's shared pool, so it must not be used
                    // after this point; each call acquires its own statement.
                    _statement.release()
                }
            }
        })
    }

    /**
     * One-shot form of observeSessionDownloadBySessionId: binds the id and hands the statement to
     * FirstSessionCallable, run without a transaction. A null id binds NULL and so matches no row.
     */
    override suspend fun getSessionDownloadBySessionIdOnce(sessionId: String?): DownloadResult? {
        val _sql: String = "SELECT * FROM sessiondownload WHERE sessionId = ? LIMIT 1"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (sessionId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, sessionId)
        }
        val _cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, FirstSessionCallable(this, _statement) as Callable<DownloadResult?>)
    }

    /**
     * inTransaction true plus the explicit begin and end make the delete atomic.
     * setTransactionSuccessful is reached only if handle returns; otherwise endTransaction rolls
     * the change back. deleteAdapter matches by sessionId only, so the record's other fields do
     * not matter.
     */
    override suspend fun deleteSessionDownload(sessionDownload: DownloadResult) {
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                __db.beginTransaction()
                try {
                    deleteAdapter.handle(sessionDownload)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * Same transaction pattern as deleteSessionDownload. insertAdapter's OR REPLACE overwrites a
     * conflicting row instead of throwing.
     */
    override suspend fun insertSessionDownload(sessionDownload: DownloadResult) {
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                __db.beginTransaction()
                try {
                    insertAdapter.insert(sessionDownload)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * Binds nothing. The acquired statement is handed to SessionDownloadDataSourceFactory and is
     * not released here, so the factory holds it from then on.
     */
    override fun getAllSessionDownloadsPaged(): SessionDownloadDataSourceFactory {
        val _statement =
            RoomSQLiteQuery.acquire("SELECT * FROM sessiondownload ORDER BY downloadDate DESC", 0)
        return SessionDownloadDataSourceFactory(this@SessionDownloadDaoImpl,_statement)
    }

    /**
     * Same transaction pattern; an exception from updateAdapter, such as an OR ABORT constraint
     * failure, skips setTransactionSuccessful and rolls back.
     */
    override suspend fun updateSessionDownload(sessionDownload: DownloadResult) {
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                __db.beginTransaction()
                try {
                    updateAdapter.handle(sessionDownload)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }


}
