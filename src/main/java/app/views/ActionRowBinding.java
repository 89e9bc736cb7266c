package app.views;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one action row. Values are stored exactly as given, with no lookup or null
 * check.
 */
public final class ActionRowBinding {
    public final LinearLayout rootView;

    public final ImageView icon;

    public final ImageButton iconButton;

    public final TextView label;

    public ActionRowBinding(LinearLayout rootView, ImageView icon,
            ImageButton iconButton, TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconButton = iconButton;
        this.label = label;
    }
}
