/*
 * Links a user to a track through their two ids only; both are plain strings with no checks and
 * stay null until set.
 */
package life.ongo.android.app.models.api.session;

import life.ongo.android.app.models.api.common.OGObject;

/**
 * The current user's enrollment in a track.
 */
public class OGTrackEnrollment extends OGObject {
    private String userId;
    private String trackId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String value) {
        this.trackId = value;
    }

}
