package app.database

import android.database.Cursor
import android.os.CancellationSignal
import androidx.compose.material.x
import androidx.room.RoomDatabase
import androidx.room.f0_2
import androidx.room.g_2
import androidx.room.i0_2
import androidx.room.j_2
import app.api.ConverterHelper
import life.ongo.android.app.downloads.DownloadResult
import life.ongo.android.app.downloads.SessionDownloadState
import org.threeten.bp.ZonedDateTime
import sqlite.SqlStatement
import java.util.concurrent.Callable

/**
 * Maps DownloadResult rows to and from the SessionDownload table by hand, binding by position.
 */
class SessionDownloadDaoImpl(
    val __db: RoomDatabase
) : SessionDownloadDao {
    /**
     * OR REPLACE replaces a conflicting row instead of failing. Bind positions 1 to 8 follow the
     * column list, so reordering columns means reordering binds.
     */
    val insertAdapter = object : j_2(__db, 1) {
            override fun c(): String {
                return "INSERT OR REPLACE INTO `SessionDownload` (`sessionId`,`isSingle`,`coverUrl`,`title`,`state`,`progress`,`sessionFileSize`,`downloadDate`) VALUES (?,?,?,?,?,?,?,?)"
            }

            override fun e(statement: SqlStatement, item: Any) {
                val entity = item as DownloadResult
                if (entity.sessionId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.sessionId)
                }
                // Booleans are stored as 1 or 0. On read, any non-zero value is true.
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
                // State is stored as its numeric id and read back through sessionStateFromId.
                statement.bindLong(5, entity.state.id.toLong())
                statement.bindDouble(6, entity.progress)
                if (entity.sessionFileSize == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, entity.sessionFileSize)
                }
                // converters is declared further down but is only read when a statement is bound,
                // after construction has finished.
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
     * OR ABORT stops the statement on a constraint conflict. Position 9 repeats sessionId for the
     * WHERE clause, so the row is matched by its own sessionId.
     */
    val updateAdapter = object : j_2(__db, 0) {
            override fun c(): String {
                return "UPDATE OR ABORT `SessionDownload` SET `sessionId` = ?,`isSingle` = ?,`coverUrl` = ?,`title` = ?,`state` = ?,`progress` = ?,`sessionFileSize` = ?,`downloadDate` = ? WHERE `sessionId` = ?"
            }

            override fun e(statement: SqlStatement, item: Any) {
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
                // A null sessionId binds NULL here, which matches no row, so the update changes
                // nothing.
                if (entity.sessionId == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, entity.sessionId)
                }
            }
        }
    val converters: ConverterHelper =
        ConverterHelper(2)
    /**
     * Rows come back newest first. Because downloadDate is stored as text, the order compares
     * strings.
     */
    override fun observeSessionDownloadsByState(state: SessionDownloadState): i0_2<List<DownloadResult>> {
        val _statement =
            f0_2.e(1, "SELECT * FROM sessiondownload WHERE state = ? ORDER BY downloadDate DESC")
        var _argIndex = 1
        _statement.K(_argIndex, state.id.toLong())
        val __func =
            AllSessionsQuery(this@SessionDownloadDaoImpl, _statement)
        // This list must name every table the query reads.
        return __db.e.b(arrayOf("sessiondownload"), __func)
    }

    override fun observeSessionDownloadBySessionId(sessionId: String?): i0_2<DownloadResult?> {
        val _statement =
            f0_2.e(1, "SELECT * FROM sessiondownload WHERE sessionId = ? LIMIT 1")
        var _argIndex = 1
        // A null sessionId binds NULL, which never equals a column value, so no row matches.
        if (sessionId == null) {
            _statement.n0(_argIndex)
        } else {
            _statement.p(_argIndex, sessionId)
        }
        val __func =
            AllSessionsCallable(this@SessionDownloadDaoImpl, _statement)
        return __db.e.b(arrayOf("sessiondownload"), __func)
    }

    override suspend fun getSessionDownloadsByState(state: SessionDownloadState): List<DownloadResult> {
        val _sql: String =
            "SELECT * FROM sessiondownload WHERE state = ? ORDER BY downloadDate DESC"
        val _statement = f0_2.e(1, _sql)
        var _argIndex = 1
        _statement.K(_argIndex, state.id.toLong())
        val _cancellationSignal = CancellationSignal()
        return g_2.b(__db, _cancellationSignal, object : Callable<List<DownloadResult>> {
            override fun call(): List<DownloadResult> {
                val _cursor: Cursor = x.C(__db, _statement, false)
                try {
                    // Column indices are looked up once by name, so the column order returned by
                    // SELECT * does not matter.
                    val _cursorIndexOfSessionId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionId")
                    val _cursorIndexOfIsSingle: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "isSingle")
                    val _cursorIndexOfCoverUrl: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "coverUrl")
                    val _cursorIndexOfTitle: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "title")
                    val _cursorIndexOfState: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "state")
                    val _cursorIndexOfProgress: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "progress")
                    val _cursorIndexOfSessionFileSize: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionFileSize")
                    val _cursorIndexOfDownloadDate: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "downloadDate")
                    // The list is presized to the cursor's row count.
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
                        // A NULL column passes null into parseDate.
                        _tmpDownloadDate = converters.parseDate(_tmp_2)
                        _item =
                            DownloadResult(_tmpSessionId,_tmpIsSingle,_tmpCoverUrl,_tmpTitle,_tmpState,_tmpProgress,_tmpSessionFileSize,_tmpDownloadDate)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.s()
                }
            }
        })
    }

    override suspend fun getSessionDownloadBySessionIdOnce(sessionId: String?): DownloadResult? {
        val _sql: String = "SELECT * FROM sessiondownload WHERE sessionId = ? LIMIT 1"
        val _statement = f0_2.e(1, _sql)
        var _argIndex: Int = 1
        if (sessionId == null) {
            _statement.n0(_argIndex)
        } else {
            _statement.p(_argIndex, sessionId)
        }
        val _cancellationSignal = CancellationSignal()
        // LIMIT 1 returns at most one row; a missing row gives null.
        return g_2.b(__db, _cancellationSignal, SessionDownloadCallable(this, _statement))
    }

    override suspend fun deleteSessionDownload(sessionDownload: DownloadResult) {
        g_2.c(__db, object : Callable<Unit> {
            override fun call() {
                // q() runs only if the adapter call returns without throwing, and l() always runs
                // in finally.
                __db.c()
                try {
                    // The delete adapter matches on sessionId alone, so the other fields of the
                    // argument are ignored.
                    deleteAdapter.f(sessionDownload)
                    __db.q()
                } finally {
                    __db.l()
                }
            }
        })
    }

    override suspend fun insertSessionDownload(sessionDownload: DownloadResult) {
        g_2.c(__db, object : Callable<Unit> {
            override fun call() {
                // Same ordering as delete: q() only after a successful write, and l() always.
                __db.c()
                try {
                    insertAdapter.g(sessionDownload)
                    __db.q()
                } finally {
                    __db.l()
                }
            }
        })
    }

    /**
     * The query has no placeholders, so zero arguments are declared.
     */
    override fun getAllSessionDownloadsPaged(): SessionDownloadDataSourceFactory {
        val _statement =
            f0_2.e(0, "SELECT * FROM sessiondownload ORDER BY downloadDate DESC")
        return SessionDownloadDataSourceFactory(this@SessionDownloadDaoImpl,_statement)
    }

    override suspend fun updateSessionDownload(sessionDownload: DownloadResult) {
        g_2.c(__db, object : Callable<Unit> {
            override fun call() {
                __db.c()
                try {
                    updateAdapter.f(sessionDownload)
                    __db.q()
                } finally {
                    __db.l()
                }
            }
        })
    }


}
