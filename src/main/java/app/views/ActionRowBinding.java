package app.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

/**
 * Holds the views of one action row. The constructor stores them exactly as given, with no lookup
 * or null check; bind() looks them up in an inflated view_community_share.
 */
public final class ActionRowBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView icon;

    public final ImageButton iconButton;

    public final TextView label;

    // The community feed reads the share row's views by their ids.
    public final ImageView communityShareAvatar;

    public final ImageButton communityShareCameraButton;

    public final TextView communityShareName;

    public ActionRowBinding(LinearLayout rootView, ImageView icon,
            ImageButton iconButton, TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconButton = iconButton;
        this.label = label;
        this.communityShareAvatar = icon;
        this.communityShareCameraButton = iconButton;
        this.communityShareName = label;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the share row of view_community_share; a missing view fails at once.
     */
    public static ActionRowBinding bind(View rootView) {
        int id = R.id.communityShareAvatar;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.communityShareCameraButton;
            ImageButton iconButton = ViewBindings.findChildViewById(rootView, id);
            if (iconButton != null) {
                id = R.id.communityShareName;
                TextView label = ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    return new ActionRowBinding((LinearLayout) rootView, icon, iconButton, label);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
