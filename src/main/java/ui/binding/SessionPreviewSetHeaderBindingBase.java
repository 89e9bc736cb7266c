package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of a set header in the session preview and summary lists: the container, its
 * title, round count and icon.
 */
public abstract class SessionPreviewSetHeaderBindingBase extends ViewDataBinding {
    public final LinearLayout backgroundView;
    public final TextView roundsText;
    public final ImageView iconView;
    public final TextView titleText;

    // Also read under these names by the session preview's set rows.
    public final LinearLayout container;
    public final TextView subtitleText;
    public final ImageView icon;

    public SessionPreviewSetHeaderBindingBase(Object bindingComponent, View root, LinearLayout backgroundView,
            TextView roundsText, ImageView iconView, TextView titleText) {
        super(bindingComponent, root, 0);
        this.backgroundView = backgroundView;
        this.roundsText = roundsText;
        this.iconView = iconView;
        this.titleText = titleText;
        this.container = backgroundView;
        this.subtitleText = roundsText;
        this.icon = iconView;
    }
}
