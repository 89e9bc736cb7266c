/*
 * A post model that is also a CommunityEntity, so shared community code can read its owner, first
 * media file, likes and comment count through one interface. Its counts and liked flag are
 * primitives, so they read 0 or false when never set rather than null. The constructor gives each
 * new post a random UUID id. pendingUpload is transient, so serialization leaves it out.
 */
package life.ongo.android.app.models.api.community;

import app.community.CommunityEntity;
import java.util.List;
import life.ongo.android.app.models.api.common.OGObject;
import life.ongo.android.app.models.api.common.OGResourceFile;
import life.ongo.android.app.models.api.common.OGUser;
import life.ongo.android.app.models.local.community.CommunityEntityType;

/**
 * A post (newsfeed story) of the community feed. pendingUpload marks a post shown before its
 * upload has finished; it never leaves the device.
 */
public class OGCommunityPost extends OGObject implements CommunityEntity {
    private String type;
    private String text;
    private OGCommunity community;
    private OGUser owner;
    /**
     * mediaWidth and mediaHeight are boxed and may be null. Nothing here ties them to the sizes
     * held in the resource files' metadata.
     */
    private Integer mediaWidth;
    private Integer mediaHeight;
    private List<OGResourceFile> resourceFiles;
    /**
     * likeCount, liked and commentCount are primitives, so a missing value reads as 0 or false and
     * can never be null.
     */
    private int likeCount;
    private boolean liked;
    private int commentCount;
    /**
     * comments is a separate list from commentCount, which getCommunityEntityReplyCount reports.
     * The list may hold fewer items than the count, or be null while the count is positive.
     */
    private List<OGCommunityComment> comments;
    private transient boolean pendingUpload;

    /**
     * Made on the device (a reply or share waiting to be sent), it starts with a local id; one
     * read from the server takes the server's.
     */
    public OGCommunityPost() {
        // A random UUID keeps the ids of unsent posts practically unique until setObjectId
        // replaces it with the server's id.
        setObjectId(java.util.UUID.randomUUID().toString());
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }

    public OGCommunity getCommunity() {
        return community;
    }

    public void setCommunity(OGCommunity value) {
        this.community = value;
    }

    public OGUser getOwner() {
        return owner;
    }

    public void setOwner(OGUser value) {
        this.owner = value;
    }

    public Integer getMediaWidth() {
        return mediaWidth;
    }

    public void setMediaWidth(Integer value) {
        this.mediaWidth = value;
    }

    public Integer getMediaHeight() {
        return mediaHeight;
    }

    public void setMediaHeight(Integer value) {
        this.mediaHeight = value;
    }

    public List<OGResourceFile> getResourceFiles() {
        return resourceFiles;
    }

    public void setResourceFiles(List<OGResourceFile> value) {
        this.resourceFiles = value;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int value) {
        this.likeCount = value;
    }

    public boolean getLiked() {
        return liked;
    }

    public void setLiked(boolean value) {
        this.liked = value;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int value) {
        this.commentCount = value;
    }

    public List<OGCommunityComment> getComments() {
        return comments;
    }

    public void setComments(List<OGCommunityComment> value) {
        this.comments = value;
    }

    public boolean getPendingUpload() {
        return pendingUpload;
    }

    public void setPendingUpload(boolean value) {
        this.pendingUpload = value;
    }

    public boolean isPendingUpload() {
        return pendingUpload;
    }

    /**
     * True once the post was changed after it was created.
     */
    public boolean wasEdited() {
        // This returns false unless both dates are set and the update is strictly later. Created
        // 09:00+01:00 and updated 08:30Z gives false, because isAfter compares instants:
        // 09:00+01:00 is 08:00Z.
        return getCreatedAt() != null && getUpdatedAt() != null && getUpdatedAt().isAfter(getCreatedAt());
    }

    @Override
    public OGObject getCommunityEntityObj() {
        return this;
    }

    @Override
    public CommunityEntityType getCommunityEntityType() {
        return CommunityEntityType.POST;
    }

    @Override
    public OGUser getCommunityEntityOwner() {
        return owner;
    }

    @Override
    public OGResourceFile getCommunityEntityResource() {
        // Only the first resource file is exposed. A null or empty list gives null, so callers
        // must allow for a post with no media.
        return resourceFiles == null || resourceFiles.isEmpty() ? null : resourceFiles.get(0);
    }

    @Override
    public int getCommunityEntityLikeCount() {
        // Returns the primitive like count directly, so a post whose count was never set reports
        // 0.
        return likeCount;
    }

    @Override
    public int getCommunityEntityReplyCount() {
        // This reports the commentCount field, not comments.size(), so the two can differ when the
        // list holds only some of the comments.
        return commentCount;
    }
}
