package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Base binding of the session preview video: a still image shown until the player starts.
 */
public abstract class SessionPreviewVideoBindingBase extends ViewDataBinding {
    public final ImageView sessionPreviewVideoImageView;
    public final StyledPlayerView sessionPreviewVideoPlayerView;

    public SessionPreviewVideoBindingBase(Object bindingComponent, View root, ImageView imageView,
            StyledPlayerView playerView) {
        super(bindingComponent, root, 0);
        this.sessionPreviewVideoImageView = imageView;
        this.sessionPreviewVideoPlayerView = playerView;
    }
}
