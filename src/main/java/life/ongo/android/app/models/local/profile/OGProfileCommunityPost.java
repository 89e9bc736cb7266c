/*
 * Holds a community post as it appears in the profile timeline: its text, its owner as a full
 * OGUser instead of an id, and its attached resource files. The getters and setters are plain, and
 * any field may be null, including the file list.
 */
package life.ongo.android.app.models.local.profile;

import java.util.List;
import life.ongo.android.app.models.api.common.OGObject;
import life.ongo.android.app.models.api.common.OGResourceFile;
import life.ongo.android.app.models.api.common.OGUser;

/**
 * A community post as the profile timeline sends it.
 */
public class OGProfileCommunityPost extends OGObject {
    private String text;
    private OGUser owner;
    /**
     * The getter and setter hand over the list reference itself, so a caller's changes to it show
     * up in this post.
     */
    private List<OGResourceFile> resourceFiles;

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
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

}
