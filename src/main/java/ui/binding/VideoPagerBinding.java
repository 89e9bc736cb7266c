/*
 * Base binding for a paged video screen. It stores an icon, previous and next buttons, an
 * ExoPlayer StyledPlayerView, a progress bar, a label and a ViewPager2, together with a video URL
 * string. Subclasses implement setVideoUrl, and getVideoUrl returns mVideoUrl as stored, which is
 * null until it is assigned.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class VideoPagerBinding extends ViewDataBinding {

    protected String mVideoUrl;
        @NonNull
      public final ImageView pageIcon;
        @NonNull
      public final ImageButton previousButton;
        @NonNull
      public final StyledPlayerView playerView;
        @NonNull
      public final ProgressBar progressBar;
        @NonNull
      public final ImageButton nextButton;
        @NonNull
      public final TextView pageLabel;
        @NonNull
      public final ViewPager2 pager;
        // Also read under its id by the counter screen.
        public final ViewPager2 sessionCounterViewPager;

    public VideoPagerBinding(Object _bindingComponent, View _root, ImageView pageIcon,
            ImageButton previousButton,
            StyledPlayerView playerView,
            ProgressBar progressBar,
            ImageButton nextButton,
            TextView pageLabel,
            ViewPager2 pager) {
        super(_bindingComponent, _root, 0);
        this.pageIcon = pageIcon;
        this.previousButton = previousButton;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.nextButton = nextButton;
        this.pageLabel = pageLabel;
        this.pager = pager;
        // sessionCounterViewPager is the same ViewPager2 as pager, so an adapter or page change
        // made through either name reaches the one view.
        this.sessionCounterViewPager = pager;
    }
    public abstract void setVideoUrl(@Nullable String videoUrl);

    public String getVideoUrl() {
        return mVideoUrl;
    }
}
