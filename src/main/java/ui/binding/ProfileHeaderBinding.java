/*
 * Exposes a profile header's edit button, icon and two text views, and stores title and subtitle
 * strings. Subclasses implement both setters and decide how the strings reach the views.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    public final Button editButton;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView titleText;

    protected String subtitle;
    protected String title;

    /**
     * The first TextView is the subtitle and the last is the title, with the icon between them.
     */
    public ProfileHeaderBinding(Object object, View v, Button button, TextView textView, ImageView imageView
            , TextView textView2) {
        super(object, v, 0);
        this.editButton = button;
        this.subtitleText = textView;
        this.iconImage = imageView;
        this.titleText = textView2;
    }

    public abstract void setSubtitle(String string);

    public abstract void setTitle(String string);

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
