/*
 * Maps five record kinds to SQLite rows and back through Room: completed sessions, activity logs,
 * data samples, session progress and compact session elements. Writes go through per-table INSERT
 * OR REPLACE adapters built once in the constructor, plus one delete adapter, each run from a
 * coroutine callable that CoroutinesRoom executes with its transaction flag set. Reads acquire a
 * pooled RoomSQLiteQuery, bind their arguments, walk the returned Cursor and copy each column into
 * a new entity, turning stored text back into dates and 0/1 integers back into nullable Booleans.
 * The two progress reads pass over their cursor twice so that attachElements can fill every
 * progress row's element list with one batched query. All members share the one database handle
 * and the one converters instance.
 */
package app.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.compose.material.x;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import app.api.ConverterHelper;
import app.models.OGDataSample;
import life.ongo.android.app.models.api.session.OGActivityLog;
import life.ongo.android.app.models.api.session.OGSessionComplete;
import life.ongo.android.app.models.local.session.OGCompactSessionElement;
import life.ongo.android.app.models.local.session.OGSessionProgress;
import life.ongo.android.app.models.local.session.OGSessionProgressWithElement;

/**
 * Data access for completed sessions, activity logs, data samples, session progress and compact
 * session elements. Every write method places one call between database.beginTransaction() and database.endTransaction() in a
 * finally block. database.setTransactionSuccessful() is reached only when that call returns without throwing.
 */
public final class SessionDaoImpl implements SessionDao {
	/**
	 * Passed to every adapter in the constructor and to CoroutinesRoom.execute in every method, so
	 * all reads and writes here run against this one database and its transaction state.
	 */
	public final RoomDatabase database;
	/**
	 * Typed Object, so the bind method casts each item to OGSessionComplete. Handing insert any
	 * other type throws ClassCastException from bind during insert, and the enclosing transaction
	 * then ends without being marked successful, so nothing is written.
	 */
	public final EntityInsertionAdapter<Object> sessionCompleteUpserter;
	public final EntityInsertionAdapter<Object> activityLogUpserter;
	/**
	 * Takes one sample or, as insertSessionSamples does, a whole list; the list form runs the same
	 * compiled statement once per element.
	 */
	public final EntityInsertionAdapter<Object> dataSampleUpserter;
	/**
	 * Used by updateSessionProgress, so a progress "update" is this upsert rather than an UPDATE
	 * statement.
	 */
	public final EntityInsertionAdapter<Object> sessionProgressUpserter;
	public final EntityInsertionAdapter<Object> compactElementUpserter;
	/**
	 * The only delete path here; it keys on objectId and ignores every other field of the record
	 * it is given.
	 */
	public final SessionProgressDeleter sessionProgressDeleter;
	/**
	 * One helper shared by every bind and every read: formatDate turns each date field into the
	 * text stored in its column, and parseDate turns that text back into a date when rows are
	 * read.
	 */
	public final ConverterHelper converters = new ConverterHelper(2);
	/**
	 * Each adapter pairs a SQL string from createQuery with a bind method that fills its
	 * placeholders; nothing is executed here, the statements run only when insert or handle is
	 * called from a write method.
	 */
	public SessionDaoImpl(RoomDatabase __db) {
		this.database = __db;
		this.sessionCompleteUpserter = new EntityInsertionAdapter<Object>(__db) {
			@Override
			public final String createQuery() {
				// INSERT OR REPLACE makes every insert an upsert: a row that collides with an
				// existing one on its primary key or a unique constraint replaces it instead of
				// failing. The 19 column names and 19 placeholders line up one to one with the
				// bind indexes 1 to 19 below, so adding a column means changing the list, the
				// placeholders and the binds together.
				return "INSERT OR REPLACE INTO `OGSessionComplete` (`userId`,`communityId`,`trackId`,`sessionId`,`resourceFileId`,`summaryJson`,`elapsedTime`,`trackTitle`,`sessionTitle`,`imageUrl`,`isGoSession`,`category`,`mood`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}
			@Override
			public final void bind(SupportSQLiteStatement statement, Object item) {
				// The cast is the only type check. Each getter result is then tested for null, so
				// a missing value is stored as SQL NULL instead of reaching bindString or
				// bindDouble.
				final OGSessionComplete entity = (OGSessionComplete) item;
				if (entity.getUserId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, entity.getUserId());
				}
				if (entity.getCommunityId() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.getCommunityId());
				}
				if (entity.getTrackId() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.getTrackId());
				}
				if (entity.getSessionId() == null) {
					statement.bindNull(4);
				} else {
					// sessionId is the fourth name in the column list, hence index 4; every index
					// in this method is the 1-based position of its column in that list.
					statement.bindString(4, entity.getSessionId());
				}
				if (entity.getResourceFileId() == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, entity.getResourceFileId());
				}
				if (entity.getSummaryJson() == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, entity.getSummaryJson());
				}
				// elapsedTime keeps a null branch and is bound as a double; a null becomes NULL,
				// and the two completed-session reads return it as a null Double rather than 0.
				if (entity.getElapsedTime() == null) {
					statement.bindNull(7);
				} else {
					statement.bindDouble(7, entity.getElapsedTime());
				}
				if (entity.getTrackTitle() == null) {
					statement.bindNull(8);
				} else {
					statement.bindString(8, entity.getTrackTitle());
				}
				if (entity.getSessionTitle() == null) {
					statement.bindNull(9);
				} else {
					statement.bindString(9, entity.getSessionTitle());
				}
				if (entity.getImageUrl() == null) {
					statement.bindNull(10);
				} else {
					statement.bindString(10, entity.getImageUrl());
				}
				// isGoSession is a nullable Boolean stored as an integer in three states: true
				// becomes 1, false becomes 0 and null stays NULL, so a read can tell an unset flag
				// from false. deleted and hidden below use the same mapping.
				final Integer _tmp;
				if (entity.isGoSession() == null) {
					_tmp = null;
				} else {
					_tmp = ((entity.isGoSession()) ? 1 : 0);
				}
				if (_tmp == null) {
					statement.bindNull(11);
				} else {
					statement.bindLong(11, _tmp);
				}
				if (entity.getCategory() == null) {
					statement.bindNull(12);
				} else {
					statement.bindString(12, entity.getCategory());
				}
				if (entity.getMood() == null) {
					statement.bindNull(13);
				} else {
					statement.bindString(13, entity.getMood());
				}
				if (entity.getObjectId() == null) {
					statement.bindNull(14);
				} else {
					statement.bindString(14, entity.getObjectId());
				}
				// A null result from formatDate is bound as NULL; the stored text is what
				// parseDate receives back in the read methods, so both directions must agree on
				// the format.
				final String _tmp_1 = SessionDaoImpl.this.converters.formatDate(entity.getCreatedAt());
				if (_tmp_1 == null) {
					statement.bindNull(15);
				} else {
					statement.bindString(15, _tmp_1);
				}
				final String _tmp_2 = SessionDaoImpl.this.converters.formatDate(entity.getUpdatedAt());
				if (_tmp_2 == null) {
					statement.bindNull(16);
				} else {
					statement.bindString(16, _tmp_2);
				}
				// syncTime goes through the same formatDate step as createdAt and updatedAt and
				// lands at index 17.
				final String _tmp_3 = SessionDaoImpl.this.converters.formatDate(entity.getSyncTime());
				if (_tmp_3 == null) {
					statement.bindNull(17);
				} else {
					statement.bindString(17, _tmp_3);
				}
				final Integer _tmp_4;
				if (entity.getDeleted() == null) {
					_tmp_4 = null;
				} else {
					_tmp_4 = ((entity.getDeleted()) ? 1 : 0);
				}
				if (_tmp_4 == null) {
					statement.bindNull(18);
				} else {
					statement.bindLong(18, _tmp_4);
				}
				final Integer _tmp_5;
				if (entity.getHidden() == null) {
					_tmp_5 = null;
				} else {
					_tmp_5 = ((entity.getHidden()) ? 1 : 0);
				}
				if (_tmp_5 == null) {
					statement.bindNull(19);
				} else {
					statement.bindLong(19, _tmp_5);
				}
			}
		};
		this.activityLogUpserter = new EntityInsertionAdapter<Object>(__db) {
			@Override
			public final String createQuery() {
				// Same upsert pattern over 17 columns bound at indexes 1 to 17. Every identifier
				// is backquoted, which is what lets group, an SQL keyword, serve as a column name
				// here.
				return "INSERT OR REPLACE INTO `OGActivityLog` (`owner`,`activityId`,`elementId`,`sessionId`,`trackId`,`date`,`value`,`units`,`time`,`type`,`group`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}
			@Override
			public final void bind(SupportSQLiteStatement statement, Object item) {
				// Same null-to-NULL binding as the completed-session adapter, with dates passed
				// through formatDate.
				final OGActivityLog entity = (OGActivityLog) item;
				if (entity.getOwner() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, entity.getOwner());
				}
				if (entity.getActivityId() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.getActivityId());
				}
				if (entity.getElementId() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.getElementId());
				}
				if (entity.getSessionId() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.getSessionId());
				}
				if (entity.getTrackId() == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, entity.getTrackId());
				}
				// date is stored as formatted text at index 6, like the timestamps further down.
				final String _tmp = SessionDaoImpl.this.converters.formatDate(entity.getDate());
				if (_tmp == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, _tmp);
				}
				// value and time are bound with bindDouble and no null branch, unlike the nullable
				// columns around them; the activityHistory read likewise takes them with getDouble
				// and no isNull test.
				statement.bindDouble(7, entity.getValue());
				if (entity.getUnits() == null) {
					statement.bindNull(8);
				} else {
					statement.bindString(8, entity.getUnits());
				}
				statement.bindDouble(9, entity.getTime());
				if (entity.getType() == null) {
					statement.bindNull(10);
				} else {
					statement.bindString(10, entity.getType());
				}
				if (entity.getGroup() == null) {
					statement.bindNull(11);
				} else {
					statement.bindString(11, entity.getGroup());
				}
				if (entity.getObjectId() == null) {
					statement.bindNull(12);
				} else {
					statement.bindString(12, entity.getObjectId());
				}
				final String _tmp_1 = SessionDaoImpl.this.converters.formatDate(entity.getCreatedAt());
				if (_tmp_1 == null) {
					statement.bindNull(13);
				} else {
					statement.bindString(13, _tmp_1);
				}
				final String _tmp_2 = SessionDaoImpl.this.converters.formatDate(entity.getUpdatedAt());
				if (_tmp_2 == null) {
					statement.bindNull(14);
				} else {
					statement.bindString(14, _tmp_2);
				}
				final String _tmp_3 = SessionDaoImpl.this.converters.formatDate(entity.getSyncTime());
				if (_tmp_3 == null) {
					statement.bindNull(15);
				} else {
					statement.bindString(15, _tmp_3);
				}
				// deleted and hidden use the three-way mapping: true is 1, false is 0 and null is
				// NULL.
				final Integer _tmp_4;
				if (entity.getDeleted() == null) {
					_tmp_4 = null;
				} else {
					_tmp_4 = ((entity.getDeleted()) ? 1 : 0);
				}
				if (_tmp_4 == null) {
					statement.bindNull(16);
				} else {
					statement.bindLong(16, _tmp_4);
				}
				final Integer _tmp_5;
				if (entity.getHidden() == null) {
					_tmp_5 = null;
				} else {
					_tmp_5 = ((entity.getHidden()) ? 1 : 0);
				}
				if (_tmp_5 == null) {
					statement.bindNull(17);
				} else {
					statement.bindLong(17, _tmp_5);
				}
			}
		};
		this.dataSampleUpserter = new EntityInsertionAdapter<Object>(__db) {
			@Override
			public final String createQuery() {
				// Upsert of 19 columns for one sample; startDate and endDate, like the timestamps,
				// are stored as formatDate text.
				return "INSERT OR REPLACE INTO `OGDataSample` (`owner`,`source`,`sourceId`,`sourceName`,`type`,`startDate`,`endDate`,`value`,`content`,`originalData`,`timezone`,`mood`,`tags`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}
			@Override
			public final void bind(SupportSQLiteStatement statement, Object item) {
				final OGDataSample entity = (OGDataSample) item;
				if (entity.getOwner() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, entity.getOwner());
				}
				if (entity.getSource() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.getSource());
				}
				if (entity.getSourceId() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.getSourceId());
				}
				if (entity.getSourceName() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.getSourceName());
				}
				if (entity.getType() == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, entity.getType());
				}
				// startDate and endDate are formatted separately, so one can be NULL while the
				// other holds text.
				final String _tmp = SessionDaoImpl.this.converters.formatDate(entity.getStartDate());
				if (_tmp == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, _tmp);
				}
				final String _tmp_1 = SessionDaoImpl.this.converters.formatDate(entity.getEndDate());
				if (_tmp_1 == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, _tmp_1);
				}
				// value is bound with no null branch, the same as the activity log's value and
				// time.
				statement.bindDouble(8, entity.getValue());
				if (entity.getContent() == null) {
					statement.bindNull(9);
				} else {
					statement.bindString(9, entity.getContent());
				}
				if (entity.getOriginalData() == null) {
					statement.bindNull(10);
				} else {
					statement.bindString(10, entity.getOriginalData());
				}
				if (entity.getTimezone() == null) {
					statement.bindNull(11);
				} else {
					statement.bindString(11, entity.getTimezone());
				}
				if (entity.getMood() == null) {
					statement.bindNull(12);
				} else {
					statement.bindString(12, entity.getMood());
				}
				// tags goes through the static ConverterHelper.joinStrings instead of the
				// converters instance, and its single string result is stored in one column; a
				// null result is stored as NULL.
				final String _tmp_2 = ConverterHelper.joinStrings(entity.getTags());
				if (_tmp_2 == null) {
					statement.bindNull(13);
				} else {
					statement.bindString(13, _tmp_2);
				}
				if (entity.getObjectId() == null) {
					statement.bindNull(14);
				} else {
					statement.bindString(14, entity.getObjectId());
				}
				final String _tmp_3 = SessionDaoImpl.this.converters.formatDate(entity.getCreatedAt());
				if (_tmp_3 == null) {
					statement.bindNull(15);
				} else {
					statement.bindString(15, _tmp_3);
				}
				final String _tmp_4 = SessionDaoImpl.this.converters.formatDate(entity.getUpdatedAt());
				if (_tmp_4 == null) {
					statement.bindNull(16);
				} else {
					statement.bindString(16, _tmp_4);
				}
				final String _tmp_5 = SessionDaoImpl.this.converters.formatDate(entity.getSyncTime());
				if (_tmp_5 == null) {
					statement.bindNull(17);
				} else {
					statement.bindString(17, _tmp_5);
				}
				final Integer _tmp_6;
				if (entity.getDeleted() == null) {
					_tmp_6 = null;
				} else {
					_tmp_6 = ((entity.getDeleted()) ? 1 : 0);
				}
				if (_tmp_6 == null) {
					statement.bindNull(18);
				} else {
					statement.bindLong(18, _tmp_6);
				}
				final Integer _tmp_7;
				if (entity.getHidden() == null) {
					_tmp_7 = null;
				} else {
					_tmp_7 = ((entity.getHidden()) ? 1 : 0);
				}
				if (_tmp_7 == null) {
					statement.bindNull(19);
				} else {
					statement.bindLong(19, _tmp_7);
				}
			}
		};
		this.sessionProgressUpserter = new EntityInsertionAdapter<Object>(__db) {
			@Override
			public final String createQuery() {
				// Upsert over 9 columns. Because this is INSERT OR REPLACE, updateSessionProgress
				// on a record with no stored row creates that row instead of changing nothing.
				return "INSERT OR REPLACE INTO `OGSessionProgress` (`user`,`sessionId`,`pageIndex`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?)";
			}
			@Override
			public final void bind(SupportSQLiteStatement statement, Object item) {
				final OGSessionProgress entity = (OGSessionProgress) item;
				if (entity.getUser() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, entity.getUser());
				}
				if (entity.getSessionId() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.getSessionId());
				}
				// pageIndex is a nullable Integer widened to long for bindLong; null is stored as
				// NULL and the progress reads return it as a null Integer.
				if (entity.getPageIndex() == null) {
					statement.bindNull(3);
				} else {
					statement.bindLong(3, entity.getPageIndex());
				}
				// objectId is the value the delete adapter matches and the key attachElements uses
				// to find this record's elements.
				if (entity.getObjectId() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.getObjectId());
				}
				final String _tmp = SessionDaoImpl.this.converters.formatDate(entity.getCreatedAt());
				if (_tmp == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, _tmp);
				}
				final String _tmp_1 = SessionDaoImpl.this.converters.formatDate(entity.getUpdatedAt());
				if (_tmp_1 == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, _tmp_1);
				}
				final String _tmp_2 = SessionDaoImpl.this.converters.formatDate(entity.getSyncTime());
				if (_tmp_2 == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, _tmp_2);
				}
				final Integer _tmp_3;
				if (entity.getDeleted() == null) {
					_tmp_3 = null;
				} else {
					_tmp_3 = ((entity.getDeleted()) ? 1 : 0);
				}
				if (_tmp_3 == null) {
					statement.bindNull(8);
				} else {
					statement.bindLong(8, _tmp_3);
				}
				final Integer _tmp_4;
				if (entity.getHidden() == null) {
					_tmp_4 = null;
				} else {
					_tmp_4 = ((entity.getHidden()) ? 1 : 0);
				}
				if (_tmp_4 == null) {
					statement.bindNull(9);
				} else {
					statement.bindLong(9, _tmp_4);
				}
			}
		};
		this.compactElementUpserter = new EntityInsertionAdapter<Object>(__db) {
			@Override
			public final String createQuery() {
				// Upsert over 11 columns. sessionProgressId is the column attachElements matches
				// against a progress record's objectId, which is how an element is tied to its
				// progress.
				return "INSERT OR REPLACE INTO `OGCompactSessionElement` (`sessionProgressId`,`type`,`elementId`,`setId`,`data`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
			}
			@Override
			public final void bind(SupportSQLiteStatement statement, Object item) {
				final OGCompactSessionElement entity = (OGCompactSessionElement) item;
				// A null sessionProgressId is stored as NULL; such an element cannot be matched by
				// the IN list in attachElements, since IN never matches NULL.
				if (entity.getSessionProgressId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, entity.getSessionProgressId());
				}
				if (entity.getType() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, entity.getType());
				}
				if (entity.getElementId() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.getElementId());
				}
				if (entity.getSetId() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.getSetId());
				}
				// data is stored as a single string column exactly as given; nothing here parses
				// it.
				if (entity.getData() == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, entity.getData());
				}
				if (entity.getObjectId() == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, entity.getObjectId());
				}
				final String _tmp = SessionDaoImpl.this.converters.formatDate(entity.getCreatedAt());
				if (_tmp == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, _tmp);
				}
				final String _tmp_1 = SessionDaoImpl.this.converters.formatDate(entity.getUpdatedAt());
				if (_tmp_1 == null) {
					statement.bindNull(8);
				} else {
					statement.bindString(8, _tmp_1);
				}
				final String _tmp_2 = SessionDaoImpl.this.converters.formatDate(entity.getSyncTime());
				if (_tmp_2 == null) {
					statement.bindNull(9);
				} else {
					statement.bindString(9, _tmp_2);
				}
				final Integer _tmp_3;
				if (entity.getDeleted() == null) {
					_tmp_3 = null;
				} else {
					_tmp_3 = ((entity.getDeleted()) ? 1 : 0);
				}
				if (_tmp_3 == null) {
					statement.bindNull(10);
				} else {
					statement.bindLong(10, _tmp_3);
				}
				final Integer _tmp_4;
				if (entity.getHidden() == null) {
					_tmp_4 = null;
				} else {
					_tmp_4 = ((entity.getHidden()) ? 1 : 0);
				}
				if (_tmp_4 == null) {
					statement.bindNull(11);
				} else {
					statement.bindLong(11, _tmp_4);
				}
			}
		};
		// Built last, like the insert adapters, only stores the database; its statement runs when
		// handle is called.
		this.sessionProgressDeleter = new SessionProgressDeleter(__db);
	}

	/**
	 * Upserts one completed session. database.endTransaction() runs on every path, including when the upsert
	 * throws.
	 */
	@Override
	public Object insertSessionComplete(final OGSessionComplete sessionComplete,
			final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
		// The true flag makes CoroutinesRoom treat this callable as transactional work; the
		// explicit beginTransaction and endTransaction inside still bracket the single upsert.
		return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
			@Override
			public kotlin.Unit call() throws Exception {
				database.beginTransaction();
				try {
					// If this throws, setTransactionSuccessful is skipped and endTransaction rolls
					// the transaction back, so a half-bound row is never committed.
					sessionCompleteUpserter.insert(sessionComplete);
					database.setTransactionSuccessful();
					return kotlin.Unit.INSTANCE;
				} finally {
					database.endTransaction();
				}
			}
		}, $completion);
	}

	/**
	 * The whole list is upserted inside one transaction: if any sample fails to bind or insert,
	 * none of the list is kept. An empty list begins and ends a transaction that writes nothing.
	 */
	@Override
	public Object insertSessionSamples(final List<OGDataSample> dataSamples,
			final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
		return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
			@Override
			public kotlin.Unit call() throws Exception {
				database.beginTransaction();
				try {
					// insert over the list runs the compiled statement once per sample in list
					// order, so two samples that collide on a key leave the later one stored.
					dataSampleUpserter.insert(dataSamples);
					database.setTransactionSuccessful();
					return kotlin.Unit.INSTANCE;
				} finally {
					database.endTransaction();
				}
			}
		}, $completion);
	}

	/**
	 * Same all-or-nothing list upsert as insertSessionSamples; a failure on any log rolls back
	 * every log in the call.
	 */
	@Override
	public Object insertActivityLogs(final List<OGActivityLog> activityLogs,
			final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
		return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
			@Override
			public kotlin.Unit call() throws Exception {
				database.beginTransaction();
				try {
					// Logs in the list that collide on a key overwrite each other in list order,
					// the last one written being the one stored.
					activityLogUpserter.insert(activityLogs);
					database.setTransactionSuccessful();
					return kotlin.Unit.INSTANCE;
				} finally {
					database.endTransaction();
				}
			}
		}, $completion);
	}

	/**
	 * Deletes by objectId alone; every other field of sessionProgress is ignored. A null objectId
	 * binds NULL, and objectId = NULL is never true in SQL, so the call then deletes nothing and
	 * still completes normally.
	 */
	@Override
	public Object deleteSessionProgress(final OGSessionProgress sessionProgress,
			final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
		return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
			@Override
			public kotlin.Unit call() throws Exception {
				database.beginTransaction();
				try {
					// handle returns the number of rows deleted; that count is not used here, so
					// the suspend call returns Unit whether zero or one row matched.
					sessionProgressDeleter.handle(sessionProgress);
					database.setTransactionSuccessful();
					return kotlin.Unit.INSTANCE;
				} finally {
					database.endTransaction();
				}
			}
		}, $completion);
	}

	/**
	 * Uses the INSERT OR REPLACE adapter, not an UPDATE, so a progress record with no stored row
	 * is inserted, and a colliding one is replaced whole: every column takes the new value, nulls
	 * included.
	 */
	@Override
	public Object updateSessionProgress(final OGSessionProgress sessionProgress,
			final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
		return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
			@Override
			public kotlin.Unit call() throws Exception {
				database.beginTransaction();
				try {
					sessionProgressUpserter.insert(sessionProgress);
					database.setTransactionSuccessful();
					return kotlin.Unit.INSTANCE;
				} finally {
					database.endTransaction();
				}
			}
		}, $completion);
	}

	/**
	 * The element's sessionProgressId is what later attaches it to a progress record in
	 * attachElements; an element whose sessionProgressId matches no progress objectId is stored
	 * but never returned by either progress read.
	 */
	@Override
	public Object insertCompactElement(final OGCompactSessionElement element,
			final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
		return CoroutinesRoom.execute(database, true, new Callable<kotlin.Unit>() {
			@Override
			public kotlin.Unit call() throws Exception {
				database.beginTransaction();
				try {
					compactElementUpserter.insert(element);
					database.setTransactionSuccessful();
					return kotlin.Unit.INSTANCE;
				} finally {
					database.endTransaction();
				}
			}
		}, $completion);
	}

	@Override
	public Object activityHistory(final String activityId,
			final kotlin.coroutines.Continuation<? super List<OGActivityLog>> $completion) {
		// IS rather than = makes a null activityId match rows whose activityId is NULL, where =
		// would match nothing. There is no ORDER BY, so the list comes back in whatever order
		// SQLite yields the rows.
		final String _sql = "SELECT * FROM ogactivitylog WHERE activityId IS ?";
		// acquire hands out a pooled query sized for one argument; it is given back by release in
		// the finally block inside the callable.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		if (activityId == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, activityId);
		}
		// CoroutinesRoom cancels this signal when the calling coroutine is cancelled; the false
		// flag marks the work as a plain read, not a transaction.
		final CancellationSignal _cancellationSignal = new CancellationSignal();
		return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<OGActivityLog>>() {
			@Override
			public List<OGActivityLog> call() throws Exception {
				final Cursor _cursor = x.C(database, _statement, false);
				try {
					// Each int from these lookups is the index later passed to isNull and the
					// getters for its field, one lookup per column of the entity.
					final int _cursorIndexOfOwner = com.google.android.gms.measurement.internal.x.u(_cursor, "owner");
					final int _cursorIndexOfActivityId = com.google.android.gms.measurement.internal.x.u(_cursor, "activityId");
					final int _cursorIndexOfElementId = com.google.android.gms.measurement.internal.x.u(_cursor, "elementId");
					final int _cursorIndexOfSessionId = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionId");
					final int _cursorIndexOfTrackId = com.google.android.gms.measurement.internal.x.u(_cursor, "trackId");
					final int _cursorIndexOfDate = com.google.android.gms.measurement.internal.x.u(_cursor, "date");
					final int _cursorIndexOfValue = com.google.android.gms.measurement.internal.x.u(_cursor, "value");
					final int _cursorIndexOfUnits = com.google.android.gms.measurement.internal.x.u(_cursor, "units");
					final int _cursorIndexOfTime = com.google.android.gms.measurement.internal.x.u(_cursor, "time");
					final int _cursorIndexOfType = com.google.android.gms.measurement.internal.x.u(_cursor, "type");
					final int _cursorIndexOfGroup = com.google.android.gms.measurement.internal.x.u(_cursor, "group");
					final int _cursorIndexOfObjectId = com.google.android.gms.measurement.internal.x.u(_cursor, "objectId");
					final int _cursorIndexOfCreatedAt = com.google.android.gms.measurement.internal.x.u(_cursor, "createdAt");
					final int _cursorIndexOfUpdatedAt = com.google.android.gms.measurement.internal.x.u(_cursor, "updatedAt");
					final int _cursorIndexOfSyncTime = com.google.android.gms.measurement.internal.x.u(_cursor, "syncTime");
					final int _cursorIndexOfDeleted = com.google.android.gms.measurement.internal.x.u(_cursor, "deleted");
					final int _cursorIndexOfHidden = com.google.android.gms.measurement.internal.x.u(_cursor, "hidden");
					// getCount only sizes the list; rows are added in cursor order, and a query
					// matching nothing yields an empty list, never null.
					final List<OGActivityLog> _result = new ArrayList<OGActivityLog>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final OGActivityLog _item;
						_item = new OGActivityLog();
						final String _tmp;
						// Each nullable column is tested with isNull first so an SQL NULL becomes
						// a Java null in the entity.
						if (_cursor.isNull(_cursorIndexOfOwner)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getString(_cursorIndexOfOwner);
						}
						_item.setOwner(_tmp);
						final String _tmp_1;
						if (_cursor.isNull(_cursorIndexOfActivityId)) {
							_tmp_1 = null;
						} else {
							_tmp_1 = _cursor.getString(_cursorIndexOfActivityId);
						}
						_item.setActivityId(_tmp_1);
						final String _tmp_2;
						if (_cursor.isNull(_cursorIndexOfElementId)) {
							_tmp_2 = null;
						} else {
							_tmp_2 = _cursor.getString(_cursorIndexOfElementId);
						}
						_item.setElementId(_tmp_2);
						final String _tmp_3;
						if (_cursor.isNull(_cursorIndexOfSessionId)) {
							_tmp_3 = null;
						} else {
							_tmp_3 = _cursor.getString(_cursorIndexOfSessionId);
						}
						_item.setSessionId(_tmp_3);
						final String _tmp_4;
						if (_cursor.isNull(_cursorIndexOfTrackId)) {
							_tmp_4 = null;
						} else {
							_tmp_4 = _cursor.getString(_cursorIndexOfTrackId);
						}
						_item.setTrackId(_tmp_4);
						final String _tmp_5;
						if (_cursor.isNull(_cursorIndexOfDate)) {
							_tmp_5 = null;
						} else {
							_tmp_5 = _cursor.getString(_cursorIndexOfDate);
						}
						// date was stored as formatDate text; parseDate turns it back, receiving
						// null when the column is NULL.
						_item.setDate(converters.parseDate(_tmp_5));
						final double _tmp_6;
						// value and time are read with getDouble and no isNull test, mirroring how
						// they were bound.
						_tmp_6 = _cursor.getDouble(_cursorIndexOfValue);
						_item.setValue(_tmp_6);
						final String _tmp_7;
						if (_cursor.isNull(_cursorIndexOfUnits)) {
							_tmp_7 = null;
						} else {
							_tmp_7 = _cursor.getString(_cursorIndexOfUnits);
						}
						_item.setUnits(_tmp_7);
						final double _tmp_8;
						_tmp_8 = _cursor.getDouble(_cursorIndexOfTime);
						_item.setTime(_tmp_8);
						final String _tmp_9;
						if (_cursor.isNull(_cursorIndexOfType)) {
							_tmp_9 = null;
						} else {
							_tmp_9 = _cursor.getString(_cursorIndexOfType);
						}
						_item.setType(_tmp_9);
						final String _tmp_10;
						if (_cursor.isNull(_cursorIndexOfGroup)) {
							_tmp_10 = null;
						} else {
							_tmp_10 = _cursor.getString(_cursorIndexOfGroup);
						}
						_item.setGroup(_tmp_10);
						final String _tmp_11;
						if (_cursor.isNull(_cursorIndexOfObjectId)) {
							_tmp_11 = null;
						} else {
							_tmp_11 = _cursor.getString(_cursorIndexOfObjectId);
						}
						_item.setObjectId(_tmp_11);
						final String _tmp_12;
						if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
							_tmp_12 = null;
						} else {
							_tmp_12 = _cursor.getString(_cursorIndexOfCreatedAt);
						}
						_item.setCreatedAt(converters.parseDate(_tmp_12));
						final String _tmp_13;
						if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
							_tmp_13 = null;
						} else {
							_tmp_13 = _cursor.getString(_cursorIndexOfUpdatedAt);
						}
						_item.setUpdatedAt(converters.parseDate(_tmp_13));
						final String _tmp_14;
						if (_cursor.isNull(_cursorIndexOfSyncTime)) {
							_tmp_14 = null;
						} else {
							_tmp_14 = _cursor.getString(_cursorIndexOfSyncTime);
						}
						_item.setSyncTime(converters.parseDate(_tmp_14));
						// Stored flags come back in two steps: NULL stays null, otherwise any
						// nonzero integer is true. A column holding 1 or 2 reads as true, 0 as
						// false.
						final Integer _tmp_15;
						if (_cursor.isNull(_cursorIndexOfDeleted)) {
							_tmp_15 = null;
						} else {
							_tmp_15 = _cursor.getInt(_cursorIndexOfDeleted);
						}
						final Boolean _tmp_16;
						if (_tmp_15 == null) {
							_tmp_16 = null;
						} else {
							_tmp_16 = _tmp_15 != 0;
						}
						_item.setDeleted(_tmp_16);
						final Integer _tmp_17;
						if (_cursor.isNull(_cursorIndexOfHidden)) {
							_tmp_17 = null;
						} else {
							_tmp_17 = _cursor.getInt(_cursorIndexOfHidden);
						}
						final Boolean _tmp_18;
						if (_tmp_17 == null) {
							_tmp_18 = null;
						} else {
							_tmp_18 = _tmp_17 != 0;
						}
						_item.setHidden(_tmp_18);
						_result.add(_item);
					}
					return _result;
				} finally {
					// The cursor is closed and _statement.release() runs on every exit, including when a
					// setter or parseDate throws.
					_cursor.close();
					_statement.release();
				}
			}
		}, $completion);
	}

	@Override
	public Object getProgressForElement(final String user, final String sessionId,
			final kotlin.coroutines.Continuation<? super List<OGSessionProgressWithElement>> $completion) {
		// Both filters use =, so a null user or sessionId matches no row and the method returns an
		// empty list.
		final String _sql = "SELECT * FROM ogsessionprogress WHERE ogsessionprogress.user = ? AND ogsessionprogress.sessionId = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		if (user == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, user);
		}
		if (sessionId == null) {
			_statement.bindNull(2);
		} else {
			_statement.bindString(2, sessionId);
		}
		final CancellationSignal _cancellationSignal = new CancellationSignal();
		return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<OGSessionProgressWithElement>>() {
			@Override
			public List<OGSessionProgressWithElement> call() throws Exception {
				final Cursor _cursor = x.C(database, _statement, true);
				try {
					final int _cursorIndexOfUser = com.google.android.gms.measurement.internal.x.u(_cursor, "user");
					final int _cursorIndexOfSessionId = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionId");
					final int _cursorIndexOfPageIndex = com.google.android.gms.measurement.internal.x.u(_cursor, "pageIndex");
					final int _cursorIndexOfObjectId = com.google.android.gms.measurement.internal.x.u(_cursor, "objectId");
					final int _cursorIndexOfCreatedAt = com.google.android.gms.measurement.internal.x.u(_cursor, "createdAt");
					final int _cursorIndexOfUpdatedAt = com.google.android.gms.measurement.internal.x.u(_cursor, "updatedAt");
					final int _cursorIndexOfSyncTime = com.google.android.gms.measurement.internal.x.u(_cursor, "syncTime");
					final int _cursorIndexOfDeleted = com.google.android.gms.measurement.internal.x.u(_cursor, "deleted");
					final int _cursorIndexOfHidden = com.google.android.gms.measurement.internal.x.u(_cursor, "hidden");
					// Maps each distinct progress objectId to an element list. The first pass only
					// collects keys, attachElements then fills the lists, and the second pass
					// wraps each progress row with its list.
					final ArrayMap<String, ArrayList<OGCompactSessionElement>> _collectionBounceDrill = new ArrayMap<String, ArrayList<OGCompactSessionElement>>();
					while (_cursor.moveToNext()) {
						final String _tmpKey = _cursor.getString(_cursorIndexOfObjectId);
						// A key already present keeps its existing list, so two progress rows with
						// the same objectId share one list instance and both wrappers end up
						// holding the same elements.
						if (_collectionBounceDrill.getOrDefault(_tmpKey, null) == null) {
							_collectionBounceDrill.put(_tmpKey, new ArrayList<OGCompactSessionElement>());
						}
					}
					// Rewinds to before the first row; without it the second moveToNext loop would
					// start past the end and the result would be empty.
					_cursor.moveToPosition(-1);
					// Runs a second query while this cursor is still open; it adds to the lists
					// already stored in the map, so nothing has to be copied back.
					attachElements(_collectionBounceDrill);
					// getCount sizes the list once more; each progress row yields exactly one
					// wrapper, in cursor order.
					final List<OGSessionProgressWithElement> _result = new ArrayList<OGSessionProgressWithElement>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final OGSessionProgress _item;
						_item = new OGSessionProgress();
						final String _tmp;
						if (_cursor.isNull(_cursorIndexOfUser)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getString(_cursorIndexOfUser);
						}
						_item.setUser(_tmp);
						final String _tmp_1;
						if (_cursor.isNull(_cursorIndexOfSessionId)) {
							_tmp_1 = null;
						} else {
							_tmp_1 = _cursor.getString(_cursorIndexOfSessionId);
						}
						_item.setSessionId(_tmp_1);
						final Integer _tmp_2;
						if (_cursor.isNull(_cursorIndexOfPageIndex)) {
							_tmp_2 = null;
						} else {
							_tmp_2 = _cursor.getInt(_cursorIndexOfPageIndex);
						}
						_item.setPageIndex(_tmp_2);
						final String _tmp_3;
						if (_cursor.isNull(_cursorIndexOfObjectId)) {
							_tmp_3 = null;
						} else {
							_tmp_3 = _cursor.getString(_cursorIndexOfObjectId);
						}
						_item.setObjectId(_tmp_3);
						final String _tmp_4;
						if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
							_tmp_4 = null;
						} else {
							_tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
						}
						// Timestamps are parsed back from their stored text; a NULL column gives
						// parseDate a null.
						_item.setCreatedAt(converters.parseDate(_tmp_4));
						final String _tmp_5;
						if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
							_tmp_5 = null;
						} else {
							_tmp_5 = _cursor.getString(_cursorIndexOfUpdatedAt);
						}
						_item.setUpdatedAt(converters.parseDate(_tmp_5));
						final String _tmp_6;
						if (_cursor.isNull(_cursorIndexOfSyncTime)) {
							_tmp_6 = null;
						} else {
							_tmp_6 = _cursor.getString(_cursorIndexOfSyncTime);
						}
						_item.setSyncTime(converters.parseDate(_tmp_6));
						final Integer _tmp_7;
						if (_cursor.isNull(_cursorIndexOfDeleted)) {
							_tmp_7 = null;
						} else {
							_tmp_7 = _cursor.getInt(_cursorIndexOfDeleted);
						}
						final Boolean _tmp_8;
						if (_tmp_7 == null) {
							_tmp_8 = null;
						} else {
							_tmp_8 = _tmp_7 != 0;
						}
						// Same three-way flag mapping: NULL gives null, 0 gives false, anything
						// else true.
						_item.setDeleted(_tmp_8);
						final Integer _tmp_9;
						if (_cursor.isNull(_cursorIndexOfHidden)) {
							_tmp_9 = null;
						} else {
							_tmp_9 = _cursor.getInt(_cursorIndexOfHidden);
						}
						final Boolean _tmp_10;
						if (_tmp_9 == null) {
							_tmp_10 = null;
						} else {
							_tmp_10 = _tmp_9 != 0;
						}
						_item.setHidden(_tmp_10);
						// The empty-list fallback covers a key with no entry; every objectId read
						// in the first pass already has one, so the wrapper normally receives the
						// shared list that attachElements filled.
						final OGSessionProgressWithElement _tmpRelation = new OGSessionProgressWithElement(_item,
								_collectionBounceDrill.getOrDefault(_cursor.getString(_cursorIndexOfObjectId), null) != null ? _collectionBounceDrill.getOrDefault(_cursor.getString(_cursorIndexOfObjectId), null) : new ArrayList<OGCompactSessionElement>());
						_result.add(_tmpRelation);
					}
					return _result;
				} finally {
					_cursor.close();
					_statement.release();
				}
			}
		}, $completion);
	}

	@Override
	public Object getCompletedSessions(final String trackId,
			final kotlin.coroutines.Continuation<? super List<OGSessionComplete>> $completion) {
		// IS lets a null trackId match completed sessions whose trackId is NULL. Without ORDER BY
		// the result order is whatever SQLite yields.
		final String _sql = "SELECT * FROM ogsessioncomplete WHERE trackId IS ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		if (trackId == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, trackId);
		}
		final CancellationSignal _cancellationSignal = new CancellationSignal();
		return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<OGSessionComplete>>() {
			@Override
			public List<OGSessionComplete> call() throws Exception {
				final Cursor _cursor = x.C(database, _statement, false);
				try {
					final int _cursorIndexOfUserId = com.google.android.gms.measurement.internal.x.u(_cursor, "userId");
					final int _cursorIndexOfCommunityId = com.google.android.gms.measurement.internal.x.u(_cursor, "communityId");
					final int _cursorIndexOfTrackId = com.google.android.gms.measurement.internal.x.u(_cursor, "trackId");
					final int _cursorIndexOfSessionId = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionId");
					final int _cursorIndexOfResourceFileId = com.google.android.gms.measurement.internal.x.u(_cursor, "resourceFileId");
					final int _cursorIndexOfSummaryJson = com.google.android.gms.measurement.internal.x.u(_cursor, "summaryJson");
					final int _cursorIndexOfElapsedTime = com.google.android.gms.measurement.internal.x.u(_cursor, "elapsedTime");
					final int _cursorIndexOfTrackTitle = com.google.android.gms.measurement.internal.x.u(_cursor, "trackTitle");
					final int _cursorIndexOfSessionTitle = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionTitle");
					final int _cursorIndexOfImageUrl = com.google.android.gms.measurement.internal.x.u(_cursor, "imageUrl");
					// The stored column is isGoSession while the entity's setter is setGoSession;
					// the lookup uses the column name.
					final int _cursorIndexOfGoSession = com.google.android.gms.measurement.internal.x.u(_cursor, "isGoSession");
					final int _cursorIndexOfCategory = com.google.android.gms.measurement.internal.x.u(_cursor, "category");
					final int _cursorIndexOfMood = com.google.android.gms.measurement.internal.x.u(_cursor, "mood");
					final int _cursorIndexOfObjectId = com.google.android.gms.measurement.internal.x.u(_cursor, "objectId");
					final int _cursorIndexOfCreatedAt = com.google.android.gms.measurement.internal.x.u(_cursor, "createdAt");
					final int _cursorIndexOfUpdatedAt = com.google.android.gms.measurement.internal.x.u(_cursor, "updatedAt");
					final int _cursorIndexOfSyncTime = com.google.android.gms.measurement.internal.x.u(_cursor, "syncTime");
					final int _cursorIndexOfDeleted = com.google.android.gms.measurement.internal.x.u(_cursor, "deleted");
					final int _cursorIndexOfHidden = com.google.android.gms.measurement.internal.x.u(_cursor, "hidden");
					final List<OGSessionComplete> _result = new ArrayList<OGSessionComplete>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final OGSessionComplete _item;
						_item = new OGSessionComplete();
						final String _tmp;
						if (_cursor.isNull(_cursorIndexOfUserId)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getString(_cursorIndexOfUserId);
						}
						_item.setUserId(_tmp);
						final String _tmp_1;
						if (_cursor.isNull(_cursorIndexOfCommunityId)) {
							_tmp_1 = null;
						} else {
							_tmp_1 = _cursor.getString(_cursorIndexOfCommunityId);
						}
						_item.setCommunityId(_tmp_1);
						final String _tmp_2;
						if (_cursor.isNull(_cursorIndexOfTrackId)) {
							_tmp_2 = null;
						} else {
							_tmp_2 = _cursor.getString(_cursorIndexOfTrackId);
						}
						_item.setTrackId(_tmp_2);
						final String _tmp_3;
						if (_cursor.isNull(_cursorIndexOfSessionId)) {
							_tmp_3 = null;
						} else {
							_tmp_3 = _cursor.getString(_cursorIndexOfSessionId);
						}
						_item.setSessionId(_tmp_3);
						final String _tmp_4;
						if (_cursor.isNull(_cursorIndexOfResourceFileId)) {
							_tmp_4 = null;
						} else {
							_tmp_4 = _cursor.getString(_cursorIndexOfResourceFileId);
						}
						_item.setResourceFileId(_tmp_4);
						final String _tmp_5;
						if (_cursor.isNull(_cursorIndexOfSummaryJson)) {
							_tmp_5 = null;
						} else {
							_tmp_5 = _cursor.getString(_cursorIndexOfSummaryJson);
						}
						_item.setSummaryJson(_tmp_5);
						// elapsedTime keeps its null: a NULL column becomes a null Double, not 0.
						final Double _tmp_6;
						if (_cursor.isNull(_cursorIndexOfElapsedTime)) {
							_tmp_6 = null;
						} else {
							_tmp_6 = _cursor.getDouble(_cursorIndexOfElapsedTime);
						}
						_item.setElapsedTime(_tmp_6);
						final String _tmp_7;
						if (_cursor.isNull(_cursorIndexOfTrackTitle)) {
							_tmp_7 = null;
						} else {
							_tmp_7 = _cursor.getString(_cursorIndexOfTrackTitle);
						}
						_item.setTrackTitle(_tmp_7);
						final String _tmp_8;
						if (_cursor.isNull(_cursorIndexOfSessionTitle)) {
							_tmp_8 = null;
						} else {
							_tmp_8 = _cursor.getString(_cursorIndexOfSessionTitle);
						}
						_item.setSessionTitle(_tmp_8);
						final String _tmp_9;
						if (_cursor.isNull(_cursorIndexOfImageUrl)) {
							_tmp_9 = null;
						} else {
							_tmp_9 = _cursor.getString(_cursorIndexOfImageUrl);
						}
						_item.setImageUrl(_tmp_9);
						final Integer _tmp_10;
						if (_cursor.isNull(_cursorIndexOfGoSession)) {
							_tmp_10 = null;
						} else {
							_tmp_10 = _cursor.getInt(_cursorIndexOfGoSession);
						}
						final Boolean _tmp_11;
						if (_tmp_10 == null) {
							_tmp_11 = null;
						} else {
							_tmp_11 = _tmp_10 != 0;
						}
						// isGoSession round-trips through the three-way mapping: NULL gives null,
						// 0 gives false, any other integer true.
						_item.setGoSession(_tmp_11);
						final String _tmp_12;
						if (_cursor.isNull(_cursorIndexOfCategory)) {
							_tmp_12 = null;
						} else {
							_tmp_12 = _cursor.getString(_cursorIndexOfCategory);
						}
						_item.setCategory(_tmp_12);
						final String _tmp_13;
						if (_cursor.isNull(_cursorIndexOfMood)) {
							_tmp_13 = null;
						} else {
							_tmp_13 = _cursor.getString(_cursorIndexOfMood);
						}
						_item.setMood(_tmp_13);
						final String _tmp_14;
						if (_cursor.isNull(_cursorIndexOfObjectId)) {
							_tmp_14 = null;
						} else {
							_tmp_14 = _cursor.getString(_cursorIndexOfObjectId);
						}
						_item.setObjectId(_tmp_14);
						final String _tmp_15;
						if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
							_tmp_15 = null;
						} else {
							_tmp_15 = _cursor.getString(_cursorIndexOfCreatedAt);
						}
						// The three timestamps go back through parseDate, each receiving null when
						// its column is NULL.
						_item.setCreatedAt(converters.parseDate(_tmp_15));
						final String _tmp_16;
						if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
							_tmp_16 = null;
						} else {
							_tmp_16 = _cursor.getString(_cursorIndexOfUpdatedAt);
						}
						_item.setUpdatedAt(converters.parseDate(_tmp_16));
						final String _tmp_17;
						if (_cursor.isNull(_cursorIndexOfSyncTime)) {
							_tmp_17 = null;
						} else {
							_tmp_17 = _cursor.getString(_cursorIndexOfSyncTime);
						}
						_item.setSyncTime(converters.parseDate(_tmp_17));
						final Integer _tmp_18;
						if (_cursor.isNull(_cursorIndexOfDeleted)) {
							_tmp_18 = null;
						} else {
							_tmp_18 = _cursor.getInt(_cursorIndexOfDeleted);
						}
						final Boolean _tmp_19;
						if (_tmp_18 == null) {
							_tmp_19 = null;
						} else {
							_tmp_19 = _tmp_18 != 0;
						}
						_item.setDeleted(_tmp_19);
						final Integer _tmp_20;
						if (_cursor.isNull(_cursorIndexOfHidden)) {
							_tmp_20 = null;
						} else {
							_tmp_20 = _cursor.getInt(_cursorIndexOfHidden);
						}
						final Boolean _tmp_21;
						if (_tmp_20 == null) {
							_tmp_21 = null;
						} else {
							_tmp_21 = _tmp_20 != 0;
						}
						_item.setHidden(_tmp_21);
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
					_statement.release();
				}
			}
		}, $completion);
	}

	@Override
	public Object getAllSessions(
			final kotlin.coroutines.Continuation<? super List<OGSessionComplete>> $completion) {
		// No filter and no ORDER BY: every completed-session row is returned, in whatever order
		// SQLite yields, so the list grows with the table.
		final String _sql = "SELECT * FROM ogsessioncomplete";
		// Zero bind arguments, but the pooled query is still taken from the pool and handed back
		// by release in the finally block.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		final CancellationSignal _cancellationSignal = new CancellationSignal();
		return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<OGSessionComplete>>() {
			@Override
			public List<OGSessionComplete> call() throws Exception {
				final Cursor _cursor = x.C(database, _statement, false);
				try {
					final int _cursorIndexOfUserId = com.google.android.gms.measurement.internal.x.u(_cursor, "userId");
					final int _cursorIndexOfCommunityId = com.google.android.gms.measurement.internal.x.u(_cursor, "communityId");
					final int _cursorIndexOfTrackId = com.google.android.gms.measurement.internal.x.u(_cursor, "trackId");
					final int _cursorIndexOfSessionId = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionId");
					final int _cursorIndexOfResourceFileId = com.google.android.gms.measurement.internal.x.u(_cursor, "resourceFileId");
					final int _cursorIndexOfSummaryJson = com.google.android.gms.measurement.internal.x.u(_cursor, "summaryJson");
					final int _cursorIndexOfElapsedTime = com.google.android.gms.measurement.internal.x.u(_cursor, "elapsedTime");
					final int _cursorIndexOfTrackTitle = com.google.android.gms.measurement.internal.x.u(_cursor, "trackTitle");
					final int _cursorIndexOfSessionTitle = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionTitle");
					final int _cursorIndexOfImageUrl = com.google.android.gms.measurement.internal.x.u(_cursor, "imageUrl");
					final int _cursorIndexOfGoSession = com.google.android.gms.measurement.internal.x.u(_cursor, "isGoSession");
					final int _cursorIndexOfCategory = com.google.android.gms.measurement.internal.x.u(_cursor, "category");
					final int _cursorIndexOfMood = com.google.android.gms.measurement.internal.x.u(_cursor, "mood");
					final int _cursorIndexOfObjectId = com.google.android.gms.measurement.internal.x.u(_cursor, "objectId");
					final int _cursorIndexOfCreatedAt = com.google.android.gms.measurement.internal.x.u(_cursor, "createdAt");
					final int _cursorIndexOfUpdatedAt = com.google.android.gms.measurement.internal.x.u(_cursor, "updatedAt");
					final int _cursorIndexOfSyncTime = com.google.android.gms.measurement.internal.x.u(_cursor, "syncTime");
					final int _cursorIndexOfDeleted = com.google.android.gms.measurement.internal.x.u(_cursor, "deleted");
					final int _cursorIndexOfHidden = com.google.android.gms.measurement.internal.x.u(_cursor, "hidden");
					// Rows map to entities exactly as in getCompletedSessions; an empty table
					// yields an empty list.
					final List<OGSessionComplete> _result = new ArrayList<OGSessionComplete>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final OGSessionComplete _item;
						_item = new OGSessionComplete();
						final String _tmp;
						if (_cursor.isNull(_cursorIndexOfUserId)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getString(_cursorIndexOfUserId);
						}
						_item.setUserId(_tmp);
						final String _tmp_1;
						if (_cursor.isNull(_cursorIndexOfCommunityId)) {
							_tmp_1 = null;
						} else {
							_tmp_1 = _cursor.getString(_cursorIndexOfCommunityId);
						}
						_item.setCommunityId(_tmp_1);
						final String _tmp_2;
						if (_cursor.isNull(_cursorIndexOfTrackId)) {
							_tmp_2 = null;
						} else {
							_tmp_2 = _cursor.getString(_cursorIndexOfTrackId);
						}
						_item.setTrackId(_tmp_2);
						final String _tmp_3;
						if (_cursor.isNull(_cursorIndexOfSessionId)) {
							_tmp_3 = null;
						} else {
							_tmp_3 = _cursor.getString(_cursorIndexOfSessionId);
						}
						_item.setSessionId(_tmp_3);
						final String _tmp_4;
						if (_cursor.isNull(_cursorIndexOfResourceFileId)) {
							_tmp_4 = null;
						} else {
							_tmp_4 = _cursor.getString(_cursorIndexOfResourceFileId);
						}
						_item.setResourceFileId(_tmp_4);
						final String _tmp_5;
						if (_cursor.isNull(_cursorIndexOfSummaryJson)) {
							_tmp_5 = null;
						} else {
							_tmp_5 = _cursor.getString(_cursorIndexOfSummaryJson);
						}
						_item.setSummaryJson(_tmp_5);
						final Double _tmp_6;
						if (_cursor.isNull(_cursorIndexOfElapsedTime)) {
							_tmp_6 = null;
						} else {
							_tmp_6 = _cursor.getDouble(_cursorIndexOfElapsedTime);
						}
						_item.setElapsedTime(_tmp_6);
						final String _tmp_7;
						if (_cursor.isNull(_cursorIndexOfTrackTitle)) {
							_tmp_7 = null;
						} else {
							_tmp_7 = _cursor.getString(_cursorIndexOfTrackTitle);
						}
						_item.setTrackTitle(_tmp_7);
						final String _tmp_8;
						if (_cursor.isNull(_cursorIndexOfSessionTitle)) {
							_tmp_8 = null;
						} else {
							_tmp_8 = _cursor.getString(_cursorIndexOfSessionTitle);
						}
						_item.setSessionTitle(_tmp_8);
						final String _tmp_9;
						if (_cursor.isNull(_cursorIndexOfImageUrl)) {
							_tmp_9 = null;
						} else {
							_tmp_9 = _cursor.getString(_cursorIndexOfImageUrl);
						}
						_item.setImageUrl(_tmp_9);
						final Integer _tmp_10;
						if (_cursor.isNull(_cursorIndexOfGoSession)) {
							_tmp_10 = null;
						} else {
							_tmp_10 = _cursor.getInt(_cursorIndexOfGoSession);
						}
						final Boolean _tmp_11;
						if (_tmp_10 == null) {
							_tmp_11 = null;
						} else {
							_tmp_11 = _tmp_10 != 0;
						}
						_item.setGoSession(_tmp_11);
						final String _tmp_12;
						if (_cursor.isNull(_cursorIndexOfCategory)) {
							_tmp_12 = null;
						} else {
							_tmp_12 = _cursor.getString(_cursorIndexOfCategory);
						}
						_item.setCategory(_tmp_12);
						final String _tmp_13;
						if (_cursor.isNull(_cursorIndexOfMood)) {
							_tmp_13 = null;
						} else {
							_tmp_13 = _cursor.getString(_cursorIndexOfMood);
						}
						_item.setMood(_tmp_13);
						final String _tmp_14;
						if (_cursor.isNull(_cursorIndexOfObjectId)) {
							_tmp_14 = null;
						} else {
							_tmp_14 = _cursor.getString(_cursorIndexOfObjectId);
						}
						_item.setObjectId(_tmp_14);
						final String _tmp_15;
						if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
							_tmp_15 = null;
						} else {
							_tmp_15 = _cursor.getString(_cursorIndexOfCreatedAt);
						}
						_item.setCreatedAt(converters.parseDate(_tmp_15));
						final String _tmp_16;
						if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
							_tmp_16 = null;
						} else {
							_tmp_16 = _cursor.getString(_cursorIndexOfUpdatedAt);
						}
						_item.setUpdatedAt(converters.parseDate(_tmp_16));
						final String _tmp_17;
						if (_cursor.isNull(_cursorIndexOfSyncTime)) {
							_tmp_17 = null;
						} else {
							_tmp_17 = _cursor.getString(_cursorIndexOfSyncTime);
						}
						_item.setSyncTime(converters.parseDate(_tmp_17));
						final Integer _tmp_18;
						if (_cursor.isNull(_cursorIndexOfDeleted)) {
							_tmp_18 = null;
						} else {
							_tmp_18 = _cursor.getInt(_cursorIndexOfDeleted);
						}
						final Boolean _tmp_19;
						if (_tmp_18 == null) {
							_tmp_19 = null;
						} else {
							_tmp_19 = _tmp_18 != 0;
						}
						_item.setDeleted(_tmp_19);
						final Integer _tmp_20;
						if (_cursor.isNull(_cursorIndexOfHidden)) {
							_tmp_20 = null;
						} else {
							_tmp_20 = _cursor.getInt(_cursorIndexOfHidden);
						}
						final Boolean _tmp_21;
						if (_tmp_20 == null) {
							_tmp_21 = null;
						} else {
							_tmp_21 = _tmp_20 != 0;
						}
						_item.setHidden(_tmp_21);
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
					_statement.release();
				}
			}
		}, $completion);
	}

	@Override
	public Object getProgressForSession(final String objectId,
			final kotlin.coroutines.Continuation<? super List<OGSessionProgressWithElement>> $completion) {
		// Matches on objectId with =, so a null objectId returns an empty list. The result is a
		// list: if several stored rows share the objectId each is returned, and all of them hold
		// the same element list.
		final String _sql = "SELECT * FROM ogsessionprogress WHERE ogsessionprogress.objectId = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		if (objectId == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, objectId);
		}
		final CancellationSignal _cancellationSignal = new CancellationSignal();
		return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<OGSessionProgressWithElement>>() {
			@Override
			public List<OGSessionProgressWithElement> call() throws Exception {
				final Cursor _cursor = x.C(database, _statement, true);
				try {
					final int _cursorIndexOfUser = com.google.android.gms.measurement.internal.x.u(_cursor, "user");
					final int _cursorIndexOfSessionId = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionId");
					final int _cursorIndexOfPageIndex = com.google.android.gms.measurement.internal.x.u(_cursor, "pageIndex");
					final int _cursorIndexOfObjectId = com.google.android.gms.measurement.internal.x.u(_cursor, "objectId");
					final int _cursorIndexOfCreatedAt = com.google.android.gms.measurement.internal.x.u(_cursor, "createdAt");
					final int _cursorIndexOfUpdatedAt = com.google.android.gms.measurement.internal.x.u(_cursor, "updatedAt");
					final int _cursorIndexOfSyncTime = com.google.android.gms.measurement.internal.x.u(_cursor, "syncTime");
					final int _cursorIndexOfDeleted = com.google.android.gms.measurement.internal.x.u(_cursor, "deleted");
					final int _cursorIndexOfHidden = com.google.android.gms.measurement.internal.x.u(_cursor, "hidden");
					// Same two-pass scheme as getProgressForElement: keys first, then elements,
					// then one wrapper per row.
					final ArrayMap<String, ArrayList<OGCompactSessionElement>> _collectionBounceDrill = new ArrayMap<String, ArrayList<OGCompactSessionElement>>();
					while (_cursor.moveToNext()) {
						final String _tmpKey = _cursor.getString(_cursorIndexOfObjectId);
						if (_collectionBounceDrill.getOrDefault(_tmpKey, null) == null) {
							_collectionBounceDrill.put(_tmpKey, new ArrayList<OGCompactSessionElement>());
						}
					}
					// Rewinds before the second pass; otherwise that loop would find no rows left.
					_cursor.moveToPosition(-1);
					// Fills the map's lists in place with every element whose sessionProgressId
					// equals one of the keys.
					attachElements(_collectionBounceDrill);
					final List<OGSessionProgressWithElement> _result = new ArrayList<OGSessionProgressWithElement>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final OGSessionProgress _item;
						_item = new OGSessionProgress();
						final String _tmp;
						if (_cursor.isNull(_cursorIndexOfUser)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getString(_cursorIndexOfUser);
						}
						_item.setUser(_tmp);
						final String _tmp_1;
						if (_cursor.isNull(_cursorIndexOfSessionId)) {
							_tmp_1 = null;
						} else {
							_tmp_1 = _cursor.getString(_cursorIndexOfSessionId);
						}
						_item.setSessionId(_tmp_1);
						final Integer _tmp_2;
						if (_cursor.isNull(_cursorIndexOfPageIndex)) {
							_tmp_2 = null;
						} else {
							_tmp_2 = _cursor.getInt(_cursorIndexOfPageIndex);
						}
						_item.setPageIndex(_tmp_2);
						final String _tmp_3;
						if (_cursor.isNull(_cursorIndexOfObjectId)) {
							_tmp_3 = null;
						} else {
							_tmp_3 = _cursor.getString(_cursorIndexOfObjectId);
						}
						_item.setObjectId(_tmp_3);
						final String _tmp_4;
						if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
							_tmp_4 = null;
						} else {
							_tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
						}
						_item.setCreatedAt(converters.parseDate(_tmp_4));
						final String _tmp_5;
						if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
							_tmp_5 = null;
						} else {
							_tmp_5 = _cursor.getString(_cursorIndexOfUpdatedAt);
						}
						_item.setUpdatedAt(converters.parseDate(_tmp_5));
						final String _tmp_6;
						if (_cursor.isNull(_cursorIndexOfSyncTime)) {
							_tmp_6 = null;
						} else {
							_tmp_6 = _cursor.getString(_cursorIndexOfSyncTime);
						}
						_item.setSyncTime(converters.parseDate(_tmp_6));
						final Integer _tmp_7;
						if (_cursor.isNull(_cursorIndexOfDeleted)) {
							_tmp_7 = null;
						} else {
							_tmp_7 = _cursor.getInt(_cursorIndexOfDeleted);
						}
						final Boolean _tmp_8;
						if (_tmp_7 == null) {
							_tmp_8 = null;
						} else {
							_tmp_8 = _tmp_7 != 0;
						}
						_item.setDeleted(_tmp_8);
						final Integer _tmp_9;
						if (_cursor.isNull(_cursorIndexOfHidden)) {
							_tmp_9 = null;
						} else {
							_tmp_9 = _cursor.getInt(_cursorIndexOfHidden);
						}
						final Boolean _tmp_10;
						if (_tmp_9 == null) {
							_tmp_10 = null;
						} else {
							_tmp_10 = _tmp_9 != 0;
						}
						_item.setHidden(_tmp_10);
						// Each wrapper takes the list stored for its objectId, or a new empty one
						// if that key has no entry.
						final OGSessionProgressWithElement _tmpRelation = new OGSessionProgressWithElement(_item,
								_collectionBounceDrill.getOrDefault(_cursor.getString(_cursorIndexOfObjectId), null) != null ? _collectionBounceDrill.getOrDefault(_cursor.getString(_cursorIndexOfObjectId), null) : new ArrayList<OGCompactSessionElement>());
						_result.add(_tmpRelation);
					}
					return _result;
				} finally {
					_cursor.close();
					_statement.release();
				}
			}
		}, $completion);
	}

	/**
	 * Fills, in place, the element lists already stored in _map: each key is a progress objectId,
	 * and every OGCompactSessionElement whose sessionProgressId equals that key is appended to its
	 * list. It returns nothing; callers read the lists they put in the map. Lists are only added
	 * to, never cleared, so running it twice on one map would add each element twice.
	 */
	public final void attachElements(final ArrayMap<String, ArrayList<OGCompactSessionElement>> _map) {
		final java.util.Set<String> _iterator = _map.keySet();
		// No keys means no query, and every list stays as it was.
		if (_iterator.isEmpty()) {
			return;
		}
		// Query in batches of at most 999 keys.
		if (_map.size() > 999) {
			// Each sub-map holds the same list objects as _map, so elements a recursive call adds
			// to a sub-map's lists also appear in the caller's map.
			ArrayMap<String, ArrayList<OGCompactSessionElement>> _tmpInnerMap = new ArrayMap<String, ArrayList<OGCompactSessionElement>>(999);
			int _tmpIndex = 0;
			int _mapIndex = 0;
			final int _limit = _map.size();
			while (_mapIndex < _limit) {
				_tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
				_mapIndex++;
				_tmpIndex++;
				// A batch is flushed at exactly 999 entries. With _map.size() at 2500, the loop flushes
				// after entries 999 and 1998, and the remaining 502 go in the call after the loop.
				if (_tmpIndex == 999) {
					attachElements(_tmpInnerMap);
					_tmpInnerMap = new ArrayMap<String, ArrayList<OGCompactSessionElement>>(999);
					_tmpIndex = 0;
				}
			}
			// Sends the last, partial batch. When the size is an exact multiple of 999, say 1998,
			// the counter is already 0 after the second flush and nothing is left to send.
			if (_tmpIndex > 0) {
				attachElements(_tmpInnerMap);
			}
			// Return here so the single query below never runs with more than 999 keys.
			return;
		}
		final StringBuilder _stringBuilder = new StringBuilder("SELECT `sessionProgressId`,`type`,`elementId`,`setId`,`data`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden` FROM `OGCompactSessionElement` WHERE `sessionProgressId` IN (");
		final int _inputSize = _map.size();
		// One ? per key with commas between; for 3 keys the SQL ends with IN (?,?,?).
		for (int _i = 0; _i < _inputSize; _i++) {
			_stringBuilder.append("?");
			if (_i < _inputSize - 1) {
				_stringBuilder.append(",");
			}
		}
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		// One argument per key; the leading 0 counts no other arguments, so the pooled query is
		// sized exactly to the placeholders.
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
		// Bind indexes start at 1. Keys are bound in key-set order; for IN only the count matters,
		// each placeholder receiving one key.
		int _argIndex = 1;
		final Iterator _keyIterator = _iterator.iterator();
		while (_keyIterator.hasNext()) {
			final String _item = (String) _keyIterator.next();
			if (_item == null) {
				_stmt.bindNull(_argIndex);
			} else {
				_stmt.bindString(_argIndex, _item);
			}
			_argIndex++;
		}
		// The cursor is closed in the finally block below on every path, including the early
		// return.
		final Cursor _cursor = x.C(database, _stmt, false);
		try {
			final int _itemKeyIndex = com.google.android.gms.measurement.internal.x.t(_cursor, "sessionProgressId");
			// If the lookup for sessionProgressId yields -1 the method returns without adding
			// anything, leaving every list as it was.
			if (_itemKeyIndex == -1) {
				return;
			}
			// Fixed indexes follow the explicit column order in the SELECT built above, 0 for
			// sessionProgressId through 10 for hidden; reordering that column list requires
			// renumbering these.
			final int _cursorIndexOfSessionProgressId = 0;
			final int _cursorIndexOfType = 1;
			final int _cursorIndexOfElementId = 2;
			final int _cursorIndexOfSetId = 3;
			final int _cursorIndexOfData = 4;
			final int _cursorIndexOfObjectId = 5;
			final int _cursorIndexOfCreatedAt = 6;
			final int _cursorIndexOfUpdatedAt = 7;
			final int _cursorIndexOfSyncTime = 8;
			final int _cursorIndexOfDeleted = 9;
			final int _cursorIndexOfHidden = 10;
			while (_cursor.moveToNext()) {
				final String _tmpKey = _cursor.getString(_itemKeyIndex);
				// Rows whose key has no list in _map are skipped; a key matching several rows
				// collects all of them in cursor order, which the query does not fix.
				final ArrayList<OGCompactSessionElement> _tmpRelation = _map.getOrDefault(_tmpKey, null);
				if (_tmpRelation != null) {
					final OGCompactSessionElement _item_1;
					_item_1 = new OGCompactSessionElement();
					final String _tmp;
					if (_cursor.isNull(_cursorIndexOfSessionProgressId)) {
						_tmp = null;
					} else {
						_tmp = _cursor.getString(_cursorIndexOfSessionProgressId);
					}
					_item_1.setSessionProgressId(_tmp);
					final String _tmp_1;
					if (_cursor.isNull(_cursorIndexOfType)) {
						_tmp_1 = null;
					} else {
						_tmp_1 = _cursor.getString(_cursorIndexOfType);
					}
					_item_1.setType(_tmp_1);
					final String _tmp_2;
					if (_cursor.isNull(_cursorIndexOfElementId)) {
						_tmp_2 = null;
					} else {
						_tmp_2 = _cursor.getString(_cursorIndexOfElementId);
					}
					_item_1.setElementId(_tmp_2);
					final String _tmp_3;
					if (_cursor.isNull(_cursorIndexOfSetId)) {
						_tmp_3 = null;
					} else {
						_tmp_3 = _cursor.getString(_cursorIndexOfSetId);
					}
					_item_1.setSetId(_tmp_3);
					final String _tmp_4;
					if (_cursor.isNull(_cursorIndexOfData)) {
						_tmp_4 = null;
					} else {
						_tmp_4 = _cursor.getString(_cursorIndexOfData);
					}
					_item_1.setData(_tmp_4);
					final String _tmp_5;
					if (_cursor.isNull(_cursorIndexOfObjectId)) {
						_tmp_5 = null;
					} else {
						_tmp_5 = _cursor.getString(_cursorIndexOfObjectId);
					}
					_item_1.setObjectId(_tmp_5);
					final String _tmp_6;
					if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
						_tmp_6 = null;
					} else {
						_tmp_6 = _cursor.getString(_cursorIndexOfCreatedAt);
					}
					// Timestamps are parsed back from their stored text; a NULL column hands
					// parseDate a null.
					_item_1.setCreatedAt(converters.parseDate(_tmp_6));
					final String _tmp_7;
					if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
						_tmp_7 = null;
					} else {
						_tmp_7 = _cursor.getString(_cursorIndexOfUpdatedAt);
					}
					_item_1.setUpdatedAt(converters.parseDate(_tmp_7));
					final String _tmp_8;
					if (_cursor.isNull(_cursorIndexOfSyncTime)) {
						_tmp_8 = null;
					} else {
						_tmp_8 = _cursor.getString(_cursorIndexOfSyncTime);
					}
					_item_1.setSyncTime(converters.parseDate(_tmp_8));
					final Integer _tmp_9;
					if (_cursor.isNull(_cursorIndexOfDeleted)) {
						_tmp_9 = null;
					} else {
						_tmp_9 = _cursor.getInt(_cursorIndexOfDeleted);
					}
					// Flags use the three-way mapping: NULL gives null, 0 false, any other integer
					// true.
					final Boolean _tmp_10;
					if (_tmp_9 == null) {
						_tmp_10 = null;
					} else {
						_tmp_10 = _tmp_9 != 0;
					}
					_item_1.setDeleted(_tmp_10);
					final Integer _tmp_11;
					if (_cursor.isNull(_cursorIndexOfHidden)) {
						_tmp_11 = null;
					} else {
						_tmp_11 = _cursor.getInt(_cursorIndexOfHidden);
					}
					final Boolean _tmp_12;
					if (_tmp_11 == null) {
						_tmp_12 = null;
					} else {
						_tmp_12 = _tmp_11 != 0;
					}
					_item_1.setHidden(_tmp_12);
					// Appends to the list shared with the caller's map, which is how the elements
					// reach getProgressForElement and getProgressForSession.
					_tmpRelation.add(_item_1);
				}
			}
		} finally {
			_cursor.close();
		}
	}
}
