package life.ongo.android.app.models.api.community;

import app.community.CommunityEntity;
import java.util.List;
import life.ongo.android.app.models.api.common.OGObject;
import life.ongo.android.app.models.api.common.OGResourceFile;
import life.ongo.android.app.models.api.common.OGUser;
import life.ongo.android.app.models.local.community.CommunityEntityType;

/**
 * A comment on a post; story is the post's id and comment holds the text and likes.
 * pendingUpload marks a comment shown before its upload has finished.
 */
public class OGCommunityComment extends OGObject implements CommunityEntity {
    private String story;
    private OGLegacyComment comment;
    private OGUser owner;
    private List<OGResourceFile> resourceFiles;
    private transient boolean pendingUpload;

    /**
     * Made on the device (a reply or share waiting to be sent), it starts with a local id; one
     * read from the server takes the server's.
     */
    public OGCommunityComment() {
        setObjectId(java.util.UUID.randomUUID().toString());
    }

    public String getStory() {
        return story;
    }

    public void setStory(String value) {
        this.story = value;
    }

    public OGLegacyComment getComment() {
        return comment;
    }

    public void setComment(OGLegacyComment value) {
        this.comment = value;
    }

    public OGUser getOwner() {
        return owner;
    }

    public void setOwner(OGUser value) {
        this.owner = value;
    }

    public List<OGResourceFile> getResourceFiles() {
        return resourceFiles;
    }

    public void setResourceFiles(List<OGResourceFile> value) {
        this.resourceFiles = value;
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
     * True once the comment was changed after it was created.
     */
    public boolean wasEdited() {
        return getCreatedAt() != null && getUpdatedAt() != null && getUpdatedAt().isAfter(getCreatedAt());
    }

    @Override
    public OGObject getCommunityEntityObj() {
        return this;
    }

    @Override
    public CommunityEntityType getCommunityEntityType() {
        return CommunityEntityType.COMMENT;
    }

    @Override
    public OGUser getCommunityEntityOwner() {
        return owner;
    }

    @Override
    public OGResourceFile getCommunityEntityResource() {
        return resourceFiles == null || resourceFiles.isEmpty() ? null : resourceFiles.get(0);
    }

    @Override
    public int getCommunityEntityLikeCount() {
        return comment == null ? 0 : comment.getLikeCount();
    }

    @Override
    public int getCommunityEntityReplyCount() {
        return 0;
    }
}
