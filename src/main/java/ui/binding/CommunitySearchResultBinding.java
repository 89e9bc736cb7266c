/*
 * Holds the avatar view and the title and subtitle values of one search result row; subclasses
 * implement the setters, and the getters return the protected fields, which are null until
 * assigned.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of a community search result: the author's avatar, a title and a subtitle.
 */
public abstract class CommunitySearchResultBinding extends ViewDataBinding {
    public final ImageView communitySearchResultAvatar;
    protected String title;
    protected String subtitle;

    public CommunitySearchResultBinding(Object bindingComponent, View root, ImageView avatar) {
        super(bindingComponent, root, 0);
        this.communitySearchResultAvatar = avatar;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
