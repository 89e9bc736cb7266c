/*
 * Abstract data binding holding a video player view, two image views, a progress bar and an error
 * text. Three of them, the overlay image, the player and the progress bar, are also stored under
 * second names, so both names reach the same objects.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class VideoPlayerBaseBinding extends ViewDataBinding
{

  public final AppCompatImageView coverImage;

  public final AppCompatImageView overlayImage;

  public final StyledPlayerView playerView;

  public final ProgressBar loadingIndicator;

  public final TextView errorText;

  // Also read under their ids by the program video screen.
  public final AppCompatImageView programVideoImage;
  public final StyledPlayerView programVideoPlayer;
  public final ProgressBar programVideoProgressBar;

  public VideoPlayerBaseBinding(final Object bindingComponent,
                                final View root,
                                final AppCompatImageView coverImage,
                                final AppCompatImageView overlayImage,
                                final StyledPlayerView playerView,
                                final ProgressBar loadingIndicator,
                                final TextView errorText)
  {
    super(bindingComponent, root, 0);
    this.coverImage = coverImage;
    this.overlayImage = overlayImage;
    this.playerView = playerView;
    this.loadingIndicator = loadingIndicator;
    this.errorText = errorText;
    // The second names are assigned from the same parameters as overlayImage, playerView and
    // loadingIndicator. coverImage and errorText have no second name.
    this.programVideoImage = overlayImage;
    this.programVideoPlayer = playerView;
    this.programVideoProgressBar = loadingIndicator;
  }
}
