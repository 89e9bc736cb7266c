/*
 * A mutable base that the models below extend: id, creation, update and sync times, and two flags,
 * each behind a plain getter and setter with no checks or derived values. Because the class is
 * Serializable, every non-transient field a subclass adds must be serializable too, or Java
 * serialization of the whole object fails.
 */
package life.ongo.android.app.models.api.common;

import com.squareup.moshi.Json;
import java.io.Serializable;
import org.threeten.bp.ZonedDateTime;

/**
 * Fields every server object and stored row shares. The server sends objectId as "_id"; dates
 * travel as ISO-8601 text.
 */
public class OGObject implements Serializable {
    @Json(name = "_id") private String objectId;
    private ZonedDateTime createdAt;
    private ZonedDateTime updatedAt;
    private ZonedDateTime syncTime;
    /**
     * deleted and hidden are boxed, so they stay null when never set. Unboxing getDeleted() or
     * getHidden() straight into a boolean then throws a NullPointerException, so compare with
     * Boolean.TRUE instead.
     */
    private Boolean deleted;
    private Boolean hidden;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String value) {
        this.objectId = value;
    }

    public ZonedDateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(ZonedDateTime value) {
        this.createdAt = value;
    }

    public ZonedDateTime getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(ZonedDateTime value) {
        this.updatedAt = value;
    }

    public ZonedDateTime getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(ZonedDateTime value) {
        this.syncTime = value;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean value) {
        this.deleted = value;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean value) {
        this.hidden = value;
    }

}
