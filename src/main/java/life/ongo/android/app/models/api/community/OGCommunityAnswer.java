/*
 * An answer model that is also a CommunityEntity, so shared community code can read its owner,
 * first media file, like count and reply count without knowing the concrete type. The like count
 * comes from the nullable upvotes field, with zero when it is missing, and the reply count is a
 * fixed zero. The question link is kept twice, as the id string and as an optional embedded
 * object, and nothing here keeps the two in step.
 */
package life.ongo.android.app.models.api.community;

import app.community.CommunityEntity;
import java.util.List;
import life.ongo.android.app.models.api.common.OGObject;
import life.ongo.android.app.models.api.common.OGResourceFile;
import life.ongo.android.app.models.api.common.OGUser;
import life.ongo.android.app.models.local.community.CommunityEntityType;

/**
 * An answer to a question. questionId is the question's id; the profile timeline also sends the
 * question itself in questionObj. pendingUpload marks an answer shown before its upload has
 * finished.
 */
public class OGCommunityAnswer extends OGObject implements CommunityEntity {
    private String text;
    private String questionId;
    private OGCommunityQuestion questionObj;
    private OGUser owner;
    private List<OGResourceFile> resourceFiles;
    private Integer upvotes;
    private Boolean upvotedByUser;
    private Boolean isAcceptedAnswer;
    /**
     * pendingUpload is transient, so Java serialization skips it and a deserialized copy reads
     * false. After a round trip the pending marker has to be restored by whoever holds the answer.
     */
    private transient boolean pendingUpload;

    /**
     * Made on the device (a reply or share waiting to be sent), it starts with a local id; one
     * read from the server takes the server's.
     */
    public OGCommunityAnswer() {
        // A random UUID keeps the ids of unsent answers practically unique until setObjectId
        // replaces it with the server's id.
        setObjectId(java.util.UUID.randomUUID().toString());
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String value) {
        this.questionId = value;
    }

    public OGCommunityQuestion getQuestionObj() {
        return questionObj;
    }

    public void setQuestionObj(OGCommunityQuestion value) {
        this.questionObj = value;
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

    public Integer getUpvotes() {
        return upvotes;
    }

    public void setUpvotes(Integer value) {
        this.upvotes = value;
    }

    public Boolean getUpvotedByUser() {
        return upvotedByUser;
    }

    public void setUpvotedByUser(Boolean value) {
        this.upvotedByUser = value;
    }

    public Boolean isAcceptedAnswer() {
        return isAcceptedAnswer;
    }

    public void setAcceptedAnswer(Boolean value) {
        this.isAcceptedAnswer = value;
    }

    public boolean getPendingUpload() {
        return pendingUpload;
    }

    public void setPendingUpload(boolean value) {
        this.pendingUpload = value;
    }

    /**
     * This returns the same field as getPendingUpload. The two names exist only so that callers
     * expecting either accessor style work.
     */
    public boolean isPendingUpload() {
        return pendingUpload;
    }

    /**
     * True once the answer was changed after it was created.
     */
    public boolean wasEdited() {
        // Both dates must be present, and equal times count as not edited. Created 10:00 and
        // updated 10:00 gives false, while updated 10:05 gives true. isAfter compares instants, so
        // different offsets on the two dates do not change the result.
        return getCreatedAt() != null && getUpdatedAt() != null && getUpdatedAt().isAfter(getCreatedAt());
    }

    @Override
    public OGObject getCommunityEntityObj() {
        return this;
    }

    @Override
    public CommunityEntityType getCommunityEntityType() {
        return CommunityEntityType.ANSWER;
    }

    @Override
    public OGUser getCommunityEntityOwner() {
        return owner;
    }

    @Override
    public OGResourceFile getCommunityEntityResource() {
        // Only the first file is exposed. A null or empty list gives null, so callers must handle
        // a missing resource.
        return resourceFiles == null || resourceFiles.isEmpty() ? null : resourceFiles.get(0);
    }

    @Override
    public int getCommunityEntityLikeCount() {
        // A null upvotes counts as zero, so the int result never fails on unboxing.
        return upvotes == null ? 0 : upvotes;
    }

    @Override
    public int getCommunityEntityReplyCount() {
        // Answers report no replies, so this is a constant zero rather than a count.
        return 0;
    }
}
