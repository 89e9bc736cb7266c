/*
 * Holds the views of a stopwatch element (an image, a StyledPlayerView, a progress bar, two text
 * views and a button) along with three strings a subclass binds to them. Each abstract setter
 * stores its string in the protected field that the matching getter returns, and the getters
 * return null until a setter runs. The constructor only stores views.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class StopwatchElementBinding extends ViewDataBinding {
    public final ImageView imageView;

    public final StyledPlayerView playerView;

    public final ProgressBar progressBar;

    public final TextView secondaryTextView;

    public final TextView primaryTextView;

    public final Button actionButton;

    protected String secondaryText;

    protected String buttonLabel;

    protected String primaryText;

    /**
     * Both TextViews come before the Button, and secondaryTextView precedes primaryTextView, so
     * keep the argument order in step with subclasses.
     */
    public StopwatchElementBinding(Object bindingComponent, View root, ImageView imageView, StyledPlayerView playerView, ProgressBar progressBar, TextView secondaryTextView, TextView primaryTextView, Button actionButton) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.secondaryTextView = secondaryTextView;
        this.primaryTextView = primaryTextView;
        this.actionButton = actionButton;
    }

    public abstract void setSecondaryText(String secondaryText);

    public abstract void setButtonLabel(String buttonLabel);

    public abstract void setPrimaryText(String primaryText);

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getPrimaryText() {
        return primaryText;
    }
}
