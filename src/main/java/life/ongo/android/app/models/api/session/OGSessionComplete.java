/*
 * Holds the record of one completed session: the ids of the user, community, track, session and
 * cover file, the titles, image, category and mood the profile shows, the elapsed time, and the
 * summary in two forms. generateSessionComplete fills the ids, titles, image and category from an
 * OGSession and its OGTrack, and the caller sets the rest before saving. The accessors are plain
 * and do no checks, so any field may be null.
 */
package life.ongo.android.app.models.api.session;

import life.ongo.android.app.models.api.common.OGObject;
import life.ongo.android.app.managers.OGCommunityManager;
import life.ongo.android.app.models.api.common.OGUser;

/**
 * A completed session. trackSessionSummary goes to the server with it; the local store keeps
 * the same summary as JSON text in summaryJson.
 */
public class OGSessionComplete extends OGObject {
    private String userId;
    private String communityId;
    private String trackId;
    private String sessionId;
    private String resourceFileId;
    private String summaryJson;
    private Double elapsedTime;
    private String trackTitle;
    private String sessionTitle;
    private String imageUrl;
    private Boolean isGoSession;
    private String category;
    private String mood;
    /**
     * Nothing keeps this in step with summaryJson; setting one leaves the other as it was.
     */
    private OGSessionCompleteSummary trackSessionSummary;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String value) {
        this.communityId = value;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String value) {
        this.trackId = value;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String value) {
        this.sessionId = value;
    }

    public String getResourceFileId() {
        return resourceFileId;
    }

    public void setResourceFileId(String value) {
        this.resourceFileId = value;
    }

    public String getSummaryJson() {
        return summaryJson;
    }

    public void setSummaryJson(String value) {
        this.summaryJson = value;
    }

    public Double getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(Double value) {
        this.elapsedTime = value;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String value) {
        this.trackTitle = value;
    }

    public String getSessionTitle() {
        return sessionTitle;
    }

    public void setSessionTitle(String value) {
        this.sessionTitle = value;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String value) {
        this.imageUrl = value;
    }

    /**
     * Returns the boxed field, which is null until set; using it directly in a condition would
     * then throw a NullPointerException.
     */
    public Boolean isGoSession() {
        return isGoSession;
    }

    public void setGoSession(Boolean value) {
        this.isGoSession = value;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String value) {
        this.category = value;
    }

    public String getMood() {
        return mood;
    }

    public void setMood(String value) {
        this.mood = value;
    }

    public OGSessionCompleteSummary getTrackSessionSummary() {
        return trackSessionSummary;
    }

    public void setTrackSessionSummary(OGSessionCompleteSummary value) {
        this.trackSessionSummary = value;
    }

    /**
     * Reads the same field as isGoSession.
     */
    public Boolean getGoSession() {
        return isGoSession;
    }

    /**
     * A completion of session in track by the current user, with the titles, image and category
     * the profile shows. objectId, elapsed time and summary are left to the caller.
     */
    public static OGSessionComplete generateSessionComplete(OGSession session, OGTrack track) {
        OGSessionComplete complete = new OGSessionComplete();
        // Both ids are read at call time, so the record belongs to whoever is signed in and
        // whichever community is active when it is built.
        complete.setUserId(OGUser.getCurrentUserId());
        complete.setCommunityId(OGCommunityManager.getCommunityId());
        // track and session must not be null, since each is dereferenced with no check.
        complete.setTrackId(track.getObjectId());
        complete.setSessionId(session.getObjectId());
        complete.setTrackTitle(track.getTitle());
        complete.setSessionTitle(session.getTitle());
        // Without a cover image, resourceFileId and imageUrl stay null.
        if (session.getCoverImage() != null) {
            complete.setResourceFileId(session.getCoverImage().getObjectId());
            complete.setImageUrl(session.getCoverImage().getImageUrl());
        }
        // The category comes from the track, so every session completed in one track gets the same
        // category.
        complete.setCategory(track.getCategory());
        // Besides objectId, elapsed time and summary, mood and isGoSession also stay null here.
        return complete;
    }
}
