/*
 * Supplies the row-to-DownloadResult mapping for Room's limit/offset paging, which runs the query
 * one page at a time and hands each page's cursor to convertRows. The converters are reached
 * through the factory's DAO, so all pages from one factory share them.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.google.android.gms.measurement.internal.x;

import java.util.ArrayList;

import app.api.ConverterHelper;

import life.ongo.android.app.downloads.DownloadResult;
import life.ongo.android.app.downloads.SessionDownloadState;

import androidx.room.paging.LimitOffsetDataSource;

public final class SessionDownloadPagingSource extends LimitOffsetDataSource<DownloadResult> {
    public final SessionDownloadDataSourceFactory factory;

    public SessionDownloadPagingSource(SessionDownloadDataSourceFactory sessionDownloadDataSourceFactory, RoomDatabase roomDatabase, RoomSQLiteQuery roomSQLiteQuery, String... tables) {
        // The table names passed in are the ones the base class watches; a change to them
        // invalidates this source.
        super(roomDatabase, roomSQLiteQuery, false, tables);
        this.factory = sessionDownloadDataSourceFactory;
    }

    @Override
    public final ArrayList convertRows(Cursor cursor) {
        int sessionIdIndex = x.u(cursor, "sessionId");
        int isSingleIndex = x.u(cursor, "isSingle");
        int coverUrlIndex = x.u(cursor, "coverUrl");
        int titleIndex = x.u(cursor, "title");
        int stateIndex = x.u(cursor, "state");
        int progressIndex = x.u(cursor, "progress");
        int sessionFileSizeIndex = x.u(cursor, "sessionFileSize");
        int downloadDateIndex = x.u(cursor, "downloadDate");
        // Sized to the page's row count; an empty page gives an empty list.
        ArrayList sessions = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            // Reset on each row so a NULL date is passed to parseDate as null instead of the prior
            // row's value.
            String downloadDate = null;
            String sessionId = cursor.isNull(sessionIdIndex) ? null : cursor.getString(sessionIdIndex);
            // Any non-zero stored value counts as true, so 0 is false and 1 is true.
            boolean isSingle = cursor.getInt(isSingleIndex) != 0;
            String coverUrl = cursor.isNull(coverUrlIndex) ? null : cursor.getString(coverUrlIndex);
            String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
            int stateId = cursor.getInt(stateIndex);
            // Null check on the converters before the static conversion.
            this.factory.database.converters.getClass();
            SessionDownloadState state = ConverterHelper.sessionStateFromId(stateId);
            double progress = cursor.getDouble(progressIndex);
            // A NULL size remains a null Long rather than 0.
            Long sessionFileSize = cursor.isNull(sessionFileSizeIndex) ? null : Long.valueOf(cursor.getLong(sessionFileSizeIndex));
            if (!cursor.isNull(downloadDateIndex)) {
                downloadDate = cursor.getString(downloadDateIndex);
            }
            sessions.add(new DownloadResult(sessionId, isSingle, coverUrl, title, state, progress, sessionFileSize, this.factory.database.converters.parseDate(downloadDate)));
        }
        return sessions;
    }
}
