/*
 * Abstract binding for a countdown screen. It exposes an image, a player view, a progress bar and
 * two labels, and holds two String variables that subclasses apply through the abstract setters.
 * The getters return the last stored values.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class SessionCountdownBinding extends ViewDataBinding {

    public final ImageView countdownImage;
    public final TextView primaryLabel;

    public final StyledPlayerView countdownPlayer;
    public final ProgressBar countdownProgress;

    public final TextView secondaryLabel;

    /**
     * Both start as null, so the getters return null until the matching setter is called.
     */
    protected String primaryValue;
    protected String secondaryValue;

    public SessionCountdownBinding(Object rootTag, View root, ImageView countdownImage, TextView primaryLabel,
                                   StyledPlayerView countdownPlayer, ProgressBar countdownProgress, TextView secondaryLabel) {
        // No observed fields are declared, because the two variables are plain Strings rather than
        // observables.
        super(rootTag, root, 0);
        this.countdownImage = countdownImage;
        this.primaryLabel = primaryLabel;
        this.countdownPlayer = countdownPlayer;
        this.countdownProgress = countdownProgress;
        this.secondaryLabel = secondaryLabel;
    }

    public abstract void setSecondaryValue(String secondaryValue);

    public abstract void setPrimaryValue(String primaryValue);

    public String getPrimaryValue() {
        return primaryValue;
    }

    public String getSecondaryValue() {
        return secondaryValue;
    }
}
