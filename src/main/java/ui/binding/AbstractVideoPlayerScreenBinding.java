/*
 * Keeps final references to the twelve views of a video screen: loading and buffering progress
 * bars, an item list with an empty label, and a controls layout. It also holds a thumbnail, a
 * FrameLayout player container, an ExoPlayer StyledPlayerView, time, duration and title labels,
 * and a fullscreen button. All are set once in the constructor and never reassigned. No dirty-flag
 * or variable handling lives here, so a concrete subclass must implement executeBindings() and the
 * other ViewDataBinding callbacks.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class AbstractVideoPlayerScreenBinding extends ViewDataBinding {
    /**
     * This is one of two ProgressBar fields; bufferingIndicator is the other, and callers choose
     * between them only by name.
     */
    public final ProgressBar loadingIndicator;
    public final RecyclerView itemList;
    public final TextView emptyLabel;
    public final LinearLayout controlsLayout;
    public final ImageView thumbnail;
    public final FrameLayout playerContainer;
    public final StyledPlayerView playerView;
    public final ProgressBar bufferingIndicator;
    public final TextView timeLabel;
    public final TextView durationLabel;
    public final ImageButton fullscreenButton;
    public final TextView titleLabel;

    /**
     * Position matters more than type here. Two ProgressBars and four TextViews are among the
     * twelve parameters, so a subclass that swaps two same-typed arguments still compiles but
     * assigns each view to the other field.
     */
    public AbstractVideoPlayerScreenBinding(Object _bindingComponent,
                                            View _root,
                                            ProgressBar loadingIndicator,
                                            RecyclerView itemList,
                                            TextView emptyLabel,
                                            LinearLayout controlsLayout,
                                            ImageView thumbnail,
                                            FrameLayout playerContainer,
                                            StyledPlayerView playerView,
                                            ProgressBar bufferingIndicator,
                                            TextView timeLabel,
                                            TextView durationLabel,
                                            ImageButton fullscreenButton,
                                            TextView titleLabel) {
        // The 0 tells ViewDataBinding that this binding observes no local fields.
        super(_bindingComponent, _root, 0);
        this.loadingIndicator = loadingIndicator;
        this.itemList = itemList;
        this.emptyLabel = emptyLabel;
        this.controlsLayout = controlsLayout;
        this.thumbnail = thumbnail;
        this.playerContainer = playerContainer;
        this.playerView = playerView;
        this.bufferingIndicator = bufferingIndicator;
        this.timeLabel = timeLabel;
        this.durationLabel = durationLabel;
        this.fullscreenButton = fullscreenButton;
        this.titleLabel = titleLabel;
    }
}
