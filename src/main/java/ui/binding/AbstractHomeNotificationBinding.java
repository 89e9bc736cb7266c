/*
 * Keeps final references to an icon and two text labels, each set once by a concrete subclass
 * constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractHomeNotificationBinding extends ViewDataBinding {
    public final ImageView icon;

    public final TextView textLabel;

    public final TextView timestampLabel;

    /**
     * textLabel and timestampLabel share the TextView type, so only argument position keeps them
     * apart.
     */
    public AbstractHomeNotificationBinding(Object _bindingComponent, View _root, ImageView icon,
            TextView textLabel, TextView timestampLabel) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.textLabel = textLabel;
        this.timestampLabel = timestampLabel;
    }
}
