/*
 * Abstract base binding that exposes a row's progress bar and thumbnail as final fields and keeps
 * its two texts in protected fields; the getters return only what a subclass setter has stored
 * there, so they stay null until one runs.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of a downloaded session row: thumbnail, progress and two lines of text.
 */
public abstract class SessionDownloadBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final ImageView thumbnail;
    protected String primaryText;
    protected String secondaryText;

    public SessionDownloadBinding(Object bindingComponent, View root, ProgressBar progressBar, ImageView thumbnail) {
        // The zero is the count of observable local fields, so this base tracks none.
        super(bindingComponent, root, 0);
        this.progressBar = progressBar;
        this.thumbnail = thumbnail;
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
