package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of a community post on the profile timeline: the author's avatar, a headline, the
 * post's text and image, its date (primaryText) and an optional answer or comment (secondaryText).
 */
public abstract class ProfilePostBinding extends ViewDataBinding {
    public final ImageView profilePostAvatarView;
    public final TextView headlineView;
    public final TextView contentView;
    public final ImageView profilePostImageView;
    protected String primaryText;
    protected String secondaryText;

    public ProfilePostBinding(Object bindingComponent, View root, ImageView avatarView, TextView headlineView,
            TextView contentView, ImageView imageView) {
        super(bindingComponent, root, 0);
        this.profilePostAvatarView = avatarView;
        this.headlineView = headlineView;
        this.contentView = contentView;
        this.profilePostImageView = imageView;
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
