/*
 * Declares two text views, an image and a start button, plus title and subtitle strings whose
 * setters are left to a subclass. The getters return only the stored strings and never read the
 * views. A subclass setter must write these fields for the getters to see the new values.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSessionRunTrackerBinding extends ViewDataBinding {
    public final TextView subtitleView;

    public final ImageView headerImage;

    public final AppCompatButton startButton;

    public final TextView titleView;

    /**
     * Null until a setter stores a value; getSubtitle() returns it exactly as stored.
     */
    protected String subtitle;

    protected String title;

    public AbstractSessionRunTrackerBinding(Object _bindingComponent, View _root,
            TextView subtitleView, ImageView headerImage, AppCompatButton startButton,
            TextView titleView) {
        super(_bindingComponent, _root, 0);
        this.subtitleView = subtitleView;
        this.headerImage = headerImage;
        this.startButton = startButton;
        this.titleView = titleView;
    }

    /**
     * An implementation must assign the subtitle field, or getSubtitle() keeps returning the old
     * value.
     */
    public abstract void setSubtitle(String subtitle);

    public abstract void setTitle(String title);

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
