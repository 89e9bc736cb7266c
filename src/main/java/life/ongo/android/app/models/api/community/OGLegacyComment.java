/*
 * Holds the text of a comment with its type, like count and whether it is liked, as plain
 * properties filled through the setters, and inherits its id and timestamps from OGObject.
 */
package life.ongo.android.app.models.api.community;

import life.ongo.android.app.models.api.common.OGObject;

/**
 * The text part of a comment, with its likes.
 */
public class OGLegacyComment extends OGObject {
    private String type;
    private String text;
    private int likeCount;
    /**
     * liked is a boxed Boolean, so it reads null when unset, while likeCount reads 0.
     */
    private Boolean liked;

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

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int value) {
        this.likeCount = value;
    }

    public Boolean getLiked() {
        return liked;
    }

    public void setLiked(Boolean value) {
        this.liked = value;
    }

}
