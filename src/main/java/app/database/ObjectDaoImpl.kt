/*
 * Stores model objects (users, track enrollments, track variable instances, session and track
 * completions, run workouts, activity logs and sync records) in a Room database and reads them
 * back. Each written type has an insertion adapter, whose SQL text and bind method map object
 * fields to positional parameters, and a delete adapter. The suspend save and delete methods each
 * run one adapter call inside an explicit transaction through CoroutinesRoom.execute. The get
 * methods acquire a pooled RoomSQLiteQuery, bind the id, copy cursor columns into a fresh object,
 * then close the cursor and release the query in a finally block. All these paths share the
 * database in __db and the date converter in __converters; booleans are turned into integers
 * inline, and coordinates and string lists go through static ConverterHelper calls.
 */
package app.database

import android.database.Cursor
import android.os.CancellationSignal

import androidx.compose.material.x
import androidx.room.RoomDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter

import java.util.concurrent.Callable

import app.api.ConverterHelper

import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGCoordinate
import life.ongo.android.app.models.api.session.OGLocationDataPoint
import life.ongo.android.app.models.api.session.OGRunWorkoutData
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.session.OGTrackComplete
import life.ongo.android.app.models.api.session.OGTrackEnrollment
import life.ongo.android.app.models.api.session.OGTrackVariableInstance
import life.ongo.android.app.models.api.sync.OGSyncRecord

import org.threeten.bp.ZonedDateTime

import androidx.sqlite.db.SupportSQLiteStatement

class ObjectDaoImpl(
  @JvmField val __db: RoomDatabase
) : SessionSyncStore {
  @JvmField val __converters: ConverterHelper = ConverterHelper(2)

  /**
   * The type is declared here, but the sync record insertion adapter is assigned only in the init
   * block further down. Kotlin allows a val to be assigned exactly once there. Because it is the
   * only insertion adapter built in init, it is created after all the delete adapters, while the
   * other seven insertion adapters are created in declaration order above them.
   */
  val __insertAdapterOfOGSyncRecord: EntityInsertionAdapter<Any>

  /**
   * Writes OGUser rows. INSERT OR REPLACE uses SQLite's REPLACE conflict resolution: when a new
   * row collides with an existing row on a primary key or unique constraint, the old row is
   * deleted and the new one is inserted. As a result, saveUser acts as an upsert instead of
   * failing on a duplicate.
   */
  val __insertAdapterOfOGUser: EntityInsertionAdapter<Any> = object : EntityInsertionAdapter<Any>(__db) {
    // The statement has 28 column names and 28 placeholders. The position of a column in this list
    // is the 1-based index that bind must use for its value. Adding, removing or reordering a
    // column therefore means editing this string and every affected index in bind together;
    // otherwise values land in the wrong columns.
    override fun createQuery(): String = "INSERT OR REPLACE INTO `OGUser` (`email`,`firstName`,`lastName`,`location`,`gender`,`role`,`dateOfBirth`,`emailVerified`,`bioWeight`,`bioHeight`,`avatarUrl`,`avatarOptimizedUrl`,`avatarThumbnailUrl`,`isPrivate`,`prefNotificationCommunityLike`,`prefNotificationCommunityResponse`,`prefNotificationCommunityMutualResponse`,`prefShareGoal`,`prefShareCommunityStats`,`prefShareCommunityActivity`,`prefShareSessionActivity`,`prefShareWorkoutActivity`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Room hands the item in as Any, and the cast narrows it to OGUser. Passing any other type
    // throws ClassCastException before anything is bound. SupportSQLiteStatement parameter indexes
    // start at 1, matching the first column name in the query.
    override fun bind(statement: SupportSQLiteStatement, item: Any) {
      val entity: OGUser = item as OGUser
      // Each nullable text field follows the same pattern. A null value binds SQL NULL at its
      // index, and any other value binds as a string. For example, a user with no lastName stores
      // NULL in column 3 while the rest of the row is still written.
      if (entity.email == null) statement.bindNull(1) else statement.bindString(1, entity.email)
      if (entity.firstName == null) statement.bindNull(2) else statement.bindString(2, entity.firstName)
      if (entity.lastName == null) statement.bindNull(3) else statement.bindString(3, entity.lastName)
      if (entity.location == null) statement.bindNull(4) else statement.bindString(4, entity.location)
      if (entity.gender == null) statement.bindNull(5) else statement.bindString(5, entity.gender)
      if (entity.role == null) statement.bindNull(6) else statement.bindString(6, entity.role)
      // Dates are stored as text produced by the shared converter. Whatever formatDate returns for
      // dateOfBirth, a null result binds NULL at index 7 and a string result is stored as given.
      val _tmp: String? = __converters.formatDate(entity.dateOfBirth)
      if (_tmp == null) statement.bindNull(7) else statement.bindString(7, _tmp)
      // Nullable booleans become integers: true binds 1, false binds 0 and null binds NULL. This
      // keeps all three states apart in the table. For example, emailVerified = false stores 0 at
      // index 8, while an unknown value stores NULL.
      val _tmp_1: Int? = entity.emailVerified?.let { if (it) 1 else 0 }
      if (_tmp_1 == null) statement.bindNull(8) else statement.bindLong(8, _tmp_1.toLong())
      // bioWeight and bioHeight are bound as REAL values with bindDouble at indexes 9 and 10. Null
      // values become NULL, exactly as the text fields do.
      if (entity.bioWeight == null) statement.bindNull(9) else statement.bindDouble(9, entity.bioWeight)
      if (entity.bioHeight == null) statement.bindNull(10) else statement.bindDouble(10, entity.bioHeight)
      if (entity.avatarUrl == null) statement.bindNull(11) else statement.bindString(11, entity.avatarUrl)
      if (entity.avatarOptimizedUrl == null) statement.bindNull(12) else statement.bindString(12, entity.avatarOptimizedUrl)
      if (entity.avatarThumbnailUrl == null) statement.bindNull(13) else statement.bindString(13, entity.avatarThumbnailUrl)
      // isPrivate is read through a method call rather than a property, but it is encoded the same
      // way as the other booleans: 1, 0 or NULL at index 14.
      val _tmp_2: Int? = entity.isPrivate()?.let { if (it) 1 else 0 }
      if (_tmp_2 == null) statement.bindNull(14) else statement.bindLong(14, _tmp_2.toLong())
      // The eight preference flags from index 15 to 22 each get their own temporary variable. The
      // order here has to follow the column order in the INSERT statement exactly. For example,
      // prefShareGoal must stay at 18 and prefShareWorkoutActivity at 22.
      val _tmp_3: Int? = entity.prefNotificationCommunityLike?.let { if (it) 1 else 0 }
      if (_tmp_3 == null) statement.bindNull(15) else statement.bindLong(15, _tmp_3.toLong())
      val _tmp_4: Int? = entity.prefNotificationCommunityResponse?.let { if (it) 1 else 0 }
      if (_tmp_4 == null) statement.bindNull(16) else statement.bindLong(16, _tmp_4.toLong())
      val _tmp_5: Int? = entity.prefNotificationCommunityMutualResponse?.let { if (it) 1 else 0 }
      if (_tmp_5 == null) statement.bindNull(17) else statement.bindLong(17, _tmp_5.toLong())
      val _tmp_6: Int? = entity.prefShareGoal?.let { if (it) 1 else 0 }
      if (_tmp_6 == null) statement.bindNull(18) else statement.bindLong(18, _tmp_6.toLong())
      val _tmp_7: Int? = entity.prefShareCommunityStats?.let { if (it) 1 else 0 }
      if (_tmp_7 == null) statement.bindNull(19) else statement.bindLong(19, _tmp_7.toLong())
      val _tmp_8: Int? = entity.prefShareCommunityActivity?.let { if (it) 1 else 0 }
      if (_tmp_8 == null) statement.bindNull(20) else statement.bindLong(20, _tmp_8.toLong())
      val _tmp_9: Int? = entity.prefShareSessionActivity?.let { if (it) 1 else 0 }
      if (_tmp_9 == null) statement.bindNull(21) else statement.bindLong(21, _tmp_9.toLong())
      val _tmp_10: Int? = entity.prefShareWorkoutActivity?.let { if (it) 1 else 0 }
      if (_tmp_10 == null) statement.bindNull(22) else statement.bindLong(22, _tmp_10.toLong())
      // objectId comes after all the user-specific fields. Every INSERT column list in this class
      // ends with the same six shared fields in the same order: objectId, createdAt, updatedAt,
      // syncTime, deleted, hidden. For users, those fields occupy indexes 23 to 28.
      if (entity.objectId == null) statement.bindNull(23) else statement.bindString(23, entity.objectId)
      val _tmp_11: String? = __converters.formatDate(entity.createdAt)
      if (_tmp_11 == null) statement.bindNull(24) else statement.bindString(24, _tmp_11)
      val _tmp_12: String? = __converters.formatDate(entity.updatedAt)
      if (_tmp_12 == null) statement.bindNull(25) else statement.bindString(25, _tmp_12)
      val _tmp_13: String? = __converters.formatDate(entity.syncTime)
      if (_tmp_13 == null) statement.bindNull(26) else statement.bindString(26, _tmp_13)
      // deleted and hidden are the last two parameters, 27 and 28. They use the same 1/0/NULL
      // encoding as the other booleans, so marking a user deleted stores 1 in column 27.
      val _tmp_14: Int? = entity.deleted?.let { if (it) 1 else 0 }
      if (_tmp_14 == null) statement.bindNull(27) else statement.bindLong(27, _tmp_14.toLong())
      val _tmp_15: Int? = entity.hidden?.let { if (it) 1 else 0 }
      if (_tmp_15 == null) statement.bindNull(28) else statement.bindLong(28, _tmp_15.toLong())
    }
  }

  /**
   * Writes OGTrackEnrollment rows with REPLACE conflict handling. An enrollment has only userId
   * and trackId beyond the six shared fields, so the statement has 8 columns and 8 placeholders.
   */
  val __insertAdapterOfOGTrackEnrollment: EntityInsertionAdapter<Any> = object : EntityInsertionAdapter<Any>(__db) {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `OGTrackEnrollment` (`userId`,`trackId`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, item: Any) {
      val entity: OGTrackEnrollment = item as OGTrackEnrollment
      // userId and trackId are bound as text at indexes 1 and 2. Either one may be NULL, because
      // nothing here requires them to be set.
      if (entity.userId == null) statement.bindNull(1) else statement.bindString(1, entity.userId)
      if (entity.trackId == null) statement.bindNull(2) else statement.bindString(2, entity.trackId)
      if (entity.objectId == null) statement.bindNull(3) else statement.bindString(3, entity.objectId)
      // The three timestamps go through formatDate and take indexes 4 to 6. A null result from the
      // converter binds NULL.
      val _tmp: String? = __converters.formatDate(entity.createdAt)
      if (_tmp == null) statement.bindNull(4) else statement.bindString(4, _tmp)
      val _tmp_1: String? = __converters.formatDate(entity.updatedAt)
      if (_tmp_1 == null) statement.bindNull(5) else statement.bindString(5, _tmp_1)
      val _tmp_2: String? = __converters.formatDate(entity.syncTime)
      if (_tmp_2 == null) statement.bindNull(6) else statement.bindString(6, _tmp_2)
      // deleted and hidden use indexes 7 and 8. For example, deleted = true with hidden = null
      // binds 1 and NULL.
      val _tmp_3: Int? = entity.deleted?.let { if (it) 1 else 0 }
      if (_tmp_3 == null) statement.bindNull(7) else statement.bindLong(7, _tmp_3.toLong())
      val _tmp_4: Int? = entity.hidden?.let { if (it) 1 else 0 }
      if (_tmp_4 == null) statement.bindNull(8) else statement.bindLong(8, _tmp_4.toLong())
    }
  }

  /**
   * Writes OGTrackVariableInstance rows with REPLACE conflict handling, 12 columns in all. A row
   * can carry a value in up to four typed columns: stringValue, numberValue, booleanValue and
   * dateValue. Each one is bound on its own, so any combination of them may be non-null in the
   * stored row.
   */
  val __insertAdapterOfOGTrackVariableInstance: EntityInsertionAdapter<Any> = object : EntityInsertionAdapter<Any>(__db) {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `OGTrackVariableInstance` (`owner`,`variable`,`stringValue`,`numberValue`,`booleanValue`,`dateValue`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, item: Any) {
      val entity: OGTrackVariableInstance = item as OGTrackVariableInstance
      // owner and variable are text at indexes 1 and 2, and stringValue is text at index 3.
      if (entity.owner == null) statement.bindNull(1) else statement.bindString(1, entity.owner)
      if (entity.variable == null) statement.bindNull(2) else statement.bindString(2, entity.variable)
      if (entity.stringValue == null) statement.bindNull(3) else statement.bindString(3, entity.stringValue)
      // numberValue is bound as a REAL at index 4. For example, 2.25 is stored as 2.25, and null
      // is stored as NULL.
      if (entity.numberValue == null) statement.bindNull(4) else statement.bindDouble(4, entity.numberValue)
      // booleanValue follows the 1/0/NULL encoding at index 5.
      val _tmp: Int? = entity.booleanValue?.let { if (it) 1 else 0 }
      if (_tmp == null) statement.bindNull(5) else statement.bindLong(5, _tmp.toLong())
      // dateValue is a ZonedDateTime turned into text by the same converter as the timestamps, and
      // it is stored at index 6.
      val _tmp_1: String? = __converters.formatDate(entity.dateValue)
      if (_tmp_1 == null) statement.bindNull(6) else statement.bindString(6, _tmp_1)
      // The shared fields take indexes 7 to 12 for this type.
      if (entity.objectId == null) statement.bindNull(7) else statement.bindString(7, entity.objectId)
      val _tmp_2: String? = __converters.formatDate(entity.createdAt)
      if (_tmp_2 == null) statement.bindNull(8) else statement.bindString(8, _tmp_2)
      val _tmp_3: String? = __converters.formatDate(entity.updatedAt)
      if (_tmp_3 == null) statement.bindNull(9) else statement.bindString(9, _tmp_3)
      val _tmp_4: String? = __converters.formatDate(entity.syncTime)
      if (_tmp_4 == null) statement.bindNull(10) else statement.bindString(10, _tmp_4)
      val _tmp_5: Int? = entity.deleted?.let { if (it) 1 else 0 }
      if (_tmp_5 == null) statement.bindNull(11) else statement.bindLong(11, _tmp_5.toLong())
      val _tmp_6: Int? = entity.hidden?.let { if (it) 1 else 0 }
      if (_tmp_6 == null) statement.bindNull(12) else statement.bindLong(12, _tmp_6.toLong())
    }
  }

  /**
   * Writes OGSessionComplete rows with REPLACE conflict handling, 19 columns and 19 placeholders.
   * Compared with OGTrackComplete, this row adds sessionId, summaryJson, elapsedTime, sessionTitle
   * and isGoSession.
   */
  val __insertAdapterOfOGSessionComplete: EntityInsertionAdapter<Any> = object : EntityInsertionAdapter<Any>(__db) {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `OGSessionComplete` (`userId`,`communityId`,`trackId`,`sessionId`,`resourceFileId`,`summaryJson`,`elapsedTime`,`trackTitle`,`sessionTitle`,`imageUrl`,`isGoSession`,`category`,`mood`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, item: Any) {
      val entity: OGSessionComplete = item as OGSessionComplete
      if (entity.userId == null) statement.bindNull(1) else statement.bindString(1, entity.userId)
      if (entity.communityId == null) statement.bindNull(2) else statement.bindString(2, entity.communityId)
      if (entity.trackId == null) statement.bindNull(3) else statement.bindString(3, entity.trackId)
      if (entity.sessionId == null) statement.bindNull(4) else statement.bindString(4, entity.sessionId)
      if (entity.resourceFileId == null) statement.bindNull(5) else statement.bindString(5, entity.resourceFileId)
      // summaryJson is bound verbatim as one text value. Nothing here parses or checks it, so
      // malformed JSON is stored unchanged.
      if (entity.summaryJson == null) statement.bindNull(6) else statement.bindString(6, entity.summaryJson)
      // elapsedTime is bound as a REAL at index 7 when it is present.
      if (entity.elapsedTime == null) statement.bindNull(7) else statement.bindDouble(7, entity.elapsedTime)
      if (entity.trackTitle == null) statement.bindNull(8) else statement.bindString(8, entity.trackTitle)
      if (entity.sessionTitle == null) statement.bindNull(9) else statement.bindString(9, entity.sessionTitle)
      if (entity.imageUrl == null) statement.bindNull(10) else statement.bindString(10, entity.imageUrl)
      // isGoSession is read through a method and encoded as 1/0/NULL at index 11. The reader
      // restores it through setGoSession.
      val _tmp: Int? = entity.isGoSession()?.let { if (it) 1 else 0 }
      if (_tmp == null) statement.bindNull(11) else statement.bindLong(11, _tmp.toLong())
      if (entity.category == null) statement.bindNull(12) else statement.bindString(12, entity.category)
      if (entity.mood == null) statement.bindNull(13) else statement.bindString(13, entity.mood)
      // The shared fields start at index 14 for this type and run through 19.
      if (entity.objectId == null) statement.bindNull(14) else statement.bindString(14, entity.objectId)
      val _tmp_1: String? = __converters.formatDate(entity.createdAt)
      if (_tmp_1 == null) statement.bindNull(15) else statement.bindString(15, _tmp_1)
      val _tmp_2: String? = __converters.formatDate(entity.updatedAt)
      if (_tmp_2 == null) statement.bindNull(16) else statement.bindString(16, _tmp_2)
      val _tmp_3: String? = __converters.formatDate(entity.syncTime)
      if (_tmp_3 == null) statement.bindNull(17) else statement.bindString(17, _tmp_3)
      val _tmp_4: Int? = entity.deleted?.let { if (it) 1 else 0 }
      if (_tmp_4 == null) statement.bindNull(18) else statement.bindLong(18, _tmp_4.toLong())
      val _tmp_5: Int? = entity.hidden?.let { if (it) 1 else 0 }
      if (_tmp_5 == null) statement.bindNull(19) else statement.bindLong(19, _tmp_5.toLong())
    }
  }

  /**
   * Writes OGTrackComplete rows with REPLACE conflict handling, 14 columns. The layout is the
   * session completion layout without sessionId, summaryJson, elapsedTime, sessionTitle and
   * isGoSession.
   */
  val __insertAdapterOfOGTrackComplete: EntityInsertionAdapter<Any> = object : EntityInsertionAdapter<Any>(__db) {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `OGTrackComplete` (`userId`,`communityId`,`trackId`,`resourceFileId`,`trackTitle`,`imageUrl`,`category`,`mood`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, item: Any) {
      val entity: OGTrackComplete = item as OGTrackComplete
      if (entity.userId == null) statement.bindNull(1) else statement.bindString(1, entity.userId)
      if (entity.communityId == null) statement.bindNull(2) else statement.bindString(2, entity.communityId)
      if (entity.trackId == null) statement.bindNull(3) else statement.bindString(3, entity.trackId)
      // The indexes shift compared with the session table. For example, resourceFileId is 4 here
      // but 5 in the OGSessionComplete adapter, so the two bind methods cannot be shared.
      if (entity.resourceFileId == null) statement.bindNull(4) else statement.bindString(4, entity.resourceFileId)
      if (entity.trackTitle == null) statement.bindNull(5) else statement.bindString(5, entity.trackTitle)
      if (entity.imageUrl == null) statement.bindNull(6) else statement.bindString(6, entity.imageUrl)
      if (entity.category == null) statement.bindNull(7) else statement.bindString(7, entity.category)
      if (entity.mood == null) statement.bindNull(8) else statement.bindString(8, entity.mood)
      // The shared fields take indexes 9 to 14 here.
      if (entity.objectId == null) statement.bindNull(9) else statement.bindString(9, entity.objectId)
      val _tmp: String? = __converters.formatDate(entity.createdAt)
      if (_tmp == null) statement.bindNull(10) else statement.bindString(10, _tmp)
      val _tmp_1: String? = __converters.formatDate(entity.updatedAt)
      if (_tmp_1 == null) statement.bindNull(11) else statement.bindString(11, _tmp_1)
      val _tmp_2: String? = __converters.formatDate(entity.syncTime)
      if (_tmp_2 == null) statement.bindNull(12) else statement.bindString(12, _tmp_2)
      val _tmp_3: Int? = entity.deleted?.let { if (it) 1 else 0 }
      if (_tmp_3 == null) statement.bindNull(13) else statement.bindLong(13, _tmp_3.toLong())
      val _tmp_4: Int? = entity.hidden?.let { if (it) 1 else 0 }
      if (_tmp_4 == null) statement.bindNull(14) else statement.bindLong(14, _tmp_4.toLong())
    }
  }

  /**
   * Writes OGRunWorkoutData rows with REPLACE conflict handling, 26 columns. This is the only
   * adapter that stores coordinates and string lists, and both are flattened into single text
   * columns.
   */
  val __insertAdapterOfOGRunWorkoutData: EntityInsertionAdapter<Any> = object : EntityInsertionAdapter<Any>(__db) {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `OGRunWorkoutData` (`type`,`owner`,`source`,`sourceId`,`sourceName`,`communityId`,`trackId`,`sessionId`,`sessionElementId`,`sessionTitle`,`trackTitle`,`startDate`,`startLatLng`,`stopLatLng`,`runDuration`,`runDistance`,`timezone`,`mood`,`tags`,`locationIds`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, item: Any) {
      val entity: OGRunWorkoutData = item as OGRunWorkoutData
      if (entity.type == null) statement.bindNull(1) else statement.bindString(1, entity.type)
      if (entity.owner == null) statement.bindNull(2) else statement.bindString(2, entity.owner)
      if (entity.source == null) statement.bindNull(3) else statement.bindString(3, entity.source)
      if (entity.sourceId == null) statement.bindNull(4) else statement.bindString(4, entity.sourceId)
      if (entity.sourceName == null) statement.bindNull(5) else statement.bindString(5, entity.sourceName)
      if (entity.communityId == null) statement.bindNull(6) else statement.bindString(6, entity.communityId)
      if (entity.trackId == null) statement.bindNull(7) else statement.bindString(7, entity.trackId)
      if (entity.sessionId == null) statement.bindNull(8) else statement.bindString(8, entity.sessionId)
      if (entity.sessionElementId == null) statement.bindNull(9) else statement.bindString(9, entity.sessionElementId)
      if (entity.sessionTitle == null) statement.bindNull(10) else statement.bindString(10, entity.sessionTitle)
      if (entity.trackTitle == null) statement.bindNull(11) else statement.bindString(11, entity.trackTitle)
      // startDate goes through formatDate to index 12, like the other dates.
      val _tmp: String? = __converters.formatDate(entity.startDate)
      if (_tmp == null) statement.bindNull(12) else statement.bindString(12, _tmp)
      // A coordinate takes two static steps. coordinateToPair turns the OGCoordinate into a Pair,
      // then coordinateToString turns that Pair into text. A null text result binds NULL at 13.
      // The readers reverse this with parsePair followed by toCoordinate, so the two pairs of
      // functions must agree on the text form.
      val _tmp_1: Pair<*, *>? = ConverterHelper.coordinateToPair(entity.startLatLng)
      val _tmp_2: String? = ConverterHelper.coordinateToString(_tmp_1)
      if (_tmp_2 == null) statement.bindNull(13) else statement.bindString(13, _tmp_2)
      // stopLatLng uses the same two-step conversion and goes to index 14.
      val _tmp_3: Pair<*, *>? = ConverterHelper.coordinateToPair(entity.stopLatLng)
      val _tmp_4: String? = ConverterHelper.coordinateToString(_tmp_3)
      if (_tmp_4 == null) statement.bindNull(14) else statement.bindString(14, _tmp_4)
      // runDuration and runDistance are REAL values at 15 and 16. Null values become NULL instead
      // of 0.
      if (entity.runDuration == null) statement.bindNull(15) else statement.bindDouble(15, entity.runDuration)
      if (entity.runDistance == null) statement.bindNull(16) else statement.bindDouble(16, entity.runDistance)
      if (entity.timezone == null) statement.bindNull(17) else statement.bindString(17, entity.timezone)
      if (entity.mood == null) statement.bindNull(18) else statement.bindString(18, entity.mood)
      // tags is joined into one text value by joinStrings and stored at index 19. The readers
      // rebuild the list with splitCsv, so a tag that cannot survive joinStrings followed by
      // splitCsv will not read back the same.
      val _tmp_5: String? = ConverterHelper.joinStrings(entity.tags)
      if (_tmp_5 == null) statement.bindNull(19) else statement.bindString(19, _tmp_5)
      // locationIds uses the same join at index 20.
      val _tmp_6: String? = ConverterHelper.joinStrings(entity.locationIds)
      if (_tmp_6 == null) statement.bindNull(20) else statement.bindString(20, _tmp_6)
      // The shared fields occupy indexes 21 to 26.
      if (entity.objectId == null) statement.bindNull(21) else statement.bindString(21, entity.objectId)
      val _tmp_7: String? = __converters.formatDate(entity.createdAt)
      if (_tmp_7 == null) statement.bindNull(22) else statement.bindString(22, _tmp_7)
      val _tmp_8: String? = __converters.formatDate(entity.updatedAt)
      if (_tmp_8 == null) statement.bindNull(23) else statement.bindString(23, _tmp_8)
      val _tmp_9: String? = __converters.formatDate(entity.syncTime)
      if (_tmp_9 == null) statement.bindNull(24) else statement.bindString(24, _tmp_9)
      val _tmp_10: Int? = entity.deleted?.let { if (it) 1 else 0 }
      if (_tmp_10 == null) statement.bindNull(25) else statement.bindLong(25, _tmp_10.toLong())
      val _tmp_11: Int? = entity.hidden?.let { if (it) 1 else 0 }
      if (_tmp_11 == null) statement.bindNull(26) else statement.bindLong(26, _tmp_11.toLong())
    }
  }

  /**
   * Writes OGActivityLog rows with REPLACE conflict handling, 17 columns. value and time are the
   * only fields in this adapter bound without a null check.
   */
  val __insertAdapterOfOGActivityLog: EntityInsertionAdapter<Any> = object : EntityInsertionAdapter<Any>(__db) {
    // `group` is wrapped in backticks because GROUP is an SQL keyword. Without the quoting, SQLite
    // would fail to parse this INSERT. All other column names are quoted the same way for
    // consistency.
    override fun createQuery(): String = "INSERT OR REPLACE INTO `OGActivityLog` (`owner`,`activityId`,`elementId`,`sessionId`,`trackId`,`date`,`value`,`units`,`time`,`type`,`group`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, item: Any) {
      val entity: OGActivityLog = item as OGActivityLog
      if (entity.owner == null) statement.bindNull(1) else statement.bindString(1, entity.owner)
      if (entity.activityId == null) statement.bindNull(2) else statement.bindString(2, entity.activityId)
      if (entity.elementId == null) statement.bindNull(3) else statement.bindString(3, entity.elementId)
      if (entity.sessionId == null) statement.bindNull(4) else statement.bindString(4, entity.sessionId)
      if (entity.trackId == null) statement.bindNull(5) else statement.bindString(5, entity.trackId)
      // The log's own date goes through formatDate to index 6.
      val _tmp: String? = __converters.formatDate(entity.date)
      if (_tmp == null) statement.bindNull(6) else statement.bindString(6, _tmp)
      // value is passed straight to bindDouble, so its property type is non-null and column 7
      // always receives a REAL. For example, a value of 3.5 stores 3.5.
      statement.bindDouble(7, entity.value)
      if (entity.units == null) statement.bindNull(8) else statement.bindString(8, entity.units)
      // time is also non-null and always bound as a REAL, at index 9.
      statement.bindDouble(9, entity.time)
      if (entity.type == null) statement.bindNull(10) else statement.bindString(10, entity.type)
      // group is text at index 11, bound or NULL like the other strings.
      if (entity.group == null) statement.bindNull(11) else statement.bindString(11, entity.group)
      if (entity.objectId == null) statement.bindNull(12) else statement.bindString(12, entity.objectId)
      val _tmp_1: String? = __converters.formatDate(entity.createdAt)
      if (_tmp_1 == null) statement.bindNull(13) else statement.bindString(13, _tmp_1)
      val _tmp_2: String? = __converters.formatDate(entity.updatedAt)
      if (_tmp_2 == null) statement.bindNull(14) else statement.bindString(14, _tmp_2)
      val _tmp_3: String? = __converters.formatDate(entity.syncTime)
      if (_tmp_3 == null) statement.bindNull(15) else statement.bindString(15, _tmp_3)
      val _tmp_4: Int? = entity.deleted?.let { if (it) 1 else 0 }
      if (_tmp_4 == null) statement.bindNull(16) else statement.bindLong(16, _tmp_4.toLong())
      val _tmp_5: Int? = entity.hidden?.let { if (it) 1 else 0 }
      if (_tmp_5 == null) statement.bindNull(17) else statement.bindLong(17, _tmp_5.toLong())
    }
  }

  /**
   * Sync records get their own delete adapter type, SyncRecordDeleteAdapter. The seven other
   * entity types share ObjectDeleteAdapter and differ only in the table name they pass.
   */
  val __deleteAdapterOfOGSyncRecord: SyncRecordDeleteAdapter = SyncRecordDeleteAdapter(__db)

  /**
   * The name passed here has the same spelling as the table in the matching INSERT statement,
   * `OGUser`. Each of the following delete adapters changes only that string.
   */
  val __deleteAdapterOfOGUser: ObjectDeleteAdapter = ObjectDeleteAdapter(__db, "OGUser")

  /**
   * Delete adapter for `OGTrackEnrollment`, built from the same database.
   */
  val __deleteAdapterOfOGTrackEnrollment: ObjectDeleteAdapter = ObjectDeleteAdapter(__db, "OGTrackEnrollment")

  val __deleteAdapterOfOGTrackVariableInstance: ObjectDeleteAdapter = ObjectDeleteAdapter(__db, "OGTrackVariableInstance")

  val __deleteAdapterOfOGSessionComplete: ObjectDeleteAdapter = ObjectDeleteAdapter(__db, "OGSessionComplete")

  val __deleteAdapterOfOGTrackComplete: ObjectDeleteAdapter = ObjectDeleteAdapter(__db, "OGTrackComplete")

  /**
   * Delete adapter for `OGRunWorkoutData`.
   */
  val __deleteAdapterOfOGRunWorkoutData: ObjectDeleteAdapter = ObjectDeleteAdapter(__db, "OGRunWorkoutData")

  /**
   * Delete adapter for `OGActivityLog`, the last of the seven ObjectDeleteAdapter fields.
   */
  val __deleteAdapterOfOGActivityLog: ObjectDeleteAdapter = ObjectDeleteAdapter(__db, "OGActivityLog")

  /**
   * Kotlin runs property initializers and init blocks in declaration order. By the time this block
   * runs, __db, __converters and every other adapter already exist. The bind method below reads
   * __converters only when it is called, not when the object is built.
   */
  init {
    this.__insertAdapterOfOGSyncRecord = object : EntityInsertionAdapter<Any>(__db) {
      // Unlike the seven REPLACE statements, this one uses INSERT OR ABORT with 13 columns. A sync
      // record that collides with an existing row on a key is not replaced. Instead, SQLite aborts
      // the statement, the Android driver throws SQLiteConstraintException, and saveSyncRecord
      // passes that exception to its caller.
      override fun createQuery(): String = "INSERT OR ABORT INTO `OGSyncRecord` (`ownerId`,`recordDate`,`change`,`objType`,`objRef`,`localObjRef`,`source`,`objectId`,`createdAt`,`updatedAt`,`syncTime`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      override fun bind(statement: SupportSQLiteStatement, item: Any) {
        // The cast to OGSyncRecord fails with ClassCastException for any other type.
        val entity: OGSyncRecord = item as OGSyncRecord
        if (entity.ownerId == null) statement.bindNull(1) else statement.bindString(1, entity.ownerId)
        // recordDate is converted with formatDate and stored at index 2, ahead of the descriptive
        // text fields.
        val _tmp: String? = __converters.formatDate(entity.recordDate)
        if (_tmp == null) statement.bindNull(2) else statement.bindString(2, _tmp)
        // change, objType, objRef, localObjRef and source are plain text values at indexes 3 to 7.
        // Each is NULL when its field is null.
        if (entity.change == null) statement.bindNull(3) else statement.bindString(3, entity.change)
        if (entity.objType == null) statement.bindNull(4) else statement.bindString(4, entity.objType)
        if (entity.objRef == null) statement.bindNull(5) else statement.bindString(5, entity.objRef)
        if (entity.localObjRef == null) statement.bindNull(6) else statement.bindString(6, entity.localObjRef)
        if (entity.source == null) statement.bindNull(7) else statement.bindString(7, entity.source)
        // The shared fields fill indexes 8 to 13.
        if (entity.objectId == null) statement.bindNull(8) else statement.bindString(8, entity.objectId)
        val _tmp_1: String? = __converters.formatDate(entity.createdAt)
        if (_tmp_1 == null) statement.bindNull(9) else statement.bindString(9, _tmp_1)
        val _tmp_2: String? = __converters.formatDate(entity.updatedAt)
        if (_tmp_2 == null) statement.bindNull(10) else statement.bindString(10, _tmp_2)
        val _tmp_3: String? = __converters.formatDate(entity.syncTime)
        if (_tmp_3 == null) statement.bindNull(11) else statement.bindString(11, _tmp_3)
        val _tmp_4: Int? = entity.deleted?.let { if (it) 1 else 0 }
        if (_tmp_4 == null) statement.bindNull(12) else statement.bindLong(12, _tmp_4.toLong())
        val _tmp_5: Int? = entity.hidden?.let { if (it) 1 else 0 }
        if (_tmp_5 == null) statement.bindNull(13) else statement.bindLong(13, _tmp_5.toLong())
      }
    }
  }

  /**
   * Passing true to CoroutinesRoom.execute marks this work as a transaction, so the Callable runs
   * for a write. The Unit returned by call is the result of the suspend function.
   */
  override suspend fun saveSyncRecord(objSyncRecord: OGSyncRecord): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    override fun call(): Unit {
      // The explicit begin, mark-successful and end sequence makes the insert atomic.
      // setTransactionSuccessful runs only after insert returns. If insert throws, for example on
      // an ABORT conflict, the mark is skipped and the write is rolled back.
      __db.beginTransaction()
      try {
        // This runs the INSERT OR ABORT statement with the sync record bound by the adapter
        // created in init.
        __insertAdapterOfOGSyncRecord.insert(objSyncRecord)
        __db.setTransactionSuccessful()
        return Unit
      } finally {
        // endTransaction commits only when the transaction was marked successful; otherwise it
        // rolls back. Because it sits in finally, it runs on both success and failure, so no
        // transaction is left open for later calls.
        __db.endTransaction()
      }
    }
  })

  /**
   * saveUser has the same transaction shape. Because of OR REPLACE, saving a user whose key
   * matches an existing row replaces that row rather than throwing.
   */
  override suspend fun saveUser(objUser: OGUser): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    override fun call(): Unit {
      __db.beginTransaction()
      try {
        // The OGUser adapter binds all 28 fields and executes the insert.
        __insertAdapterOfOGUser.insert(objUser)
        __db.setTransactionSuccessful()
        return Unit
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Saves a track enrollment inside its own transaction. A key collision replaces the older row.
   */
  override suspend fun saveTrackEnrollment(objTrackEnrollment: OGTrackEnrollment): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    override fun call(): Unit {
      __db.beginTransaction()
      try {
        // The enrollment's 8 parameters are bound and inserted here. Any exception skips the
        // success mark below.
        __insertAdapterOfOGTrackEnrollment.insert(objTrackEnrollment)
        __db.setTransactionSuccessful()
        return Unit
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Saves a track variable instance. All four typed value columns are written together, so any
   * value column that is null in the object becomes NULL in the row.
   */
  override suspend fun saveTrackVariableInstance(objTrackVariableInstance: OGTrackVariableInstance): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    override fun call(): Unit {
      __db.beginTransaction()
      try {
        __insertAdapterOfOGTrackVariableInstance.insert(objTrackVariableInstance)
        __db.setTransactionSuccessful()
        return Unit
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Saves a session completion in one transaction. Its summaryJson and elapsedTime are written as
   * part of the same row.
   */
  override suspend fun saveSessionComplete(objSessionComplete: OGSessionComplete): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    override fun call(): Unit {
      __db.beginTransaction()
      try {
        __insertAdapterOfOGSessionComplete.insert(objSessionComplete)
        __db.setTransactionSuccessful()
        return Unit
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Saves a track completion the same way, with REPLACE conflict handling.
   */
  override suspend fun saveTrackComplete(objTrackComplete: OGTrackComplete): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    override fun call(): Unit {
      __db.beginTransaction()
      try {
        __insertAdapterOfOGTrackComplete.insert(objTrackComplete)
        __db.setTransactionSuccessful()
        return Unit
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Saves a run workout. The coordinate and list conversions happen inside bind, while the
   * transaction is open, so an exception thrown there also rolls back.
   */
  override suspend fun saveRunWorkout(objRunWorkoutData: OGRunWorkoutData): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    override fun call(): Unit {
      __db.beginTransaction()
      try {
        __insertAdapterOfOGRunWorkoutData.insert(objRunWorkoutData)
        __db.setTransactionSuccessful()
        return Unit
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Saves an activity log. Since value and time are always bound, the stored row never has NULL in
   * those two columns.
   */
  override suspend fun saveActivityLog(objActivityLog: OGActivityLog): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    override fun call(): Unit {
      __db.beginTransaction()
      try {
        __insertAdapterOfOGActivityLog.insert(objActivityLog)
        __db.setTransactionSuccessful()
        return Unit
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Deletes use a block body and discard what CoroutinesRoom.execute returns. The Callable still
   * runs in a transaction because true is passed.
   */
  override suspend fun deleteSyncRecord(objSyncRecord: OGSyncRecord) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      override fun call(): Unit {
        __db.beginTransaction()
        try {
          // The sync record goes to SyncRecordDeleteAdapter.handle. Whatever handle returns is not
          // used, so a delete that matches no row is not reported to the caller.
          __deleteAdapterOfOGSyncRecord.handle(objSyncRecord)
          __db.setTransactionSuccessful()
          return Unit
        } finally {
          // As with saves, this finally ends the transaction on every path and commits only when
          // the handle call completed.
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Deletes a user through the ObjectDeleteAdapter built for `OGUser`.
   */
  override suspend fun deleteUser(objUser: OGUser) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      override fun call(): Unit {
        __db.beginTransaction()
        try {
          __deleteAdapterOfOGUser.handle(objUser)
          __db.setTransactionSuccessful()
          return Unit
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Deletes a track enrollment. Like the other deletes, it returns nothing to the caller.
   */
  override suspend fun deleteTrackEnrollment(objTrackEnrollment: OGTrackEnrollment) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      override fun call(): Unit {
        __db.beginTransaction()
        try {
          __deleteAdapterOfOGTrackEnrollment.handle(objTrackEnrollment)
          __db.setTransactionSuccessful()
          return Unit
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Deletes a track variable instance inside its own transaction.
   */
  override suspend fun deleteTrackVariableInstance(objTrackVariableInstance: OGTrackVariableInstance) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      override fun call(): Unit {
        __db.beginTransaction()
        try {
          __deleteAdapterOfOGTrackVariableInstance.handle(objTrackVariableInstance)
          __db.setTransactionSuccessful()
          return Unit
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Deletes a session completion.
   */
  override suspend fun deleteSessionComplete(objSessionComplete: OGSessionComplete) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      override fun call(): Unit {
        __db.beginTransaction()
        try {
          __deleteAdapterOfOGSessionComplete.handle(objSessionComplete)
          __db.setTransactionSuccessful()
          return Unit
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Deletes a track completion.
   */
  override suspend fun deleteTrackComplete(objTrackComplete: OGTrackComplete) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      override fun call(): Unit {
        __db.beginTransaction()
        try {
          __deleteAdapterOfOGTrackComplete.handle(objTrackComplete)
          __db.setTransactionSuccessful()
          return Unit
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Deletes a run workout through the adapter built for `OGRunWorkoutData`.
   */
  override suspend fun deleteRunWorkout(objRunWorkoutData: OGRunWorkoutData) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      override fun call(): Unit {
        __db.beginTransaction()
        try {
          __deleteAdapterOfOGRunWorkoutData.handle(objRunWorkoutData)
          __db.setTransactionSuccessful()
          return Unit
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Deletes an activity log. This is the last of the eight delete methods, all with the same
   * transaction shape.
   */
  override suspend fun deleteActivityLog(objActivityLog: OGActivityLog) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      override fun call(): Unit {
        __db.beginTransaction()
        try {
          __deleteAdapterOfOGActivityLog.handle(objActivityLog)
          __db.setTransactionSuccessful()
          return Unit
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Looks up an enrollment by objectId with =. This differs from the IS used by
   * getLocationDataPoint, getRunWorkoutData and getActivityLog. Here, a null objId binds NULL and
   * the method returns null even when rows with a NULL objectId exist.
   */
  public override suspend fun getTrackEnrollment(objId: String?): OGTrackEnrollment? {
    // The table name is lowercase while the INSERT quotes `OGTrackEnrollment`. SQLite matches
    // identifiers without regard to case, so both refer to the same table.
    val _sql: String = "SELECT * FROM ogtrackenrollment WHERE objectId = ?"
    // The query is taken from Room's shared pool with room for one argument. It must be released
    // exactly once, which the finally inside call does after the cursor is closed.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // There is only one parameter, so _argIndex stays 1. Null and non-null ids take separate bind
    // calls because a String? cannot be passed to bindString.
    if (objId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, objId)
    }
    // A new CancellationSignal is created for each call and handed to CoroutinesRoom.execute along
    // with the query work.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // false means no transaction is requested, so the read runs without beginTransaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<OGTrackEnrollment?> {
      override fun call(): OGTrackEnrollment? {
        // The cursor comes from x.C with the database and statement. Everything after it is inside
        // try, so the cursor is closed even if mapping throws.
        val _cursor: Cursor = x.C(__db, _statement, false)
        try {
          // Each Int returned for a column name is used below as that column's cursor index. The
          // indexes are looked up once, before any row is read.
          val _columnIndexOfUserId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "userId")
          val _columnIndexOfTrackId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "trackId")
          val _columnIndexOfObjectId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "deleted")
          val _columnIndexOfHidden: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "hidden")
          // The result stays null when moveToFirst finds no row. If several rows share the
          // objectId, only the first one is mapped and the rest are ignored.
          val _result: OGTrackEnrollment?
          if (_cursor.moveToFirst()) {
            // The object is built with its no-argument constructor and then filled field by field
            // through setters.
            val _tmpObjTrackEnrollment: OGTrackEnrollment = OGTrackEnrollment()
            val _tmpUserId: String?
            if (_cursor.isNull(_columnIndexOfUserId)) {
              _tmpUserId = null
            } else {
              _tmpUserId = _cursor.getString(_columnIndexOfUserId)
            }
            _tmpObjTrackEnrollment.setUserId(_tmpUserId)
            val _tmpTrackId: String?
            if (_cursor.isNull(_columnIndexOfTrackId)) {
              _tmpTrackId = null
            } else {
              _tmpTrackId = _cursor.getString(_columnIndexOfTrackId)
            }
            _tmpObjTrackEnrollment.setTrackId(_tmpTrackId)
            val _tmpObjectId: String?
            if (_cursor.isNull(_columnIndexOfObjectId)) {
              _tmpObjectId = null
            } else {
              _tmpObjectId = _cursor.getString(_columnIndexOfObjectId)
            }
            _tmpObjTrackEnrollment.setObjectId(_tmpObjectId)
            val _tmpCreatedAt: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmpCreatedAt = null
            } else {
              _tmpCreatedAt = _cursor.getString(_columnIndexOfCreatedAt)
            }
            // parseDate turns the stored text back into a ZonedDateTime. A NULL column reaches it
            // as null, and the setter receives whatever parseDate returns for that input.
            val _tmp: ZonedDateTime? = __converters.parseDate(_tmpCreatedAt)
            _tmpObjTrackEnrollment.setCreatedAt(_tmp)
            val _tmpUpdatedAt: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null
            } else {
              _tmpUpdatedAt = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            val _tmp_1: ZonedDateTime? = __converters.parseDate(_tmpUpdatedAt)
            _tmpObjTrackEnrollment.setUpdatedAt(_tmp_1)
            val _tmpSyncTime: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmpSyncTime = null
            } else {
              _tmpSyncTime = _cursor.getString(_columnIndexOfSyncTime)
            }
            val _tmp_2: ZonedDateTime? = __converters.parseDate(_tmpSyncTime)
            _tmpObjTrackEnrollment.setSyncTime(_tmp_2)
            val _tmpDeleted: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmpDeleted = null
            } else {
              // getInt runs only for a non-NULL column. The != 0 test below then maps 0 to false
              // and any other number to true, so a stored 1 or 5 reads as true and NULL reads as
              // null.
              _tmpDeleted = _cursor.getInt(_columnIndexOfDeleted)
            }
            _tmpObjTrackEnrollment.setDeleted(_tmpDeleted?.let { it != 0 })
            val _tmpHidden: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmpHidden = null
            } else {
              _tmpHidden = _cursor.getInt(_columnIndexOfHidden)
            }
            _tmpObjTrackEnrollment.setHidden(_tmpHidden?.let { it != 0 })
            _result = _tmpObjTrackEnrollment
          } else {
            _result = null
          }
          // Returning from inside try still runs the finally first, so the cursor is closed and
          // the query released before the caller gets the enrollment.
          return _result
        } finally {
          // The cursor is closed before the query is released. After release, the RoomSQLiteQuery
          // goes back to the pool and this method's _statement must not be touched again.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Reads one track completion by objectId using =, so a null id finds nothing. The 14 columns
   * read here match those written by the OGTrackComplete insertion adapter.
   */
  public override suspend fun getTrackComplete(objId: String?): OGTrackComplete? {
    val _sql: String = "SELECT * FROM ogtrackcomplete WHERE objectId = ?"
    // One pooled argument slot, released in the finally inside call.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (objId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, objId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // Runs outside a transaction, like every other reader in this class.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<OGTrackComplete?> {
      override fun call(): OGTrackComplete? {
        val _cursor: Cursor = x.C(__db, _statement, false)
        try {
          // The column names looked up here must match the INSERT list. A renamed column would
          // leave its field unmapped rather than shifted.
          val _columnIndexOfUserId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "userId")
          val _columnIndexOfCommunityId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "communityId")
          val _columnIndexOfTrackId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "trackId")
          val _columnIndexOfResourceFileId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "resourceFileId")
          val _columnIndexOfTrackTitle: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "trackTitle")
          val _columnIndexOfImageUrl: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "imageUrl")
          val _columnIndexOfCategory: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "category")
          val _columnIndexOfMood: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "mood")
          val _columnIndexOfObjectId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "deleted")
          val _columnIndexOfHidden: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "hidden")
          // An empty cursor leaves this result null. Only the first matching row is used.
          val _result: OGTrackComplete?
          if (_cursor.moveToFirst()) {
            val _tmpObjTrackComplete: OGTrackComplete = OGTrackComplete()
            val _tmpUserId: String?
            if (_cursor.isNull(_columnIndexOfUserId)) {
              _tmpUserId = null
            } else {
              _tmpUserId = _cursor.getString(_columnIndexOfUserId)
            }
            _tmpObjTrackComplete.setUserId(_tmpUserId)
            val _tmpCommunityId: String?
            if (_cursor.isNull(_columnIndexOfCommunityId)) {
              _tmpCommunityId = null
            } else {
              _tmpCommunityId = _cursor.getString(_columnIndexOfCommunityId)
            }
            _tmpObjTrackComplete.setCommunityId(_tmpCommunityId)
            val _tmpTrackId: String?
            if (_cursor.isNull(_columnIndexOfTrackId)) {
              _tmpTrackId = null
            } else {
              _tmpTrackId = _cursor.getString(_columnIndexOfTrackId)
            }
            _tmpObjTrackComplete.setTrackId(_tmpTrackId)
            val _tmpResourceFileId: String?
            if (_cursor.isNull(_columnIndexOfResourceFileId)) {
              _tmpResourceFileId = null
            } else {
              _tmpResourceFileId = _cursor.getString(_columnIndexOfResourceFileId)
            }
            _tmpObjTrackComplete.setResourceFileId(_tmpResourceFileId)
            val _tmpTrackTitle: String?
            if (_cursor.isNull(_columnIndexOfTrackTitle)) {
              _tmpTrackTitle = null
            } else {
              _tmpTrackTitle = _cursor.getString(_columnIndexOfTrackTitle)
            }
            _tmpObjTrackComplete.setTrackTitle(_tmpTrackTitle)
            val _tmpImageUrl: String?
            if (_cursor.isNull(_columnIndexOfImageUrl)) {
              _tmpImageUrl = null
            } else {
              _tmpImageUrl = _cursor.getString(_columnIndexOfImageUrl)
            }
            _tmpObjTrackComplete.setImageUrl(_tmpImageUrl)
            val _tmpCategory: String?
            if (_cursor.isNull(_columnIndexOfCategory)) {
              _tmpCategory = null
            } else {
              _tmpCategory = _cursor.getString(_columnIndexOfCategory)
            }
            _tmpObjTrackComplete.setCategory(_tmpCategory)
            val _tmpMood: String?
            if (_cursor.isNull(_columnIndexOfMood)) {
              _tmpMood = null
            } else {
              _tmpMood = _cursor.getString(_columnIndexOfMood)
            }
            _tmpObjTrackComplete.setMood(_tmpMood)
            val _tmpObjectId: String?
            if (_cursor.isNull(_columnIndexOfObjectId)) {
              _tmpObjectId = null
            } else {
              _tmpObjectId = _cursor.getString(_columnIndexOfObjectId)
            }
            _tmpObjTrackComplete.setObjectId(_tmpObjectId)
            val _tmpCreatedAt: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmpCreatedAt = null
            } else {
              _tmpCreatedAt = _cursor.getString(_columnIndexOfCreatedAt)
            }
            // The three timestamps are parsed in the order createdAt, updatedAt, syncTime, each
            // from its own nullable string.
            val _tmp: ZonedDateTime? = __converters.parseDate(_tmpCreatedAt)
            _tmpObjTrackComplete.setCreatedAt(_tmp)
            val _tmpUpdatedAt: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null
            } else {
              _tmpUpdatedAt = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            val _tmp_1: ZonedDateTime? = __converters.parseDate(_tmpUpdatedAt)
            _tmpObjTrackComplete.setUpdatedAt(_tmp_1)
            val _tmpSyncTime: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmpSyncTime = null
            } else {
              _tmpSyncTime = _cursor.getString(_columnIndexOfSyncTime)
            }
            val _tmp_2: ZonedDateTime? = __converters.parseDate(_tmpSyncTime)
            _tmpObjTrackComplete.setSyncTime(_tmp_2)
            val _tmpDeleted: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmpDeleted = null
            } else {
              _tmpDeleted = _cursor.getInt(_columnIndexOfDeleted)
            }
            // deleted becomes true for any non-zero stored integer, false for 0, and null for
            // NULL.
            _tmpObjTrackComplete.setDeleted(_tmpDeleted?.let { it != 0 })
            val _tmpHidden: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmpHidden = null
            } else {
              _tmpHidden = _cursor.getInt(_columnIndexOfHidden)
            }
            _tmpObjTrackComplete.setHidden(_tmpHidden?.let { it != 0 })
            _result = _tmpObjTrackComplete
          } else {
            _result = null
          }
          // The track completion is returned after the finally has closed the cursor and released
          // the query.
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Reads one track variable instance by objectId with =. Each of the four typed value columns is
   * restored on its own, so values that were NULL when written come back as null.
   */
  public override suspend fun getTrackVariableInstance(objId: String?): OGTrackVariableInstance? {
    val _sql: String = "SELECT * FROM ogtrackvariableinstance WHERE objectId = ?"
    // The query is acquired with one argument slot and released in the finally.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (objId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, objId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<OGTrackVariableInstance?> {
      override fun call(): OGTrackVariableInstance? {
        val _cursor: Cursor = x.C(__db, _statement, false)
        try {
          // Twelve column indexes are looked up, matching the 12 columns of the insertion adapter.
          val _columnIndexOfOwner: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "owner")
          val _columnIndexOfVariable: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "variable")
          val _columnIndexOfStringValue: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "stringValue")
          val _columnIndexOfNumberValue: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "numberValue")
          val _columnIndexOfBooleanValue: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "booleanValue")
          val _columnIndexOfDateValue: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "dateValue")
          val _columnIndexOfObjectId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "deleted")
          val _columnIndexOfHidden: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "hidden")
          // No matching row gives a null result. Several matches give the first one.
          val _result: OGTrackVariableInstance?
          if (_cursor.moveToFirst()) {
            val _tmpObjTrackVariableInstance: OGTrackVariableInstance = OGTrackVariableInstance()
            val _tmpOwner: String?
            if (_cursor.isNull(_columnIndexOfOwner)) {
              _tmpOwner = null
            } else {
              _tmpOwner = _cursor.getString(_columnIndexOfOwner)
            }
            _tmpObjTrackVariableInstance.setOwner(_tmpOwner)
            val _tmpVariable: String?
            if (_cursor.isNull(_columnIndexOfVariable)) {
              _tmpVariable = null
            } else {
              _tmpVariable = _cursor.getString(_columnIndexOfVariable)
            }
            _tmpObjTrackVariableInstance.setVariable(_tmpVariable)
            val _tmpStringValue: String?
            if (_cursor.isNull(_columnIndexOfStringValue)) {
              _tmpStringValue = null
            } else {
              _tmpStringValue = _cursor.getString(_columnIndexOfStringValue)
            }
            _tmpObjTrackVariableInstance.setStringValue(_tmpStringValue)
            val _tmpNumberValue: Double?
            if (_cursor.isNull(_columnIndexOfNumberValue)) {
              _tmpNumberValue = null
            } else {
              // getDouble runs only after the isNull check, so a NULL numberValue stays null
              // instead of becoming a number.
              _tmpNumberValue = _cursor.getDouble(_columnIndexOfNumberValue)
            }
            _tmpObjTrackVariableInstance.setNumberValue(_tmpNumberValue)
            val _tmpBooleanValue: Int?
            if (_cursor.isNull(_columnIndexOfBooleanValue)) {
              _tmpBooleanValue = null
            } else {
              _tmpBooleanValue = _cursor.getInt(_columnIndexOfBooleanValue)
            }
            // booleanValue is restored from 1/0/NULL. For example, a stored 0 gives false and a
            // stored NULL gives null.
            _tmpObjTrackVariableInstance.setBooleanValue(_tmpBooleanValue?.let { it != 0 })
            val _tmpDateValue: String?
            if (_cursor.isNull(_columnIndexOfDateValue)) {
              _tmpDateValue = null
            } else {
              _tmpDateValue = _cursor.getString(_columnIndexOfDateValue)
            }
            // dateValue is parsed with the same converter used for timestamps, because it was
            // written with formatDate.
            val _tmp: ZonedDateTime? = __converters.parseDate(_tmpDateValue)
            _tmpObjTrackVariableInstance.setDateValue(_tmp)
            val _tmpObjectId: String?
            if (_cursor.isNull(_columnIndexOfObjectId)) {
              _tmpObjectId = null
            } else {
              _tmpObjectId = _cursor.getString(_columnIndexOfObjectId)
            }
            _tmpObjTrackVariableInstance.setObjectId(_tmpObjectId)
            val _tmpCreatedAt: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmpCreatedAt = null
            } else {
              _tmpCreatedAt = _cursor.getString(_columnIndexOfCreatedAt)
            }
            val _tmp_1: ZonedDateTime? = __converters.parseDate(_tmpCreatedAt)
            _tmpObjTrackVariableInstance.setCreatedAt(_tmp_1)
            val _tmpUpdatedAt: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null
            } else {
              _tmpUpdatedAt = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            val _tmp_2: ZonedDateTime? = __converters.parseDate(_tmpUpdatedAt)
            _tmpObjTrackVariableInstance.setUpdatedAt(_tmp_2)
            val _tmpSyncTime: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmpSyncTime = null
            } else {
              _tmpSyncTime = _cursor.getString(_columnIndexOfSyncTime)
            }
            val _tmp_3: ZonedDateTime? = __converters.parseDate(_tmpSyncTime)
            _tmpObjTrackVariableInstance.setSyncTime(_tmp_3)
            val _tmpDeleted: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmpDeleted = null
            } else {
              _tmpDeleted = _cursor.getInt(_columnIndexOfDeleted)
            }
            _tmpObjTrackVariableInstance.setDeleted(_tmpDeleted?.let { it != 0 })
            val _tmpHidden: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmpHidden = null
            } else {
              _tmpHidden = _cursor.getInt(_columnIndexOfHidden)
            }
            _tmpObjTrackVariableInstance.setHidden(_tmpHidden?.let { it != 0 })
            _result = _tmpObjTrackVariableInstance
          } else {
            _result = null
          }
          // The variable instance is returned with its cursor closed and its query already
          // released.
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * IS works like = except that NULL IS NULL is true. getLocationDataPoint(null) can therefore
   * return a point whose objectId column is NULL, while getTrackEnrollment(null) returns nothing.
   * LIMIT 1 caps the cursor at one row.
   */
  public override suspend fun getLocationDataPoint(objId: String?): OGLocationDataPoint? {
    val _sql: String = "SELECT * FROM oglocationdatapoint WHERE objectId IS ? LIMIT 1"
    // One argument slot, released in this method's finally.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (objId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, objId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<OGLocationDataPoint?> {
      override fun call(): OGLocationDataPoint? {
        val _cursor: Cursor = x.C(__db, _statement, false)
        try {
          // Besides the six shared fields, a location point has seg, lat, lng, altitude,
          // timestamp, ha and va. This class has no insertion or delete adapter for this type.
          val _columnIndexOfSeg: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "seg")
          val _columnIndexOfLat: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "lat")
          val _columnIndexOfLng: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "lng")
          val _columnIndexOfAltitude: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "altitude")
          val _columnIndexOfTimestamp: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "timestamp")
          val _columnIndexOfHa: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "ha")
          val _columnIndexOfVa: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "va")
          val _columnIndexOfObjectId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "deleted")
          val _columnIndexOfHidden: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "hidden")
          // Stays null when the IS comparison matches no row.
          val _result: OGLocationDataPoint?
          if (_cursor.moveToFirst()) {
            // seg, lat, lng and altitude are read without an isNull check, as non-null primitives.
            // A NULL stored in any of them is passed through getInt or getDouble's numeric
            // conversion rather than reported as null.
            val _tmpSeg: Int
            _tmpSeg = _cursor.getInt(_columnIndexOfSeg)
            val _tmpLat: Double
            _tmpLat = _cursor.getDouble(_columnIndexOfLat)
            val _tmpLng: Double
            _tmpLng = _cursor.getDouble(_columnIndexOfLng)
            val _tmpAltitude: Double
            _tmpAltitude = _cursor.getDouble(_columnIndexOfAltitude)
            val _tmpTimestamp: String?
            if (_cursor.isNull(_columnIndexOfTimestamp)) {
              _tmpTimestamp = null
            } else {
              _tmpTimestamp = _cursor.getString(_columnIndexOfTimestamp)
            }
            // The timestamp is parsed before the object exists because it is a constructor
            // argument rather than a setter.
            val _tmp: ZonedDateTime? = __converters.parseDate(_tmpTimestamp)
            val _tmpHa: Double
            // ha and va are also read as plain doubles with no null check.
            _tmpHa = _cursor.getDouble(_columnIndexOfHa)
            val _tmpVa: Double
            _tmpVa = _cursor.getDouble(_columnIndexOfVa)
            // Constructor arguments are positional in the order seg, lat, lng, altitude,
            // timestamp, ha, va. Swapping two double arguments would still compile but would store
            // the wrong values. The shared fields are set afterwards through setters.
            val _tmpObjLocationDataPoint: OGLocationDataPoint = OGLocationDataPoint(_tmpSeg, _tmpLat,
                _tmpLng, _tmpAltitude, _tmp, _tmpHa, _tmpVa)
            val _tmpObjectId: String?
            if (_cursor.isNull(_columnIndexOfObjectId)) {
              _tmpObjectId = null
            } else {
              _tmpObjectId = _cursor.getString(_columnIndexOfObjectId)
            }
            // objectId, the dates and the flags are applied to the already-built point in the same
            // way as for the other types.
            _tmpObjLocationDataPoint.setObjectId(_tmpObjectId)
            val _tmpCreatedAt: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmpCreatedAt = null
            } else {
              _tmpCreatedAt = _cursor.getString(_columnIndexOfCreatedAt)
            }
            val _tmp_1: ZonedDateTime? = __converters.parseDate(_tmpCreatedAt)
            _tmpObjLocationDataPoint.setCreatedAt(_tmp_1)
            val _tmpUpdatedAt: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null
            } else {
              _tmpUpdatedAt = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            val _tmp_2: ZonedDateTime? = __converters.parseDate(_tmpUpdatedAt)
            _tmpObjLocationDataPoint.setUpdatedAt(_tmp_2)
            val _tmpSyncTime: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmpSyncTime = null
            } else {
              _tmpSyncTime = _cursor.getString(_columnIndexOfSyncTime)
            }
            val _tmp_3: ZonedDateTime? = __converters.parseDate(_tmpSyncTime)
            _tmpObjLocationDataPoint.setSyncTime(_tmp_3)
            val _tmpDeleted: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmpDeleted = null
            } else {
              _tmpDeleted = _cursor.getInt(_columnIndexOfDeleted)
            }
            _tmpObjLocationDataPoint.setDeleted(_tmpDeleted?.let { it != 0 })
            val _tmpHidden: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmpHidden = null
            } else {
              _tmpHidden = _cursor.getInt(_columnIndexOfHidden)
            }
            _tmpObjLocationDataPoint.setHidden(_tmpHidden?.let { it != 0 })
            _result = _tmpObjLocationDataPoint
          } else {
            _result = null
          }
          // The location point is returned after the finally has closed the cursor and released
          // the query.
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Reads one session completion by objectId with =, so a null id returns null. All 19 written
   * columns are mapped back.
   */
  public override suspend fun getSessionComplete(objId: String?): OGSessionComplete? {
    val _sql: String = "SELECT * FROM ogsessioncomplete WHERE objectId = ?"
    // Acquired with one slot and released in the finally below.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (objId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, objId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<OGSessionComplete?> {
      override fun call(): OGSessionComplete? {
        val _cursor: Cursor = x.C(__db, _statement, false)
        try {
          // The column indexes for all 19 names are resolved before the first row is visited.
          val _columnIndexOfUserId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "userId")
          val _columnIndexOfCommunityId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "communityId")
          val _columnIndexOfTrackId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "trackId")
          val _columnIndexOfSessionId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionId")
          val _columnIndexOfResourceFileId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "resourceFileId")
          val _columnIndexOfSummaryJson: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "summaryJson")
          val _columnIndexOfElapsedTime: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "elapsedTime")
          val _columnIndexOfTrackTitle: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "trackTitle")
          val _columnIndexOfSessionTitle: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionTitle")
          val _columnIndexOfImageUrl: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "imageUrl")
          val _columnIndexOfIsGoSession: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "isGoSession")
          val _columnIndexOfCategory: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "category")
          val _columnIndexOfMood: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "mood")
          val _columnIndexOfObjectId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "deleted")
          val _columnIndexOfHidden: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "hidden")
          // Null unless moveToFirst finds a row, and only that first row is mapped.
          val _result: OGSessionComplete?
          if (_cursor.moveToFirst()) {
            val _tmpObjSessionComplete: OGSessionComplete = OGSessionComplete()
            val _tmpUserId: String?
            if (_cursor.isNull(_columnIndexOfUserId)) {
              _tmpUserId = null
            } else {
              _tmpUserId = _cursor.getString(_columnIndexOfUserId)
            }
            _tmpObjSessionComplete.setUserId(_tmpUserId)
            val _tmpCommunityId: String?
            if (_cursor.isNull(_columnIndexOfCommunityId)) {
              _tmpCommunityId = null
            } else {
              _tmpCommunityId = _cursor.getString(_columnIndexOfCommunityId)
            }
            _tmpObjSessionComplete.setCommunityId(_tmpCommunityId)
            val _tmpTrackId: String?
            if (_cursor.isNull(_columnIndexOfTrackId)) {
              _tmpTrackId = null
            } else {
              _tmpTrackId = _cursor.getString(_columnIndexOfTrackId)
            }
            _tmpObjSessionComplete.setTrackId(_tmpTrackId)
            val _tmpSessionId: String?
            if (_cursor.isNull(_columnIndexOfSessionId)) {
              _tmpSessionId = null
            } else {
              _tmpSessionId = _cursor.getString(_columnIndexOfSessionId)
            }
            _tmpObjSessionComplete.setSessionId(_tmpSessionId)
            val _tmpResourceFileId: String?
            if (_cursor.isNull(_columnIndexOfResourceFileId)) {
              _tmpResourceFileId = null
            } else {
              _tmpResourceFileId = _cursor.getString(_columnIndexOfResourceFileId)
            }
            _tmpObjSessionComplete.setResourceFileId(_tmpResourceFileId)
            val _tmpSummaryJson: String?
            if (_cursor.isNull(_columnIndexOfSummaryJson)) {
              _tmpSummaryJson = null
            } else {
              // summaryJson comes back as the same raw text that was stored. Nothing parses it
              // here.
              _tmpSummaryJson = _cursor.getString(_columnIndexOfSummaryJson)
            }
            _tmpObjSessionComplete.setSummaryJson(_tmpSummaryJson)
            val _tmpElapsedTime: Double?
            if (_cursor.isNull(_columnIndexOfElapsedTime)) {
              _tmpElapsedTime = null
            } else {
              // elapsedTime is read with getDouble only when the column is not NULL.
              _tmpElapsedTime = _cursor.getDouble(_columnIndexOfElapsedTime)
            }
            _tmpObjSessionComplete.setElapsedTime(_tmpElapsedTime)
            val _tmpTrackTitle: String?
            if (_cursor.isNull(_columnIndexOfTrackTitle)) {
              _tmpTrackTitle = null
            } else {
              _tmpTrackTitle = _cursor.getString(_columnIndexOfTrackTitle)
            }
            _tmpObjSessionComplete.setTrackTitle(_tmpTrackTitle)
            val _tmpSessionTitle: String?
            if (_cursor.isNull(_columnIndexOfSessionTitle)) {
              _tmpSessionTitle = null
            } else {
              _tmpSessionTitle = _cursor.getString(_columnIndexOfSessionTitle)
            }
            _tmpObjSessionComplete.setSessionTitle(_tmpSessionTitle)
            val _tmpImageUrl: String?
            if (_cursor.isNull(_columnIndexOfImageUrl)) {
              _tmpImageUrl = null
            } else {
              _tmpImageUrl = _cursor.getString(_columnIndexOfImageUrl)
            }
            _tmpObjSessionComplete.setImageUrl(_tmpImageUrl)
            val _tmpIsGoSession: Int?
            if (_cursor.isNull(_columnIndexOfIsGoSession)) {
              _tmpIsGoSession = null
            } else {
              _tmpIsGoSession = _cursor.getInt(_columnIndexOfIsGoSession)
            }
            // The column is named isGoSession but the setter is setGoSession. Any non-zero integer
            // becomes true, 0 becomes false and NULL becomes null.
            _tmpObjSessionComplete.setGoSession(_tmpIsGoSession?.let { it != 0 })
            val _tmpCategory: String?
            if (_cursor.isNull(_columnIndexOfCategory)) {
              _tmpCategory = null
            } else {
              _tmpCategory = _cursor.getString(_columnIndexOfCategory)
            }
            _tmpObjSessionComplete.setCategory(_tmpCategory)
            val _tmpMood: String?
            if (_cursor.isNull(_columnIndexOfMood)) {
              _tmpMood = null
            } else {
              _tmpMood = _cursor.getString(_columnIndexOfMood)
            }
            _tmpObjSessionComplete.setMood(_tmpMood)
            val _tmpObjectId: String?
            if (_cursor.isNull(_columnIndexOfObjectId)) {
              _tmpObjectId = null
            } else {
              _tmpObjectId = _cursor.getString(_columnIndexOfObjectId)
            }
            _tmpObjSessionComplete.setObjectId(_tmpObjectId)
            val _tmpCreatedAt: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmpCreatedAt = null
            } else {
              _tmpCreatedAt = _cursor.getString(_columnIndexOfCreatedAt)
            }
            // createdAt, updatedAt and syncTime are parsed back from text with the same converter
            // that wrote them.
            val _tmp: ZonedDateTime? = __converters.parseDate(_tmpCreatedAt)
            _tmpObjSessionComplete.setCreatedAt(_tmp)
            val _tmpUpdatedAt: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null
            } else {
              _tmpUpdatedAt = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            val _tmp_1: ZonedDateTime? = __converters.parseDate(_tmpUpdatedAt)
            _tmpObjSessionComplete.setUpdatedAt(_tmp_1)
            val _tmpSyncTime: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmpSyncTime = null
            } else {
              _tmpSyncTime = _cursor.getString(_columnIndexOfSyncTime)
            }
            val _tmp_2: ZonedDateTime? = __converters.parseDate(_tmpSyncTime)
            _tmpObjSessionComplete.setSyncTime(_tmp_2)
            val _tmpDeleted: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmpDeleted = null
            } else {
              _tmpDeleted = _cursor.getInt(_columnIndexOfDeleted)
            }
            _tmpObjSessionComplete.setDeleted(_tmpDeleted?.let { it != 0 })
            val _tmpHidden: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmpHidden = null
            } else {
              _tmpHidden = _cursor.getInt(_columnIndexOfHidden)
            }
            _tmpObjSessionComplete.setHidden(_tmpHidden?.let { it != 0 })
            _result = _tmpObjSessionComplete
          } else {
            _result = null
          }
          // The session completion is returned after cleanup in the finally.
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  // Reads a row of the user table; the row is mapped by UserLoader.
  public override suspend fun getUser(objId: String?): OGUser? {
    // "= ?" can never match a NULL objectId, so a null objId yields no row.
    val _sql: String = "SELECT * FROM oguser WHERE objectId = ?"
    // As in the other single-object getters, one argument slot is acquired for the objectId
    // parameter.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // A null objId binds NULL, and a non-null objId binds its string at index 1.
    if (objId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, objId)
    }
    // A fresh signal is made for this call and goes to CoroutinesRoom.execute along with false, so
    // the read runs outside a transaction.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // The cursor work is handed to UserLoader together with this statement.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, UserLoader(this, _statement))
  }

  /**
   * Reads a run workout with IS and no LIMIT. A null objId can match rows whose objectId is NULL.
   * Several rows may match, but only the first is mapped.
   */
  public override suspend fun getRunWorkoutData(objId: String?): OGRunWorkoutData? {
    val _sql: String = "SELECT * FROM ogrunworkoutdata WHERE objectId IS ?"
    // One argument slot, released in the finally.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (objId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, objId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<OGRunWorkoutData?> {
      override fun call(): OGRunWorkoutData? {
        val _cursor: Cursor = x.C(__db, _statement, false)
        try {
          // The 26 column indexes mirror the 26 columns of the run workout insertion adapter.
          val _columnIndexOfType: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "type")
          val _columnIndexOfOwner: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "owner")
          val _columnIndexOfSource: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "source")
          val _columnIndexOfSourceId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "sourceId")
          val _columnIndexOfSourceName: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "sourceName")
          val _columnIndexOfCommunityId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "communityId")
          val _columnIndexOfTrackId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "trackId")
          val _columnIndexOfSessionId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionId")
          val _columnIndexOfSessionElementId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionElementId")
          val _columnIndexOfSessionTitle: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionTitle")
          val _columnIndexOfTrackTitle: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "trackTitle")
          val _columnIndexOfStartDate: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "startDate")
          val _columnIndexOfStartLatLng: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "startLatLng")
          val _columnIndexOfStopLatLng: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "stopLatLng")
          val _columnIndexOfRunDuration: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "runDuration")
          val _columnIndexOfRunDistance: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "runDistance")
          val _columnIndexOfTimezone: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "timezone")
          val _columnIndexOfMood: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "mood")
          val _columnIndexOfTags: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "tags")
          val _columnIndexOfLocationIds: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "locationIds")
          val _columnIndexOfObjectId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "deleted")
          val _columnIndexOfHidden: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "hidden")
          // An empty cursor gives null. Further matching rows beyond the first are skipped.
          val _result: OGRunWorkoutData?
          if (_cursor.moveToFirst()) {
            val _tmpObjRunWorkoutData: OGRunWorkoutData = OGRunWorkoutData()
            val _tmpType: String?
            if (_cursor.isNull(_columnIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _cursor.getString(_columnIndexOfType)
            }
            _tmpObjRunWorkoutData.setType(_tmpType)
            val _tmpOwner: String?
            if (_cursor.isNull(_columnIndexOfOwner)) {
              _tmpOwner = null
            } else {
              _tmpOwner = _cursor.getString(_columnIndexOfOwner)
            }
            _tmpObjRunWorkoutData.setOwner(_tmpOwner)
            val _tmpSource: String?
            if (_cursor.isNull(_columnIndexOfSource)) {
              _tmpSource = null
            } else {
              _tmpSource = _cursor.getString(_columnIndexOfSource)
            }
            _tmpObjRunWorkoutData.setSource(_tmpSource)
            val _tmpSourceId: String?
            if (_cursor.isNull(_columnIndexOfSourceId)) {
              _tmpSourceId = null
            } else {
              _tmpSourceId = _cursor.getString(_columnIndexOfSourceId)
            }
            _tmpObjRunWorkoutData.setSourceId(_tmpSourceId)
            val _tmpSourceName: String?
            if (_cursor.isNull(_columnIndexOfSourceName)) {
              _tmpSourceName = null
            } else {
              _tmpSourceName = _cursor.getString(_columnIndexOfSourceName)
            }
            _tmpObjRunWorkoutData.setSourceName(_tmpSourceName)
            val _tmpCommunityId: String?
            if (_cursor.isNull(_columnIndexOfCommunityId)) {
              _tmpCommunityId = null
            } else {
              _tmpCommunityId = _cursor.getString(_columnIndexOfCommunityId)
            }
            _tmpObjRunWorkoutData.setCommunityId(_tmpCommunityId)
            val _tmpTrackId: String?
            if (_cursor.isNull(_columnIndexOfTrackId)) {
              _tmpTrackId = null
            } else {
              _tmpTrackId = _cursor.getString(_columnIndexOfTrackId)
            }
            _tmpObjRunWorkoutData.setTrackId(_tmpTrackId)
            val _tmpSessionId: String?
            if (_cursor.isNull(_columnIndexOfSessionId)) {
              _tmpSessionId = null
            } else {
              _tmpSessionId = _cursor.getString(_columnIndexOfSessionId)
            }
            _tmpObjRunWorkoutData.setSessionId(_tmpSessionId)
            val _tmpSessionElementId: String?
            if (_cursor.isNull(_columnIndexOfSessionElementId)) {
              _tmpSessionElementId = null
            } else {
              _tmpSessionElementId = _cursor.getString(_columnIndexOfSessionElementId)
            }
            _tmpObjRunWorkoutData.setSessionElementId(_tmpSessionElementId)
            val _tmpSessionTitle: String?
            if (_cursor.isNull(_columnIndexOfSessionTitle)) {
              _tmpSessionTitle = null
            } else {
              _tmpSessionTitle = _cursor.getString(_columnIndexOfSessionTitle)
            }
            _tmpObjRunWorkoutData.setSessionTitle(_tmpSessionTitle)
            val _tmpTrackTitle: String?
            if (_cursor.isNull(_columnIndexOfTrackTitle)) {
              _tmpTrackTitle = null
            } else {
              _tmpTrackTitle = _cursor.getString(_columnIndexOfTrackTitle)
            }
            _tmpObjRunWorkoutData.setTrackTitle(_tmpTrackTitle)
            val _tmpStartDate: String?
            if (_cursor.isNull(_columnIndexOfStartDate)) {
              _tmpStartDate = null
            } else {
              _tmpStartDate = _cursor.getString(_columnIndexOfStartDate)
            }
            // startDate is parsed with parseDate from its stored text.
            val _tmp: ZonedDateTime? = __converters.parseDate(_tmpStartDate)
            _tmpObjRunWorkoutData.setStartDate(_tmp)
            val _tmpStartLatLng: String?
            if (_cursor.isNull(_columnIndexOfStartLatLng)) {
              _tmpStartLatLng = null
            } else {
              _tmpStartLatLng = _cursor.getString(_columnIndexOfStartLatLng)
            }
            // This reverses the two-step write. parsePair turns the stored text into a Pair, then
            // toCoordinate builds an OGCoordinate from it. A NULL column reaches parsePair as
            // null.
            val _tmp_1: Pair<*, *>? = ConverterHelper.parsePair(_tmpStartLatLng)
            val _tmp_2: OGCoordinate? = ConverterHelper.toCoordinate(_tmp_1)
            _tmpObjRunWorkoutData.setStartLatLng(_tmp_2)
            val _tmpStopLatLng: String?
            if (_cursor.isNull(_columnIndexOfStopLatLng)) {
              _tmpStopLatLng = null
            } else {
              _tmpStopLatLng = _cursor.getString(_columnIndexOfStopLatLng)
            }
            // stopLatLng is restored the same way from its own column.
            val _tmp_3: Pair<*, *>? = ConverterHelper.parsePair(_tmpStopLatLng)
            val _tmp_4: OGCoordinate? = ConverterHelper.toCoordinate(_tmp_3)
            _tmpObjRunWorkoutData.setStopLatLng(_tmp_4)
            val _tmpRunDuration: Double?
            if (_cursor.isNull(_columnIndexOfRunDuration)) {
              _tmpRunDuration = null
            } else {
              // runDuration and runDistance are read only when present, so NULL stays null rather
              // than 0.
              _tmpRunDuration = _cursor.getDouble(_columnIndexOfRunDuration)
            }
            _tmpObjRunWorkoutData.setRunDuration(_tmpRunDuration)
            val _tmpRunDistance: Double?
            if (_cursor.isNull(_columnIndexOfRunDistance)) {
              _tmpRunDistance = null
            } else {
              _tmpRunDistance = _cursor.getDouble(_columnIndexOfRunDistance)
            }
            _tmpObjRunWorkoutData.setRunDistance(_tmpRunDistance)
            val _tmpTimezone: String?
            if (_cursor.isNull(_columnIndexOfTimezone)) {
              _tmpTimezone = null
            } else {
              _tmpTimezone = _cursor.getString(_columnIndexOfTimezone)
            }
            _tmpObjRunWorkoutData.setTimezone(_tmpTimezone)
            val _tmpMood: String?
            if (_cursor.isNull(_columnIndexOfMood)) {
              _tmpMood = null
            } else {
              _tmpMood = _cursor.getString(_columnIndexOfMood)
            }
            _tmpObjRunWorkoutData.setMood(_tmpMood)
            val _tmpTags: String?
            if (_cursor.isNull(_columnIndexOfTags)) {
              _tmpTags = null
            } else {
              _tmpTags = _cursor.getString(_columnIndexOfTags)
            }
            // splitCsv rebuilds the tag list from the single text column that joinStrings produced
            // on write.
            val _tmp_5: List<String>? = ConverterHelper.splitCsv(_tmpTags)
            _tmpObjRunWorkoutData.setTags(_tmp_5)
            val _tmpLocationIds: String?
            if (_cursor.isNull(_columnIndexOfLocationIds)) {
              _tmpLocationIds = null
            } else {
              _tmpLocationIds = _cursor.getString(_columnIndexOfLocationIds)
            }
            // locationIds is split the same way.
            val _tmp_6: List<String>? = ConverterHelper.splitCsv(_tmpLocationIds)
            _tmpObjRunWorkoutData.setLocationIds(_tmp_6)
            val _tmpObjectId: String?
            if (_cursor.isNull(_columnIndexOfObjectId)) {
              _tmpObjectId = null
            } else {
              _tmpObjectId = _cursor.getString(_columnIndexOfObjectId)
            }
            _tmpObjRunWorkoutData.setObjectId(_tmpObjectId)
            val _tmpCreatedAt: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmpCreatedAt = null
            } else {
              _tmpCreatedAt = _cursor.getString(_columnIndexOfCreatedAt)
            }
            val _tmp_7: ZonedDateTime? = __converters.parseDate(_tmpCreatedAt)
            _tmpObjRunWorkoutData.setCreatedAt(_tmp_7)
            val _tmpUpdatedAt: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null
            } else {
              _tmpUpdatedAt = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            val _tmp_8: ZonedDateTime? = __converters.parseDate(_tmpUpdatedAt)
            _tmpObjRunWorkoutData.setUpdatedAt(_tmp_8)
            val _tmpSyncTime: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmpSyncTime = null
            } else {
              _tmpSyncTime = _cursor.getString(_columnIndexOfSyncTime)
            }
            val _tmp_9: ZonedDateTime? = __converters.parseDate(_tmpSyncTime)
            _tmpObjRunWorkoutData.setSyncTime(_tmp_9)
            val _tmpDeleted: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmpDeleted = null
            } else {
              _tmpDeleted = _cursor.getInt(_columnIndexOfDeleted)
            }
            _tmpObjRunWorkoutData.setDeleted(_tmpDeleted?.let { it != 0 })
            val _tmpHidden: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmpHidden = null
            } else {
              _tmpHidden = _cursor.getInt(_columnIndexOfHidden)
            }
            _tmpObjRunWorkoutData.setHidden(_tmpHidden?.let { it != 0 })
            _result = _tmpObjRunWorkoutData
          } else {
            _result = null
          }
          // The workout is returned after the finally has closed the cursor and released the
          // query.
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Reads every run workout with no filter and no ORDER BY, so the list follows whatever order
   * SQLite returns rows in.
   */
  public override suspend fun getAllRunWorkouts(): List<OGRunWorkoutData> {
    val _sql: String = "SELECT * FROM ogrunworkoutdata"
    // Zero argument slots: the query has no placeholder and nothing is bound before it runs.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<OGRunWorkoutData>> {
      override fun call(): List<OGRunWorkoutData> {
        val _cursor: Cursor = x.C(__db, _statement, false)
        try {
          // Indexes are resolved once and reused for every row in the loop below.
          val _columnIndexOfType: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "type")
          val _columnIndexOfOwner: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "owner")
          val _columnIndexOfSource: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "source")
          val _columnIndexOfSourceId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "sourceId")
          val _columnIndexOfSourceName: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "sourceName")
          val _columnIndexOfCommunityId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "communityId")
          val _columnIndexOfTrackId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "trackId")
          val _columnIndexOfSessionId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionId")
          val _columnIndexOfSessionElementId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionElementId")
          val _columnIndexOfSessionTitle: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionTitle")
          val _columnIndexOfTrackTitle: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "trackTitle")
          val _columnIndexOfStartDate: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "startDate")
          val _columnIndexOfStartLatLng: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "startLatLng")
          val _columnIndexOfStopLatLng: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "stopLatLng")
          val _columnIndexOfRunDuration: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "runDuration")
          val _columnIndexOfRunDistance: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "runDistance")
          val _columnIndexOfTimezone: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "timezone")
          val _columnIndexOfMood: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "mood")
          val _columnIndexOfTags: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "tags")
          val _columnIndexOfLocationIds: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "locationIds")
          val _columnIndexOfObjectId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "deleted")
          val _columnIndexOfHidden: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "hidden")
          // The list is presized to the cursor's row count. An empty table yields an empty list,
          // never null.
          val _result: MutableList<OGRunWorkoutData> = ArrayList<OGRunWorkoutData>(_cursor.count)
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // stops at the end.
          while (_cursor.moveToNext()) {
            // A new OGRunWorkoutData is created per row. No object is reused between rows.
            val _item: OGRunWorkoutData = OGRunWorkoutData()
            val _tmpType: String?
            if (_cursor.isNull(_columnIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _cursor.getString(_columnIndexOfType)
            }
            _item.setType(_tmpType)
            val _tmpOwner: String?
            if (_cursor.isNull(_columnIndexOfOwner)) {
              _tmpOwner = null
            } else {
              _tmpOwner = _cursor.getString(_columnIndexOfOwner)
            }
            _item.setOwner(_tmpOwner)
            val _tmpSource: String?
            if (_cursor.isNull(_columnIndexOfSource)) {
              _tmpSource = null
            } else {
              _tmpSource = _cursor.getString(_columnIndexOfSource)
            }
            _item.setSource(_tmpSource)
            val _tmpSourceId: String?
            if (_cursor.isNull(_columnIndexOfSourceId)) {
              _tmpSourceId = null
            } else {
              _tmpSourceId = _cursor.getString(_columnIndexOfSourceId)
            }
            _item.setSourceId(_tmpSourceId)
            val _tmpSourceName: String?
            if (_cursor.isNull(_columnIndexOfSourceName)) {
              _tmpSourceName = null
            } else {
              _tmpSourceName = _cursor.getString(_columnIndexOfSourceName)
            }
            _item.setSourceName(_tmpSourceName)
            val _tmpCommunityId: String?
            if (_cursor.isNull(_columnIndexOfCommunityId)) {
              _tmpCommunityId = null
            } else {
              _tmpCommunityId = _cursor.getString(_columnIndexOfCommunityId)
            }
            _item.setCommunityId(_tmpCommunityId)
            val _tmpTrackId: String?
            if (_cursor.isNull(_columnIndexOfTrackId)) {
              _tmpTrackId = null
            } else {
              _tmpTrackId = _cursor.getString(_columnIndexOfTrackId)
            }
            _item.setTrackId(_tmpTrackId)
            val _tmpSessionId: String?
            if (_cursor.isNull(_columnIndexOfSessionId)) {
              _tmpSessionId = null
            } else {
              _tmpSessionId = _cursor.getString(_columnIndexOfSessionId)
            }
            _item.setSessionId(_tmpSessionId)
            val _tmpSessionElementId: String?
            if (_cursor.isNull(_columnIndexOfSessionElementId)) {
              _tmpSessionElementId = null
            } else {
              _tmpSessionElementId = _cursor.getString(_columnIndexOfSessionElementId)
            }
            _item.setSessionElementId(_tmpSessionElementId)
            val _tmpSessionTitle: String?
            if (_cursor.isNull(_columnIndexOfSessionTitle)) {
              _tmpSessionTitle = null
            } else {
              _tmpSessionTitle = _cursor.getString(_columnIndexOfSessionTitle)
            }
            _item.setSessionTitle(_tmpSessionTitle)
            val _tmpTrackTitle: String?
            if (_cursor.isNull(_columnIndexOfTrackTitle)) {
              _tmpTrackTitle = null
            } else {
              _tmpTrackTitle = _cursor.getString(_columnIndexOfTrackTitle)
            }
            _item.setTrackTitle(_tmpTrackTitle)
            val _tmpStartDate: String?
            if (_cursor.isNull(_columnIndexOfStartDate)) {
              _tmpStartDate = null
            } else {
              _tmpStartDate = _cursor.getString(_columnIndexOfStartDate)
            }
            val _tmp: ZonedDateTime? = __converters.parseDate(_tmpStartDate)
            _item.setStartDate(_tmp)
            val _tmpStartLatLng: String?
            if (_cursor.isNull(_columnIndexOfStartLatLng)) {
              _tmpStartLatLng = null
            } else {
              _tmpStartLatLng = _cursor.getString(_columnIndexOfStartLatLng)
            }
            // Each row's coordinates get their own parsePair and toCoordinate calls.
            val _tmp_1: Pair<*, *>? = ConverterHelper.parsePair(_tmpStartLatLng)
            val _tmp_2: OGCoordinate? = ConverterHelper.toCoordinate(_tmp_1)
            _item.setStartLatLng(_tmp_2)
            val _tmpStopLatLng: String?
            if (_cursor.isNull(_columnIndexOfStopLatLng)) {
              _tmpStopLatLng = null
            } else {
              _tmpStopLatLng = _cursor.getString(_columnIndexOfStopLatLng)
            }
            val _tmp_3: Pair<*, *>? = ConverterHelper.parsePair(_tmpStopLatLng)
            val _tmp_4: OGCoordinate? = ConverterHelper.toCoordinate(_tmp_3)
            _item.setStopLatLng(_tmp_4)
            val _tmpRunDuration: Double?
            if (_cursor.isNull(_columnIndexOfRunDuration)) {
              _tmpRunDuration = null
            } else {
              _tmpRunDuration = _cursor.getDouble(_columnIndexOfRunDuration)
            }
            _item.setRunDuration(_tmpRunDuration)
            val _tmpRunDistance: Double?
            if (_cursor.isNull(_columnIndexOfRunDistance)) {
              _tmpRunDistance = null
            } else {
              _tmpRunDistance = _cursor.getDouble(_columnIndexOfRunDistance)
            }
            _item.setRunDistance(_tmpRunDistance)
            val _tmpTimezone: String?
            if (_cursor.isNull(_columnIndexOfTimezone)) {
              _tmpTimezone = null
            } else {
              _tmpTimezone = _cursor.getString(_columnIndexOfTimezone)
            }
            _item.setTimezone(_tmpTimezone)
            val _tmpMood: String?
            if (_cursor.isNull(_columnIndexOfMood)) {
              _tmpMood = null
            } else {
              _tmpMood = _cursor.getString(_columnIndexOfMood)
            }
            _item.setMood(_tmpMood)
            val _tmpTags: String?
            if (_cursor.isNull(_columnIndexOfTags)) {
              _tmpTags = null
            } else {
              _tmpTags = _cursor.getString(_columnIndexOfTags)
            }
            // Tags and location ids are split per row with splitCsv.
            val _tmp_5: List<String>? = ConverterHelper.splitCsv(_tmpTags)
            _item.setTags(_tmp_5)
            val _tmpLocationIds: String?
            if (_cursor.isNull(_columnIndexOfLocationIds)) {
              _tmpLocationIds = null
            } else {
              _tmpLocationIds = _cursor.getString(_columnIndexOfLocationIds)
            }
            val _tmp_6: List<String>? = ConverterHelper.splitCsv(_tmpLocationIds)
            _item.setLocationIds(_tmp_6)
            val _tmpObjectId: String?
            if (_cursor.isNull(_columnIndexOfObjectId)) {
              _tmpObjectId = null
            } else {
              _tmpObjectId = _cursor.getString(_columnIndexOfObjectId)
            }
            _item.setObjectId(_tmpObjectId)
            val _tmpCreatedAt: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmpCreatedAt = null
            } else {
              _tmpCreatedAt = _cursor.getString(_columnIndexOfCreatedAt)
            }
            val _tmp_7: ZonedDateTime? = __converters.parseDate(_tmpCreatedAt)
            _item.setCreatedAt(_tmp_7)
            val _tmpUpdatedAt: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null
            } else {
              _tmpUpdatedAt = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            val _tmp_8: ZonedDateTime? = __converters.parseDate(_tmpUpdatedAt)
            _item.setUpdatedAt(_tmp_8)
            val _tmpSyncTime: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmpSyncTime = null
            } else {
              _tmpSyncTime = _cursor.getString(_columnIndexOfSyncTime)
            }
            val _tmp_9: ZonedDateTime? = __converters.parseDate(_tmpSyncTime)
            _item.setSyncTime(_tmp_9)
            val _tmpDeleted: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmpDeleted = null
            } else {
              _tmpDeleted = _cursor.getInt(_columnIndexOfDeleted)
            }
            // The flags on each row map 0 to false, non-zero to true and NULL to null.
            _item.setDeleted(_tmpDeleted?.let { it != 0 })
            val _tmpHidden: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmpHidden = null
            } else {
              _tmpHidden = _cursor.getInt(_columnIndexOfHidden)
            }
            _item.setHidden(_tmpHidden?.let { it != 0 })
            // The item is added after all 26 fields are set, so list order matches cursor order.
            _result.add(_item)
          }
          // The full list is returned once the loop finishes; the finally then closes the cursor
          // and releases the query.
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Reads one activity log with IS, so a null id can match a row whose objectId is NULL. Without
   * LIMIT, only the first matching row is mapped.
   */
  public override suspend fun getActivityLog(objId: String?): OGActivityLog? {
    val _sql: String = "SELECT * FROM ogactivitylog WHERE objectId IS ?"
    // One argument slot, released in the finally.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (objId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, objId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<OGActivityLog?> {
      override fun call(): OGActivityLog? {
        val _cursor: Cursor = x.C(__db, _statement, false)
        try {
          val _columnIndexOfOwner: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "owner")
          val _columnIndexOfActivityId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "activityId")
          val _columnIndexOfElementId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "elementId")
          val _columnIndexOfSessionId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionId")
          val _columnIndexOfTrackId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "trackId")
          val _columnIndexOfDate: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "date")
          val _columnIndexOfValue: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "value")
          val _columnIndexOfUnits: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "units")
          val _columnIndexOfTime: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "time")
          val _columnIndexOfType: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "type")
          // The key "group" is only a lookup string here, so no SQL quoting is needed. SELECT *
          // already returns that column.
          val _columnIndexOfGroup: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "group")
          val _columnIndexOfObjectId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "deleted")
          val _columnIndexOfHidden: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "hidden")
          // Null when no row matches.
          val _result: OGActivityLog?
          if (_cursor.moveToFirst()) {
            val _tmpObjActivityLog: OGActivityLog = OGActivityLog()
            val _tmpOwner: String?
            if (_cursor.isNull(_columnIndexOfOwner)) {
              _tmpOwner = null
            } else {
              _tmpOwner = _cursor.getString(_columnIndexOfOwner)
            }
            _tmpObjActivityLog.setOwner(_tmpOwner)
            val _tmpActivityId: String?
            if (_cursor.isNull(_columnIndexOfActivityId)) {
              _tmpActivityId = null
            } else {
              _tmpActivityId = _cursor.getString(_columnIndexOfActivityId)
            }
            _tmpObjActivityLog.setActivityId(_tmpActivityId)
            val _tmpElementId: String?
            if (_cursor.isNull(_columnIndexOfElementId)) {
              _tmpElementId = null
            } else {
              _tmpElementId = _cursor.getString(_columnIndexOfElementId)
            }
            _tmpObjActivityLog.setElementId(_tmpElementId)
            val _tmpSessionId: String?
            if (_cursor.isNull(_columnIndexOfSessionId)) {
              _tmpSessionId = null
            } else {
              _tmpSessionId = _cursor.getString(_columnIndexOfSessionId)
            }
            _tmpObjActivityLog.setSessionId(_tmpSessionId)
            val _tmpTrackId: String?
            if (_cursor.isNull(_columnIndexOfTrackId)) {
              _tmpTrackId = null
            } else {
              _tmpTrackId = _cursor.getString(_columnIndexOfTrackId)
            }
            _tmpObjActivityLog.setTrackId(_tmpTrackId)
            val _tmpDate: String?
            if (_cursor.isNull(_columnIndexOfDate)) {
              _tmpDate = null
            } else {
              _tmpDate = _cursor.getString(_columnIndexOfDate)
            }
            // The log's date column is parsed before value and time are read.
            val _tmp: ZonedDateTime? = __converters.parseDate(_tmpDate)
            _tmpObjActivityLog.setDate(_tmp)
            val _tmpValue: Double
            // value is read with no isNull check, matching the write side, which always binds a
            // REAL at that column.
            _tmpValue = _cursor.getDouble(_columnIndexOfValue)
            _tmpObjActivityLog.setValue(_tmpValue)
            val _tmpUnits: String?
            if (_cursor.isNull(_columnIndexOfUnits)) {
              _tmpUnits = null
            } else {
              _tmpUnits = _cursor.getString(_columnIndexOfUnits)
            }
            _tmpObjActivityLog.setUnits(_tmpUnits)
            val _tmpTime: Double
            // time is read the same way as value, as a plain double.
            _tmpTime = _cursor.getDouble(_columnIndexOfTime)
            _tmpObjActivityLog.setTime(_tmpTime)
            val _tmpType: String?
            if (_cursor.isNull(_columnIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _cursor.getString(_columnIndexOfType)
            }
            _tmpObjActivityLog.setType(_tmpType)
            val _tmpGroup: String?
            if (_cursor.isNull(_columnIndexOfGroup)) {
              _tmpGroup = null
            } else {
              _tmpGroup = _cursor.getString(_columnIndexOfGroup)
            }
            _tmpObjActivityLog.setGroup(_tmpGroup)
            val _tmpObjectId: String?
            if (_cursor.isNull(_columnIndexOfObjectId)) {
              _tmpObjectId = null
            } else {
              _tmpObjectId = _cursor.getString(_columnIndexOfObjectId)
            }
            _tmpObjActivityLog.setObjectId(_tmpObjectId)
            val _tmpCreatedAt: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmpCreatedAt = null
            } else {
              _tmpCreatedAt = _cursor.getString(_columnIndexOfCreatedAt)
            }
            val _tmp_1: ZonedDateTime? = __converters.parseDate(_tmpCreatedAt)
            _tmpObjActivityLog.setCreatedAt(_tmp_1)
            val _tmpUpdatedAt: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null
            } else {
              _tmpUpdatedAt = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            val _tmp_2: ZonedDateTime? = __converters.parseDate(_tmpUpdatedAt)
            _tmpObjActivityLog.setUpdatedAt(_tmp_2)
            val _tmpSyncTime: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmpSyncTime = null
            } else {
              _tmpSyncTime = _cursor.getString(_columnIndexOfSyncTime)
            }
            val _tmp_3: ZonedDateTime? = __converters.parseDate(_tmpSyncTime)
            _tmpObjActivityLog.setSyncTime(_tmp_3)
            val _tmpDeleted: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmpDeleted = null
            } else {
              _tmpDeleted = _cursor.getInt(_columnIndexOfDeleted)
            }
            _tmpObjActivityLog.setDeleted(_tmpDeleted?.let { it != 0 })
            val _tmpHidden: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmpHidden = null
            } else {
              _tmpHidden = _cursor.getInt(_columnIndexOfHidden)
            }
            _tmpObjActivityLog.setHidden(_tmpHidden?.let { it != 0 })
            _result = _tmpObjActivityLog
          } else {
            _result = null
          }
          // The activity log is returned with the cursor already closed and the query released.
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns every sync record with no filter or ordering. This is the only reader for OGSyncRecord
   * in this class.
   */
  public override suspend fun getAllSyncRecords(): List<OGSyncRecord> {
    val _sql: String = "SELECT * FROM ogsyncrecord"
    // Zero argument slots, since the query has no placeholder.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<OGSyncRecord>> {
      override fun call(): List<OGSyncRecord> {
        val _cursor: Cursor = x.C(__db, _statement, false)
        try {
          val _columnIndexOfOwnerId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "ownerId")
          val _columnIndexOfRecordDate: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "recordDate")
          val _columnIndexOfChange: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "change")
          val _columnIndexOfObjType: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "objType")
          val _columnIndexOfObjRef: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "objRef")
          val _columnIndexOfLocalObjRef: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "localObjRef")
          val _columnIndexOfSource: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "source")
          val _columnIndexOfObjectId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "deleted")
          val _columnIndexOfHidden: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "hidden")
          // Presized to the row count. No rows gives an empty list.
          val _result: MutableList<OGSyncRecord> = ArrayList<OGSyncRecord>(_cursor.count)
          // Each row is visited once, in cursor order.
          while (_cursor.moveToNext()) {
            val _item: OGSyncRecord = OGSyncRecord()
            val _tmpOwnerId: String?
            if (_cursor.isNull(_columnIndexOfOwnerId)) {
              _tmpOwnerId = null
            } else {
              _tmpOwnerId = _cursor.getString(_columnIndexOfOwnerId)
            }
            _item.setOwnerId(_tmpOwnerId)
            val _tmpRecordDate: String?
            if (_cursor.isNull(_columnIndexOfRecordDate)) {
              _tmpRecordDate = null
            } else {
              _tmpRecordDate = _cursor.getString(_columnIndexOfRecordDate)
            }
            // recordDate is parsed first, then the text fields follow in their column order.
            val _tmp: ZonedDateTime? = __converters.parseDate(_tmpRecordDate)
            _item.setRecordDate(_tmp)
            val _tmpChange: String?
            if (_cursor.isNull(_columnIndexOfChange)) {
              _tmpChange = null
            } else {
              _tmpChange = _cursor.getString(_columnIndexOfChange)
            }
            // change, objType, objRef, localObjRef and source are copied as text or null, without
            // interpretation.
            _item.setChange(_tmpChange)
            val _tmpObjType: String?
            if (_cursor.isNull(_columnIndexOfObjType)) {
              _tmpObjType = null
            } else {
              _tmpObjType = _cursor.getString(_columnIndexOfObjType)
            }
            _item.setObjType(_tmpObjType)
            val _tmpObjRef: String?
            if (_cursor.isNull(_columnIndexOfObjRef)) {
              _tmpObjRef = null
            } else {
              _tmpObjRef = _cursor.getString(_columnIndexOfObjRef)
            }
            _item.setObjRef(_tmpObjRef)
            val _tmpLocalObjRef: String?
            if (_cursor.isNull(_columnIndexOfLocalObjRef)) {
              _tmpLocalObjRef = null
            } else {
              _tmpLocalObjRef = _cursor.getString(_columnIndexOfLocalObjRef)
            }
            _item.setLocalObjRef(_tmpLocalObjRef)
            val _tmpSource: String?
            if (_cursor.isNull(_columnIndexOfSource)) {
              _tmpSource = null
            } else {
              _tmpSource = _cursor.getString(_columnIndexOfSource)
            }
            _item.setSource(_tmpSource)
            val _tmpObjectId: String?
            if (_cursor.isNull(_columnIndexOfObjectId)) {
              _tmpObjectId = null
            } else {
              _tmpObjectId = _cursor.getString(_columnIndexOfObjectId)
            }
            _item.setObjectId(_tmpObjectId)
            val _tmpCreatedAt: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmpCreatedAt = null
            } else {
              _tmpCreatedAt = _cursor.getString(_columnIndexOfCreatedAt)
            }
            val _tmp_1: ZonedDateTime? = __converters.parseDate(_tmpCreatedAt)
            _item.setCreatedAt(_tmp_1)
            val _tmpUpdatedAt: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null
            } else {
              _tmpUpdatedAt = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            val _tmp_2: ZonedDateTime? = __converters.parseDate(_tmpUpdatedAt)
            _item.setUpdatedAt(_tmp_2)
            val _tmpSyncTime: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmpSyncTime = null
            } else {
              _tmpSyncTime = _cursor.getString(_columnIndexOfSyncTime)
            }
            val _tmp_3: ZonedDateTime? = __converters.parseDate(_tmpSyncTime)
            _item.setSyncTime(_tmp_3)
            val _tmpDeleted: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmpDeleted = null
            } else {
              _tmpDeleted = _cursor.getInt(_columnIndexOfDeleted)
            }
            // deleted and hidden on each sync record come back as true for any non-zero value,
            // false for 0 and null for NULL.
            _item.setDeleted(_tmpDeleted?.let { it != 0 })
            val _tmpHidden: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmpHidden = null
            } else {
              _tmpHidden = _cursor.getInt(_columnIndexOfHidden)
            }
            _item.setHidden(_tmpHidden?.let { it != 0 })
            _result.add(_item)
          }
          // The list holds one sync record per row in the table at the time of the read.
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns every session completion with no filter or ordering, mapping the same 19 columns as
   * getSessionComplete.
   */
  public override suspend fun getAllSessionCompletes(): List<OGSessionComplete> {
    val _sql: String = "SELECT * FROM ogsessioncomplete"
    // No placeholders, so no arguments are bound.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<OGSessionComplete>> {
      override fun call(): List<OGSessionComplete> {
        val _cursor: Cursor = x.C(__db, _statement, false)
        try {
          val _columnIndexOfUserId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "userId")
          val _columnIndexOfCommunityId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "communityId")
          val _columnIndexOfTrackId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "trackId")
          val _columnIndexOfSessionId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionId")
          val _columnIndexOfResourceFileId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "resourceFileId")
          val _columnIndexOfSummaryJson: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "summaryJson")
          val _columnIndexOfElapsedTime: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "elapsedTime")
          val _columnIndexOfTrackTitle: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "trackTitle")
          val _columnIndexOfSessionTitle: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "sessionTitle")
          val _columnIndexOfImageUrl: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "imageUrl")
          val _columnIndexOfIsGoSession: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "isGoSession")
          val _columnIndexOfCategory: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "category")
          val _columnIndexOfMood: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "mood")
          val _columnIndexOfObjectId: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "objectId")
          val _columnIndexOfCreatedAt: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "createdAt")
          val _columnIndexOfUpdatedAt: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "updatedAt")
          val _columnIndexOfSyncTime: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "syncTime")
          val _columnIndexOfDeleted: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "deleted")
          val _columnIndexOfHidden: Int = com.google.android.gms.measurement.internal.x.u(_cursor, "hidden")
          // Presized to the cursor count. An empty table returns an empty list.
          val _result: MutableList<OGSessionComplete> = ArrayList<OGSessionComplete>(_cursor.count)
          // The loop maps each row once into a new OGSessionComplete.
          while (_cursor.moveToNext()) {
            val _item: OGSessionComplete = OGSessionComplete()
            val _tmpUserId: String?
            if (_cursor.isNull(_columnIndexOfUserId)) {
              _tmpUserId = null
            } else {
              _tmpUserId = _cursor.getString(_columnIndexOfUserId)
            }
            _item.setUserId(_tmpUserId)
            val _tmpCommunityId: String?
            if (_cursor.isNull(_columnIndexOfCommunityId)) {
              _tmpCommunityId = null
            } else {
              _tmpCommunityId = _cursor.getString(_columnIndexOfCommunityId)
            }
            _item.setCommunityId(_tmpCommunityId)
            val _tmpTrackId: String?
            if (_cursor.isNull(_columnIndexOfTrackId)) {
              _tmpTrackId = null
            } else {
              _tmpTrackId = _cursor.getString(_columnIndexOfTrackId)
            }
            _item.setTrackId(_tmpTrackId)
            val _tmpSessionId: String?
            if (_cursor.isNull(_columnIndexOfSessionId)) {
              _tmpSessionId = null
            } else {
              _tmpSessionId = _cursor.getString(_columnIndexOfSessionId)
            }
            _item.setSessionId(_tmpSessionId)
            val _tmpResourceFileId: String?
            if (_cursor.isNull(_columnIndexOfResourceFileId)) {
              _tmpResourceFileId = null
            } else {
              _tmpResourceFileId = _cursor.getString(_columnIndexOfResourceFileId)
            }
            _item.setResourceFileId(_tmpResourceFileId)
            val _tmpSummaryJson: String?
            if (_cursor.isNull(_columnIndexOfSummaryJson)) {
              _tmpSummaryJson = null
            } else {
              _tmpSummaryJson = _cursor.getString(_columnIndexOfSummaryJson)
            }
            // summaryJson is copied unparsed for each row.
            _item.setSummaryJson(_tmpSummaryJson)
            val _tmpElapsedTime: Double?
            if (_cursor.isNull(_columnIndexOfElapsedTime)) {
              _tmpElapsedTime = null
            } else {
              _tmpElapsedTime = _cursor.getDouble(_columnIndexOfElapsedTime)
            }
            _item.setElapsedTime(_tmpElapsedTime)
            val _tmpTrackTitle: String?
            if (_cursor.isNull(_columnIndexOfTrackTitle)) {
              _tmpTrackTitle = null
            } else {
              _tmpTrackTitle = _cursor.getString(_columnIndexOfTrackTitle)
            }
            _item.setTrackTitle(_tmpTrackTitle)
            val _tmpSessionTitle: String?
            if (_cursor.isNull(_columnIndexOfSessionTitle)) {
              _tmpSessionTitle = null
            } else {
              _tmpSessionTitle = _cursor.getString(_columnIndexOfSessionTitle)
            }
            _item.setSessionTitle(_tmpSessionTitle)
            val _tmpImageUrl: String?
            if (_cursor.isNull(_columnIndexOfImageUrl)) {
              _tmpImageUrl = null
            } else {
              _tmpImageUrl = _cursor.getString(_columnIndexOfImageUrl)
            }
            _item.setImageUrl(_tmpImageUrl)
            val _tmpIsGoSession: Int?
            if (_cursor.isNull(_columnIndexOfIsGoSession)) {
              _tmpIsGoSession = null
            } else {
              _tmpIsGoSession = _cursor.getInt(_columnIndexOfIsGoSession)
            }
            // isGoSession goes through setGoSession with the non-zero rule. For example, a stored
            // 1 gives true and NULL gives null.
            _item.setGoSession(_tmpIsGoSession?.let { it != 0 })
            val _tmpCategory: String?
            if (_cursor.isNull(_columnIndexOfCategory)) {
              _tmpCategory = null
            } else {
              _tmpCategory = _cursor.getString(_columnIndexOfCategory)
            }
            _item.setCategory(_tmpCategory)
            val _tmpMood: String?
            if (_cursor.isNull(_columnIndexOfMood)) {
              _tmpMood = null
            } else {
              _tmpMood = _cursor.getString(_columnIndexOfMood)
            }
            _item.setMood(_tmpMood)
            val _tmpObjectId: String?
            if (_cursor.isNull(_columnIndexOfObjectId)) {
              _tmpObjectId = null
            } else {
              _tmpObjectId = _cursor.getString(_columnIndexOfObjectId)
            }
            _item.setObjectId(_tmpObjectId)
            val _tmpCreatedAt: String?
            if (_cursor.isNull(_columnIndexOfCreatedAt)) {
              _tmpCreatedAt = null
            } else {
              _tmpCreatedAt = _cursor.getString(_columnIndexOfCreatedAt)
            }
            val _tmp: ZonedDateTime? = __converters.parseDate(_tmpCreatedAt)
            _item.setCreatedAt(_tmp)
            val _tmpUpdatedAt: String?
            if (_cursor.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null
            } else {
              _tmpUpdatedAt = _cursor.getString(_columnIndexOfUpdatedAt)
            }
            val _tmp_1: ZonedDateTime? = __converters.parseDate(_tmpUpdatedAt)
            _item.setUpdatedAt(_tmp_1)
            val _tmpSyncTime: String?
            if (_cursor.isNull(_columnIndexOfSyncTime)) {
              _tmpSyncTime = null
            } else {
              _tmpSyncTime = _cursor.getString(_columnIndexOfSyncTime)
            }
            val _tmp_2: ZonedDateTime? = __converters.parseDate(_tmpSyncTime)
            _item.setSyncTime(_tmp_2)
            val _tmpDeleted: Int?
            if (_cursor.isNull(_columnIndexOfDeleted)) {
              _tmpDeleted = null
            } else {
              _tmpDeleted = _cursor.getInt(_columnIndexOfDeleted)
            }
            _item.setDeleted(_tmpDeleted?.let { it != 0 })
            val _tmpHidden: Int?
            if (_cursor.isNull(_columnIndexOfHidden)) {
              _tmpHidden = null
            } else {
              _tmpHidden = _cursor.getInt(_columnIndexOfHidden)
            }
            _item.setHidden(_tmpHidden?.let { it != 0 })
            // Rows are appended in cursor order.
            _result.add(_item)
          }
          // The list is returned, and the finally below then runs.
          return _result
        } finally {
          // The cursor is closed and the pooled query released in the same order as in every other
          // reader. After this, _statement belongs to the pool again.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }
}
