/*
 * Holds the record of a finished track: the user, community and track ids plus the title, image,
 * category and mood to display. There are only plain getters and setters with no checks, so every
 * field is null until set. Unlike OGSessionComplete, there is no builder, elapsed time or summary
 * here, so the caller fills every field itself.
 */
package life.ongo.android.app.models.api.session;

import life.ongo.android.app.models.api.common.OGObject;

/**
 * A completed program (track).
 */
public class OGTrackComplete extends OGObject {
    /**
     * Neither id is filled automatically in this class; the caller must set the current user and
     * community.
     */
    private String userId;
    private String communityId;
    private String trackId;
    private String resourceFileId;
    private String trackTitle;
    private String imageUrl;
    private String category;
    private String mood;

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

    public String getResourceFileId() {
        return resourceFileId;
    }

    public void setResourceFileId(String value) {
        this.resourceFileId = value;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String value) {
        this.trackTitle = value;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String value) {
        this.imageUrl = value;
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

}
