/*
 * Binds a community response row. mapBindings fills fourteen slots, seven by id and the rest from
 * binding tags; most views go to the VideoPlayerBinding2 base, and four extra ones are kept here.
 * Each of the six setters stores its value, sets its own bit in mDirtyFlags (0x1 to 0x20) and
 * requests a rebind. executeBindings then takes and clears the bits and updates only the views
 * whose bit, or the full-rebind bit 0x40, is set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Binds a comment or answer row. The holders fill the variables as follows: videoSubtitle is the
 * author's name, videoUrl the date, videoTitle the like count, favoriteFlag shows the progress
 * bar while a like is saved, loadingFlag hides the options button when there are no options, and
 * fullscreenFlag marks an accepted answer.
 */
public final class ViewCommunityResponseBinding extends VideoPlayerBinding2 {

    /**
     * Only views reached by id are listed; slots 2, 3, 4, 11, 12 and 13 are filled from the
     * layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.communityResponseAvatar, 1);
        sViewsWithIds.put(R.id.communityResponseContentText, 5);
        sViewsWithIds.put(R.id.communityResponseMediaContainer, 6);
        sViewsWithIds.put(R.id.communityResponseImageView, 7);
        sViewsWithIds.put(R.id.communityResponseVideoView, 8);
        sViewsWithIds.put(R.id.communityResponsePlayButton, 9);
        sViewsWithIds.put(R.id.communityResponseLikeCheckBox, 10);
    }

    public final TextView dateView;
    public final TextView likeCountView;
    public final ProgressBar loadingView;
    public final TextView acceptedView;
    /**
     * All bits set until the constructor's invalidateAll() narrows them to the full-rebind bit 0x40.
     */
    public long mDirtyFlags = -1L;

    public ViewCommunityResponseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ViewCommunityResponseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order rather than slot numbers; a
        // wrong cast fails with ClassCastException when the row is built.
        super(bindingComponent, root, (ImageButton) bindings[9], (ImageView) bindings[7], (TextView) bindings[5], (ImageView) bindings[1], (CheckBox) bindings[10], (FrameLayout) bindings[6], (ImageButton) bindings[4], (TextView) bindings[2], (StyledPlayerView) bindings[8]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.dateView = (TextView) bindings[3];
        this.likeCountView = (TextView) bindings[11];
        this.loadingView = (ProgressBar) bindings[12];
        this.acceptedView = (TextView) bindings[13];
        ((TextView) bindings[2]).setTag(null);
        this.dateView.setTag(null);
        ((ImageButton) bindings[4]).setTag(null);
        this.likeCountView.setTag(null);
        this.loadingView.setTag(null);
        this.acceptedView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies above all six variable bits and is part of every mask in executeBindings,
            // so a full invalidation rewrites every view.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setVideoSubtitle(String videoSubtitle) {
        this.videoSubtitle = videoSubtitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setFavoriteFlag(Boolean favoriteFlag) {
        this.favoriteFlag = favoriteFlag;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setLoadingFlag(Boolean loadingFlag) {
        this.loadingFlag = loadingFlag;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setFullscreenFlag(Boolean fullscreenFlag) {
        this.fullscreenFlag = fullscreenFlag;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a setter that runs during this
            // pass sets its bit again and gets another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each mask is one variable bit plus 0x40. Example: after setVideoTitle alone the flags
        // are 0x4, so only the 0x44 test passes and just likeCountView changes.
        if ((dirtyFlags & 0x41L) != 0) {
            adapters.BindingAdapters.setText(this.durationView, videoSubtitle);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            adapters.BindingAdapters.setText(this.dateView, videoUrl);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            adapters.BindingAdapters.setText(this.likeCountView, videoTitle);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // safeUnbox turns a null Boolean into false, so a row with no favoriteFlag hides
            // loadingView.
            this.loadingView.setVisibility(ViewDataBinding.safeUnbox(favoriteFlag) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // Here true hides closeButton, and false or null shows it.
            this.closeButton.setVisibility(ViewDataBinding.safeUnbox(loadingFlag) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.acceptedView.setVisibility(ViewDataBinding.safeUnbox(fullscreenFlag) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Every variable id is reported as unknown, so values reach this binding only through the
     * typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
