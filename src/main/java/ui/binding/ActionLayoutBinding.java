/*
 * Holds direct references to a button, title and subtitle TextViews, an icon ImageView and a
 * content LinearLayout for one action layout. A subclass finds the views and passes them in, and
 * the constructor only stores them.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionLayoutBinding extends ViewDataBinding {
    public final MaterialButton actionButton;

    public final TextView titleView;

    public final LinearLayout contentLayout;

    public final TextView subtitleView;

    public final ImageView iconView;

    public ActionLayoutBinding(Object bindingComponent, View root, MaterialButton actionButton, TextView titleView, LinearLayout contentLayout, TextView subtitleView, ImageView iconView) {
        // The 0 tells ViewDataBinding that this binding has no observable fields to track.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
    }

}
