/*
 * Reads at most one row from a prepared Room query and returns it as a single DownloadResult, or
 * null when the query matches nothing. The column reads and conversions follow the same per-row
 * steps as the list callables, but this class also releases the query inside its own finally
 * block.
 */
package app.database;

import android.database.Cursor;

import androidx.compose.material.x;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import app.api.ConverterHelper;

import life.ongo.android.app.downloads.DownloadResult;
import life.ongo.android.app.downloads.SessionDownloadState;

public final class FirstSessionCallable implements Callable {
    public final SessionDownloadDaoImpl database;
    public final RoomSQLiteQuery query;

    public FirstSessionCallable(SessionDownloadDaoImpl sessionDownloadDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = sessionDownloadDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        // One row at most is read, so a single null default is enough and no per-row reset is
        // needed.
        String downloadDate = null;
        Cursor cursor = x.C(this.database.__db, this.query, false);
        try {
            int sessionIdIndex = com.google.android.gms.measurement.internal.x.u(cursor, "sessionId");
            int isSingleIndex = com.google.android.gms.measurement.internal.x.u(cursor, "isSingle");
            int coverUrlIndex = com.google.android.gms.measurement.internal.x.u(cursor, "coverUrl");
            int titleIndex = com.google.android.gms.measurement.internal.x.u(cursor, "title");
            int stateIndex = com.google.android.gms.measurement.internal.x.u(cursor, "state");
            int progressIndex = com.google.android.gms.measurement.internal.x.u(cursor, "progress");
            int sessionFileSizeIndex = com.google.android.gms.measurement.internal.x.u(cursor, "sessionFileSize");
            int downloadDateIndex = com.google.android.gms.measurement.internal.x.u(cursor, "downloadDate");
            // Stays null when moveToFirst finds no row, which makes an empty result return null
            // rather than throw.
            DownloadResult downloadResult = null;
            // Only the first row is mapped; any further rows the query yields are ignored.
            if (cursor.moveToFirst()) {
                String sessionId = cursor.isNull(sessionIdIndex) ? null : cursor.getString(sessionIdIndex);
                // Non-zero means true, so a stored 1 gives true and 0 gives false.
                boolean isSingle = cursor.getInt(isSingleIndex) != 0;
                String coverUrl = cursor.isNull(coverUrlIndex) ? null : cursor.getString(coverUrlIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                int stateId = cursor.getInt(stateIndex);
                // Null check on the converters before the static conversion.
                this.database.converters.getClass();
                SessionDownloadState state = ConverterHelper.sessionStateFromId(stateId);
                double progress = cursor.getDouble(progressIndex);
                // A NULL size is kept as null, not turned into 0.
                Long sessionFileSize = cursor.isNull(sessionFileSizeIndex) ? null : Long.valueOf(cursor.getLong(sessionFileSizeIndex));
                if (!cursor.isNull(downloadDateIndex)) {
                    downloadDate = cursor.getString(downloadDateIndex);
                }
                downloadResult = new DownloadResult(sessionId, isSingle, coverUrl, title, state, progress, sessionFileSize, this.database.converters.parseDate(downloadDate));
            }
            return downloadResult;
        } finally {
            cursor.close();
            // Because the release sits in finally, the query is freed after this one call whether
            // reading succeeded or threw.
            this.query.release();
        }
    }
}
