/*
 * Builds a paged data source over the session download query for Room paging.
 */
package app.database;

import androidx.room.RoomSQLiteQuery;

import life.ongo.android.app.downloads.DownloadResult;

import androidx.paging.DataSource;

public final class SessionDownloadDataSourceFactory extends DataSource.Factory<Integer, DownloadResult> {
    public final SessionDownloadDaoImpl database;
    public final RoomSQLiteQuery query;

    public SessionDownloadDataSourceFactory(SessionDownloadDaoImpl sessionDownloadDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = sessionDownloadDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final DataSource<Integer, DownloadResult> create() {
        // Each create() returns a new source over the same stored query, observing the
        // sessiondownload table so changes there invalidate it.
        return new SessionDownloadPagingSource(this, this.database.__db, this.query, "sessiondownload");
    }
}
