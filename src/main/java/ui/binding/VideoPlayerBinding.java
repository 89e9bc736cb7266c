/*
 * Base binding for a video player layout that stores a thumbnail ImageView, an ExoPlayer
 * StyledPlayerView and a ProgressBar given by a subclass. It has no variables and passes 0
 * observed fields to ViewDataBinding.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class VideoPlayerBinding extends ViewDataBinding {

        @NonNull
      public final ImageView thumbnail;
        @NonNull
      public final StyledPlayerView playerView;
        @NonNull
      public final ProgressBar progressBar;
    public VideoPlayerBinding(Object _bindingComponent, View _root, ImageView thumbnail,
            StyledPlayerView playerView,
            ProgressBar progressBar) {
        super(_bindingComponent, _root, 0);
        this.thumbnail = thumbnail;
        this.playerView = playerView;
        this.progressBar = progressBar;
    }
}
