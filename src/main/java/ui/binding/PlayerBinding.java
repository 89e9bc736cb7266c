/*
 * Holds a StyledPlayerView and a title TextView, plus two values a subclass sets: whether to show
 * controls and a subtitle string. The abstract setters store them in the protected fields that the
 * getters return, and both are null until set.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class PlayerBinding extends ViewDataBinding {
    public final StyledPlayerView playerView;

    public final TextView titleView;

    protected Boolean showControls;

    protected String subtitle;

    public PlayerBinding(Object bindingComponent, View root, StyledPlayerView playerView, TextView titleView) {
        super(bindingComponent, root, 0);
        this.playerView = playerView;
        this.titleView = titleView;
    }

    public abstract void setShowControls(Boolean showControls);

    public abstract void setSubtitle(String subtitle);

    public Boolean getShowControls() {
        return showControls;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
