package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of a community post on the profile timeline: the author's avatar, a headline, the
 * post's text and image, the profile user's avatar, a more button, its date (primaryText) and an
 * optional answer or comment (secondaryText).
 */
public abstract class ProfilePostBinding extends ViewDataBinding {
    public final ImageView profilePostAvatarView;
    public final TextView headlineView;
    public final TextView contentView;
    public final ImageView profilePostImageView;
    public final ImageView profileResponseAvatarView;
    public final ImageButton moreButton;
    protected String primaryText;
    protected String secondaryText;

    public ProfilePostBinding(Object bindingComponent, View root, ImageView avatarView, TextView headlineView,
            TextView contentView, ImageView imageView, ImageView responseAvatarView, ImageButton moreButton) {
        super(bindingComponent, root, 0);
        this.profilePostAvatarView = avatarView;
        this.headlineView = headlineView;
        this.contentView = contentView;
        this.profilePostImageView = imageView;
        this.profileResponseAvatarView = responseAvatarView;
        this.moreButton = moreButton;
    }

    public abstract void setPrimaryText(String primaryText);

    public abstract void setSecondaryText(String secondaryText);

    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }
}
