package app.database;

import androidx.room.RoomSQLiteQuery;

import life.ongo.android.app.downloads.DownloadResult;

import paging.PageSource;

public final class SessionDownloadDataSourceFactory extends PageSource.Factory<Integer, DownloadResult> {
    public final SessionDownloadDaoImpl database;
    public final RoomSQLiteQuery query;

    public SessionDownloadDataSourceFactory(SessionDownloadDaoImpl sessionDownloadDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = sessionDownloadDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final PageSource create() {
        return new SessionDownloadPagingSource(this, this.database.database, this.query, "sessiondownload");
    }
}
