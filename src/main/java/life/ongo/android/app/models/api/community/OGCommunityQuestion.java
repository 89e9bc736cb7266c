/*
 * A question model that is also a CommunityEntity, so shared community code can read its owner,
 * first media file, upvotes and answer count without knowing the concrete type. Upvotes and the
 * accepted-answer flag are boxed and may be null, while answerCount is a primitive that defaults
 * to zero. The constructor gives each new question a random UUID id, and the transient
 * pendingUpload flag is left out of serialization.
 */
package life.ongo.android.app.models.api.community;

import app.community.CommunityEntity;
import java.util.List;
import life.ongo.android.app.models.api.common.OGObject;
import life.ongo.android.app.models.api.common.OGResourceFile;
import life.ongo.android.app.models.api.common.OGUser;
import life.ongo.android.app.models.local.community.CommunityEntityType;

/**
 * A question of the community feed with its answers. pendingUpload marks a question shown
 * before its upload has finished; it never leaves the device.
 */
public class OGCommunityQuestion extends OGObject implements CommunityEntity {
    private String title;
    private String description;
    private OGCommunity community;
    private OGUser owner;
    private Integer mediaWidth;
    private Integer mediaHeight;
    private List<OGResourceFile> resourceFiles;
    /**
     * upvotes, upvotedByUser and hasAcceptedAnswer are boxed and stay null when never set.
     * getCommunityEntityLikeCount maps a null upvotes to 0, but the raw getters return null as it
     * is.
     */
    private Integer upvotes;
    private Boolean upvotedByUser;
    private Boolean hasAcceptedAnswer;
    /**
     * answerCount is kept apart from the answers list, and nothing here keeps the two equal. A
     * question may report 5 answers while the list holds 2 or is null.
     */
    private int answerCount;
    private List<OGCommunityAnswer> answers;
    /**
     * pendingUpload is transient, so Java serialization drops it and a deserialized copy reads
     * false.
     */
    private transient boolean pendingUpload;

    /**
     * Made on the device (a reply or share waiting to be sent), it starts with a local id; one
     * read from the server takes the server's.
     */
    public OGCommunityQuestion() {
        // A random UUID keeps the ids of unsent questions practically unique until setObjectId
        // swaps in the server's id.
        setObjectId(java.util.UUID.randomUUID().toString());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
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

    public Boolean getHasAcceptedAnswer() {
        return hasAcceptedAnswer;
    }

    public void setHasAcceptedAnswer(Boolean value) {
        this.hasAcceptedAnswer = value;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int value) {
        this.answerCount = value;
    }

    public List<OGCommunityAnswer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<OGCommunityAnswer> value) {
        this.answers = value;
    }

    public boolean getPendingUpload() {
        return pendingUpload;
    }

    public void setPendingUpload(boolean value) {
        this.pendingUpload = value;
    }

    public boolean isPendingUpload() {
        // This returns the same field as getPendingUpload. Both names are kept so that callers
        // using either accessor style work.
        return pendingUpload;
    }

    /**
     * True once the question was changed after it was created.
     */
    public boolean wasEdited() {
        // This needs both dates and a strictly later update. Created 10:00 and updated 10:00 gives
        // false, while updated 10:01 gives true. A missing date also gives false.
        return getCreatedAt() != null && getUpdatedAt() != null && getUpdatedAt().isAfter(getCreatedAt());
    }

    @Override
    public OGObject getCommunityEntityObj() {
        return this;
    }

    @Override
    public CommunityEntityType getCommunityEntityType() {
        return CommunityEntityType.QUESTION;
    }

    @Override
    public OGUser getCommunityEntityOwner() {
        return owner;
    }

    @Override
    public OGResourceFile getCommunityEntityResource() {
        // Only the first resource file is exposed, and a null or empty list gives null.
        return resourceFiles == null || resourceFiles.isEmpty() ? null : resourceFiles.get(0);
    }

    @Override
    public int getCommunityEntityLikeCount() {
        // A null upvotes counts as zero here, so a question that was never upvoted reports 0 likes
        // instead of failing on unboxing.
        return upvotes == null ? 0 : upvotes;
    }

    @Override
    public int getCommunityEntityReplyCount() {
        // The reply count is the answerCount field, not answers.size(), so it can exceed the
        // number of answers actually loaded.
        return answerCount;
    }
}
