package life.ongo.android.app.models.local.profile;

import life.ongo.android.app.models.api.common.OGObject;
import life.ongo.android.app.models.api.community.OGLegacyComment;

/**
 * A comment as the profile timeline sends it, with the post it was made on.
 */
public class OGProfileCommunityComment extends OGObject {
    private OGLegacyComment comment;
    private OGProfileCommunityPost story;

    public OGLegacyComment getComment() {
        return comment;
    }

    public void setComment(OGLegacyComment value) {
        this.comment = value;
    }

    public OGProfileCommunityPost getStory() {
        return story;
    }

    public void setStory(OGProfileCommunityPost value) {
        this.story = value;
    }

}
