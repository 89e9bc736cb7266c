/*
 * Runs a prepared Room query and turns every row into a DownloadResult, returning them all as one
 * list. call() opens a cursor on the DAO's __db, reads eight named columns per row, converts the
 * state id and the date text through the DAO's converters, and closes the cursor afterwards.
 */
package app.database;

import android.database.Cursor;

import androidx.compose.material.x;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.api.ConverterHelper;

import life.ongo.android.app.downloads.DownloadResult;
import life.ongo.android.app.downloads.SessionDownloadState;

public final class AllSessionsCallable implements Callable {
    public final SessionDownloadDaoImpl database;
    public final RoomSQLiteQuery query;

    public AllSessionsCallable(SessionDownloadDaoImpl sessionDownloadDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = sessionDownloadDaoImpl;
        this.query = roomSQLiteQuery;
    }

    // The query is released only when this callable is garbage-collected.
    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = database.__db;
        RoomSQLiteQuery roomSQLiteQuery = query;
        Cursor cursor = x.C(roomDatabase, roomSQLiteQuery, false);
        try {
            // The eight column positions are computed once, before the loop, and reused for every
            // row.
            int sessionIdIndex = com.google.android.gms.measurement.internal.x.u(cursor, "sessionId");
            int isSingleIndex = com.google.android.gms.measurement.internal.x.u(cursor, "isSingle");
            int coverUrlIndex = com.google.android.gms.measurement.internal.x.u(cursor, "coverUrl");
            int titleIndex = com.google.android.gms.measurement.internal.x.u(cursor, "title");
            int stateIndex = com.google.android.gms.measurement.internal.x.u(cursor, "state");
            int progressIndex = com.google.android.gms.measurement.internal.x.u(cursor, "progress");
            int sessionFileSizeIndex = com.google.android.gms.measurement.internal.x.u(cursor, "sessionFileSize");
            int downloadDateIndex = com.google.android.gms.measurement.internal.x.u(cursor, "downloadDate");
            // Capacity matches the row count, so the list never regrows while filling; an empty
            // result returns an empty list, not null.
            ArrayList sessions = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Reset on every row, so a NULL date passes null to parseDate instead of the
                // previous row's text.
                String downloadDate = null;
                String sessionId = cursor.isNull(sessionIdIndex) ? null : cursor.getString(sessionIdIndex);
                // Any non-zero value is true: 0 gives false, while 1 or 2 give true; isSingle,
                // state and progress are read without a NULL check.
                boolean isSingle = cursor.getInt(isSingleIndex) != 0;
                String coverUrl = cursor.isNull(coverUrlIndex) ? null : cursor.getString(coverUrlIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                int stateId = cursor.getInt(stateIndex);
                // Null check on the converters before the static conversion.
                database.converters.getClass();
                SessionDownloadState state = ConverterHelper.sessionStateFromId(stateId);
                double progress = cursor.getDouble(progressIndex);
                // A NULL size becomes a null Long rather than 0.
                Long sessionFileSize = cursor.isNull(sessionFileSizeIndex) ? null : Long.valueOf(cursor.getLong(sessionFileSizeIndex));
                if (!cursor.isNull(downloadDateIndex)) {
                    downloadDate = cursor.getString(downloadDateIndex);
                }
                sessions.add(new DownloadResult(sessionId, isSingle, coverUrl, title, state, progress, sessionFileSize, database.converters.parseDate(downloadDate)));
            }
            return sessions;
        } finally {
            // The finally closes the cursor even if a read or conversion throws; the query is not
            // released here.
            cursor.close();
        }
    }
}
