/*
 * Reads one user record from a Room query into an OGUser. call() first resolves every column name
 * to a position. If the cursor has a row, call() copies each column into the matching setter: text
 * as it is, date columns as text handed to dao.__converters.parseDate, integer flag columns turned
 * into Boolean, and doubles as Double. SQL NULL is kept as Java null throughout. The dao supplies
 * both the database and the date converter. Since call() ends by releasing its query, each
 * instance serves a single call.
 */
package app.database;

import android.database.Cursor;

import androidx.compose.material.x;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import life.ongo.android.app.models.api.common.OGUser;

/**
 * Loads at most one OGUser: the first row of the query if there is one, otherwise null. Every exit
 * path, including exceptions, closes the cursor and calls query.release().
 */
public final class UserLoader implements Callable<OGUser> {
    /**
     * Supplied by the constructor and released in call()'s finally block, so it must not be used
     * again after call() returns or throws.
     */
    public final RoomSQLiteQuery query;

    /**
     * Supplies the database the cursor reads from (__db) and the date parser (__converters) used
     * for all four date columns.
     */
    public final ObjectDaoImpl dao;

    @Override
    public OGUser call() throws Exception {
        // The cursor assigned here belongs to this call: every later step reads from it, and the
        // finally block closes it whatever happens.
        final Cursor _cursor = x.C(dao.__db, query, false);
        try {
            // Each lookup turns a column name into the int that every isNull and get call below
            // uses for that field, so the names must match the query's result columns exactly. All
            // 28 are resolved once, before the row is read.
            final int _cursorIndexOfEmail = com.google.android.gms.measurement.internal.x.u(_cursor, "email");
            final int _cursorIndexOfFirstName = com.google.android.gms.measurement.internal.x.u(_cursor, "firstName");
            final int _cursorIndexOfLastName = com.google.android.gms.measurement.internal.x.u(_cursor, "lastName");
            final int _cursorIndexOfLocation = com.google.android.gms.measurement.internal.x.u(_cursor, "location");
            final int _cursorIndexOfGender = com.google.android.gms.measurement.internal.x.u(_cursor, "gender");
            final int _cursorIndexOfRole = com.google.android.gms.measurement.internal.x.u(_cursor, "role");
            final int _cursorIndexOfDateOfBirth = com.google.android.gms.measurement.internal.x.u(_cursor, "dateOfBirth");
            final int _cursorIndexOfEmailVerified = com.google.android.gms.measurement.internal.x.u(_cursor, "emailVerified");
            final int _cursorIndexOfBioWeight = com.google.android.gms.measurement.internal.x.u(_cursor, "bioWeight");
            final int _cursorIndexOfBioHeight = com.google.android.gms.measurement.internal.x.u(_cursor, "bioHeight");
            final int _cursorIndexOfAvatarUrl = com.google.android.gms.measurement.internal.x.u(_cursor, "avatarUrl");
            final int _cursorIndexOfAvatarOptimizedUrl = com.google.android.gms.measurement.internal.x.u(_cursor, "avatarOptimizedUrl");
            final int _cursorIndexOfAvatarThumbnailUrl = com.google.android.gms.measurement.internal.x.u(_cursor, "avatarThumbnailUrl");
            // The column name isPrivate differs from the setter name setPrivate used below; this
            // lookup must use the column's name.
            final int _cursorIndexOfPrivate = com.google.android.gms.measurement.internal.x.u(_cursor, "isPrivate");
            final int _cursorIndexOfPrefNotificationCommunityLike = com.google.android.gms.measurement.internal.x.u(_cursor, "prefNotificationCommunityLike");
            final int _cursorIndexOfPrefNotificationCommunityResponse = com.google.android.gms.measurement.internal.x.u(_cursor, "prefNotificationCommunityResponse");
            final int _cursorIndexOfPrefNotificationCommunityMutualResponse = com.google.android.gms.measurement.internal.x.u(_cursor, "prefNotificationCommunityMutualResponse");
            final int _cursorIndexOfPrefShareGoal = com.google.android.gms.measurement.internal.x.u(_cursor, "prefShareGoal");
            final int _cursorIndexOfPrefShareCommunityStats = com.google.android.gms.measurement.internal.x.u(_cursor, "prefShareCommunityStats");
            final int _cursorIndexOfPrefShareCommunityActivity = com.google.android.gms.measurement.internal.x.u(_cursor, "prefShareCommunityActivity");
            final int _cursorIndexOfPrefShareSessionActivity = com.google.android.gms.measurement.internal.x.u(_cursor, "prefShareSessionActivity");
            final int _cursorIndexOfPrefShareWorkoutActivity = com.google.android.gms.measurement.internal.x.u(_cursor, "prefShareWorkoutActivity");
            final int _cursorIndexOfObjectId = com.google.android.gms.measurement.internal.x.u(_cursor, "objectId");
            final int _cursorIndexOfCreatedAt = com.google.android.gms.measurement.internal.x.u(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = com.google.android.gms.measurement.internal.x.u(_cursor, "updatedAt");
            final int _cursorIndexOfSyncTime = com.google.android.gms.measurement.internal.x.u(_cursor, "syncTime");
            final int _cursorIndexOfDeleted = com.google.android.gms.measurement.internal.x.u(_cursor, "deleted");
            final int _cursorIndexOfHidden = com.google.android.gms.measurement.internal.x.u(_cursor, "hidden");
            final OGUser _result;
            // moveToFirst() is false for an empty result, which leads to the null branch at the
            // end. When there are several rows, only the first one is read.
            if (_cursor.moveToFirst()) {
                // A fresh OGUser is filled field by field through setters, in the same order as
                // the lookups above.
                final OGUser _tmp = new OGUser();
                final String _tmp_1;
                // isNull is checked before every read so that a NULL column becomes a Java null
                // instead of whatever default getString or getInt might return for it.
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfEmail);
                }
                _tmp.setEmail(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfFirstName);
                }
                // Names, location, gender and role are copied as text with no conversion.
                _tmp.setFirstName(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfLastName);
                }
                _tmp.setLastName(_tmp_3);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfLocation);
                }
                _tmp.setLocation(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfGender)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfGender);
                }
                _tmp.setGender(_tmp_5);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfRole)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfRole);
                }
                _tmp.setRole(_tmp_6);
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfDateOfBirth);
                }
                // Date columns are read as text and passed to dao.__converters.parseDate; when the
                // column is NULL, parseDate is called with null.
                _tmp.setDateOfBirth(dao.__converters.parseDate(_tmp_7));
                // Flag columns are read as Integer first so that NULL can be kept, then mapped to
                // Boolean. 0 gives false and any other value gives true, so 1 and 2 both give
                // true, while NULL gives null.
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfEmailVerified)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfEmailVerified);
                }
                final Boolean _tmp_9;
                if (_tmp_8 == null) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _tmp_8 != 0;
                }
                _tmp.setEmailVerified(_tmp_9);
                // bioWeight and bioHeight are nullable doubles, so a NULL column yields null
                // rather than 0.0.
                final Double _tmp_10;
                if (_cursor.isNull(_cursorIndexOfBioWeight)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getDouble(_cursorIndexOfBioWeight);
                }
                _tmp.setBioWeight(_tmp_10);
                final Double _tmp_11;
                if (_cursor.isNull(_cursorIndexOfBioHeight)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getDouble(_cursorIndexOfBioHeight);
                }
                _tmp.setBioHeight(_tmp_11);
                // The three avatar columns are plain text copied as they are, NULL included.
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfAvatarUrl);
                }
                _tmp.setAvatarUrl(_tmp_12);
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfAvatarOptimizedUrl)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfAvatarOptimizedUrl);
                }
                _tmp.setAvatarOptimizedUrl(_tmp_13);
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfAvatarThumbnailUrl)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getString(_cursorIndexOfAvatarThumbnailUrl);
                }
                _tmp.setAvatarThumbnailUrl(_tmp_14);
                final Integer _tmp_15;
                if (_cursor.isNull(_cursorIndexOfPrivate)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getInt(_cursorIndexOfPrivate);
                }
                final Boolean _tmp_16;
                if (_tmp_15 == null) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = _tmp_15 != 0;
                }
                _tmp.setPrivate(_tmp_16);
                // The eight preference flags from here on follow the same Integer-then-Boolean
                // mapping as emailVerified.
                final Integer _tmp_17;
                if (_cursor.isNull(_cursorIndexOfPrefNotificationCommunityLike)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = _cursor.getInt(_cursorIndexOfPrefNotificationCommunityLike);
                }
                final Boolean _tmp_18;
                if (_tmp_17 == null) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _tmp_17 != 0;
                }
                _tmp.setPrefNotificationCommunityLike(_tmp_18);
                final Integer _tmp_19;
                if (_cursor.isNull(_cursorIndexOfPrefNotificationCommunityResponse)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getInt(_cursorIndexOfPrefNotificationCommunityResponse);
                }
                final Boolean _tmp_20;
                if (_tmp_19 == null) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _tmp_19 != 0;
                }
                _tmp.setPrefNotificationCommunityResponse(_tmp_20);
                final Integer _tmp_21;
                if (_cursor.isNull(_cursorIndexOfPrefNotificationCommunityMutualResponse)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getInt(_cursorIndexOfPrefNotificationCommunityMutualResponse);
                }
                final Boolean _tmp_22;
                if (_tmp_21 == null) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = _tmp_21 != 0;
                }
                _tmp.setPrefNotificationCommunityMutualResponse(_tmp_22);
                final Integer _tmp_23;
                if (_cursor.isNull(_cursorIndexOfPrefShareGoal)) {
                    _tmp_23 = null;
                } else {
                    _tmp_23 = _cursor.getInt(_cursorIndexOfPrefShareGoal);
                }
                final Boolean _tmp_24;
                if (_tmp_23 == null) {
                    _tmp_24 = null;
                } else {
                    _tmp_24 = _tmp_23 != 0;
                }
                _tmp.setPrefShareGoal(_tmp_24);
                final Integer _tmp_25;
                if (_cursor.isNull(_cursorIndexOfPrefShareCommunityStats)) {
                    _tmp_25 = null;
                } else {
                    _tmp_25 = _cursor.getInt(_cursorIndexOfPrefShareCommunityStats);
                }
                final Boolean _tmp_26;
                if (_tmp_25 == null) {
                    _tmp_26 = null;
                } else {
                    _tmp_26 = _tmp_25 != 0;
                }
                _tmp.setPrefShareCommunityStats(_tmp_26);
                final Integer _tmp_27;
                if (_cursor.isNull(_cursorIndexOfPrefShareCommunityActivity)) {
                    _tmp_27 = null;
                } else {
                    _tmp_27 = _cursor.getInt(_cursorIndexOfPrefShareCommunityActivity);
                }
                final Boolean _tmp_28;
                if (_tmp_27 == null) {
                    _tmp_28 = null;
                } else {
                    _tmp_28 = _tmp_27 != 0;
                }
                _tmp.setPrefShareCommunityActivity(_tmp_28);
                final Integer _tmp_29;
                if (_cursor.isNull(_cursorIndexOfPrefShareSessionActivity)) {
                    _tmp_29 = null;
                } else {
                    _tmp_29 = _cursor.getInt(_cursorIndexOfPrefShareSessionActivity);
                }
                final Boolean _tmp_30;
                if (_tmp_29 == null) {
                    _tmp_30 = null;
                } else {
                    _tmp_30 = _tmp_29 != 0;
                }
                _tmp.setPrefShareSessionActivity(_tmp_30);
                final Integer _tmp_31;
                if (_cursor.isNull(_cursorIndexOfPrefShareWorkoutActivity)) {
                    _tmp_31 = null;
                } else {
                    _tmp_31 = _cursor.getInt(_cursorIndexOfPrefShareWorkoutActivity);
                }
                final Boolean _tmp_32;
                if (_tmp_31 == null) {
                    _tmp_32 = null;
                } else {
                    _tmp_32 = _tmp_31 != 0;
                }
                _tmp.setPrefShareWorkoutActivity(_tmp_32);
                // objectId starts the same six record fields that both insert DAOs write: the id,
                // three timestamps and the deleted and hidden flags.
                final String _tmp_33;
                if (_cursor.isNull(_cursorIndexOfObjectId)) {
                    _tmp_33 = null;
                } else {
                    _tmp_33 = _cursor.getString(_cursorIndexOfObjectId);
                }
                // objectId is kept as text and is never parsed.
                _tmp.setObjectId(_tmp_33);
                final String _tmp_34;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp_34 = null;
                } else {
                    _tmp_34 = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                // createdAt, updatedAt and syncTime use the same text-to-parseDate path as
                // dateOfBirth.
                _tmp.setCreatedAt(dao.__converters.parseDate(_tmp_34));
                final String _tmp_35;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmp_35 = null;
                } else {
                    _tmp_35 = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                _tmp.setUpdatedAt(dao.__converters.parseDate(_tmp_35));
                final String _tmp_36;
                if (_cursor.isNull(_cursorIndexOfSyncTime)) {
                    _tmp_36 = null;
                } else {
                    _tmp_36 = _cursor.getString(_cursorIndexOfSyncTime);
                }
                // syncTime is the last date column, and like the others it reaches parseDate as
                // null when the column is NULL.
                _tmp.setSyncTime(dao.__converters.parseDate(_tmp_36));
                final Integer _tmp_37;
                if (_cursor.isNull(_cursorIndexOfDeleted)) {
                    _tmp_37 = null;
                } else {
                    _tmp_37 = _cursor.getInt(_cursorIndexOfDeleted);
                }
                final Boolean _tmp_38;
                if (_tmp_37 == null) {
                    _tmp_38 = null;
                } else {
                    _tmp_38 = _tmp_37 != 0;
                }
                // deleted follows the flag mapping: a stored 1 gives true and 0 gives false.
                _tmp.setDeleted(_tmp_38);
                // hidden declares its Boolean before its Integer, unlike the other flags, but the
                // mapping is the same: NULL stays null, 0 is false, and anything else is true.
                final Boolean _tmp_39;
                final Integer _tmp_40;
                if (_cursor.isNull(_cursorIndexOfHidden)) {
                    _tmp_40 = null;
                } else {
                    _tmp_40 = _cursor.getInt(_cursorIndexOfHidden);
                }
                if (_tmp_40 == null) {
                    _tmp_39 = null;
                } else {
                    _tmp_39 = _tmp_40 != 0;
                }
                _tmp.setHidden(_tmp_39);
                // Assigned only after every setter has run, so if any read or parse throws, no
                // partly filled OGUser is returned.
                _result = _tmp;
            } else {
                // An empty result gives null, not an empty OGUser, so callers must check for null.
                _result = null;
            }
            // The return value is computed before finally runs, and the OGUser holds only values
            // already copied out, so closing the cursor afterwards does not change it.
            return _result;
        } finally {
            // Because this is in finally, a read or parse failure above still closes the cursor
            // and calls query.release() before the exception propagates.
            _cursor.close();
            // release() hands the query back once the cursor over it is closed; after this the
            // query object must not be bound or run again.
            query.release();
        }
    }

    /**
     * Stores both arguments without checks, and nothing runs until call() is invoked. The query
     * passes to this loader, which releases it at the end of call().
     */
    public UserLoader(final ObjectDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
}
