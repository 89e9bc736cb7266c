package life.ongo.android.app.models.api.sync;

import java.util.UUID;
import life.ongo.android.app.models.api.common.OGObject;
import life.ongo.android.app.models.api.common.OGUser;
import life.ongo.android.app.models.api.session.OGActivityLog;
import life.ongo.android.app.models.api.session.OGRunWorkoutData;
import life.ongo.android.app.models.api.session.OGSessionComplete;
import life.ongo.android.app.models.api.session.OGTrackComplete;
import life.ongo.android.app.models.api.session.OGTrackEnrollment;
import life.ongo.android.app.models.api.session.OGTrackVariableInstance;
import org.threeten.bp.ZonedDateTime;

/**
 * One local change waiting to be sent to the server. objRef is the server id of the object,
 * localObjRef the id it has in the local store, objType an OGSyncType value.
 */
public class OGSyncRecord extends OGObject {
    private String ownerId;
    private ZonedDateTime recordDate;
    private String change;
    private String objType;
    private String objRef;
    private String localObjRef;
    private String source;

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String value) {
        this.ownerId = value;
    }

    public ZonedDateTime getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(ZonedDateTime value) {
        this.recordDate = value;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String value) {
        this.change = value;
    }

    public String getObjType() {
        return objType;
    }

    public void setObjType(String value) {
        this.objType = value;
    }

    public String getObjRef() {
        return objRef;
    }

    public void setObjRef(String value) {
        this.objRef = value;
    }

    public String getLocalObjRef() {
        return localObjRef;
    }

    public void setLocalObjRef(String value) {
        this.localObjRef = value;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String value) {
        this.source = value;
    }

    /**
     * A record that the current user created obj. The record gets an id of its own; objRef is the
     * object's id, and callers set localObjRef.
     */
    public static OGSyncRecord generateSyncRecord(OGObject obj) {
        OGSyncRecord record = new OGSyncRecord();
        record.setObjectId(UUID.randomUUID().toString());
        record.setOwnerId(OGUser.getCurrentUserId());
        record.setRecordDate(ZonedDateTime.now());
        record.setChange("create");
        record.setObjType(typeOf(obj).getValue());
        record.setObjRef(obj.getObjectId());
        return record;
    }

    /**
     * The sync type of a stored object; any other object syncs as a plain object.
     */
    private static OGSyncType typeOf(OGObject obj) {
        if (obj instanceof OGUser) return OGSyncType.User;
        if (obj instanceof OGTrackComplete) return OGSyncType.TrackComplete;
        if (obj instanceof OGTrackEnrollment) return OGSyncType.TrackEnrollment;
        if (obj instanceof OGSessionComplete) return OGSyncType.TrackSessionComplete;
        if (obj instanceof OGTrackVariableInstance) return OGSyncType.TrackVariableInstance;
        if (obj instanceof OGRunWorkoutData) return OGSyncType.DataWorkoutRun;
        if (obj instanceof OGActivityLog) return OGSyncType.ActivityLog;
        return OGSyncType.Object;
    }
}
