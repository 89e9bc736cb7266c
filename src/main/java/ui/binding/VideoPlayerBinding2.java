/*
 * Holds the views of a video player item and six nullable player values, and gives six of those
 * views a second, community-response name. The setters are abstract, so a subclass stores each
 * value and updates the views; the getters return the stored field. The constructor observes no
 * fields.
 */
package ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class VideoPlayerBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageButton playPauseButton;
  @NonNull
  public final ImageView thumbnailView;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final CheckBox favoriteCheckBox;
  @NonNull
  public final FrameLayout playerContainer;
  @NonNull
  public final ImageButton closeButton;
  @NonNull
  public final TextView durationView;
  // An ExoPlayer UI StyledPlayerView, also exposed as communityResponseVideoView.
  @NonNull
  public final StyledPlayerView playerView;
  // The comment and answer holders read these views by their ids.
  public final ImageView communityResponseAvatar;
  public final ImageView communityResponseImageView;
  public final FrameLayout communityResponseMediaContainer;
  public final StyledPlayerView communityResponseVideoView;
  public final TextView communityResponseContentText;
  public final TextView communityResponseName;
  // These Boolean flags are nullable, so callers of the getters must handle null as well as true
  // and false.
  protected Boolean fullscreenFlag;
  protected Boolean loadingFlag;
  protected Boolean favoriteFlag;
  protected String videoTitle;
  protected String videoUrl;
  protected String videoSubtitle;

  // Each alias is taken from the same parameter as its main field. So communityResponseName and
  // durationView are one TextView, and communityResponseContentText is titleView.
  public VideoPlayerBinding2(Object _bindingComponent, View _root, ImageButton playPauseButton,
      ImageView thumbnailView, TextView titleView, ImageView iconView,
      CheckBox favoriteCheckBox, FrameLayout playerContainer, ImageButton closeButton,
      TextView durationView, StyledPlayerView playerView) {
    super(_bindingComponent, _root, 0);
    this.playPauseButton = playPauseButton;
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.favoriteCheckBox = favoriteCheckBox;
    this.playerContainer = playerContainer;
    this.closeButton = closeButton;
    this.durationView = durationView;
    this.playerView = playerView;
    this.communityResponseAvatar = iconView;
    this.communityResponseImageView = thumbnailView;
    this.communityResponseMediaContainer = playerContainer;
    this.communityResponseVideoView = playerView;
    this.communityResponseContentText = titleView;
    this.communityResponseName = durationView;
  }

  public abstract void setFullscreenFlag(@Nullable Boolean fullscreenFlag);

  public abstract void setLoadingFlag(@Nullable Boolean loadingFlag);

  public abstract void setFavoriteFlag(@Nullable Boolean favoriteFlag);

  public abstract void setVideoTitle(@Nullable String videoTitle);

  public abstract void setVideoUrl(@Nullable String videoUrl);

  public abstract void setVideoSubtitle(@Nullable String videoSubtitle);

  public Boolean getFullscreenFlag() {
    return fullscreenFlag;
  }

  public Boolean getLoadingFlag() {
    return loadingFlag;
  }

  public Boolean getFavoriteFlag() {
    return favoriteFlag;
  }

  public String getVideoTitle() {
    return videoTitle;
  }

  public String getVideoUrl() {
    return videoUrl;
  }

  public String getVideoSubtitle() {
    return videoSubtitle;
  }

  /** The like listeners' name for the like count, videoTitle. */
  public String getTagText() {
    return videoTitle;
  }

  // Delegates to the abstract setVideoTitle instead of writing videoTitle directly, so the
  // subclass's handling of a new title also runs for a tag text.
  public void setTagText(String tagText) {
    setVideoTitle(tagText);
  }
}
