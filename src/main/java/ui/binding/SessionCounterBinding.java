/*
 * Binds a video pager screen to the video-pager base class and shows the stored video URL string
 * in the page label. The screen has a player, an image, left and right buttons, a pager, a
 * progress bar and the label. setVideoUrl stores the string, marks bit 1 and requests a rebind,
 * while invalidateAll marks bit 2. executeBindings clears the flags under the lock and writes the
 * label when either bit is set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.ongo.client.android_app.R;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class SessionCounterBinding extends VideoPagerBinding {
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIdMap;

    static {
        // Slot 0 (root ConstraintLayout) and slot 1 (page label) are found by their tags, which
        // the constructor clears.
        SparseIntArray map = new SparseIntArray();
        map.put(R.id.sessionCounterPlayer, 2);
        map.put(R.id.sessionCounterImage, 3);
        map.put(R.id.sessionCounterLeftButton, 4);
        map.put(R.id.sessionCounterViewPager, 5);
        map.put(R.id.sessionCounterRightButton, 6);
        map.put(R.id.sessionCounterProgressBar, 7);
        viewIdMap = map;
    }

    public SessionCounterBinding(DataBindingComponent ev, View v) {
        // The layout's views are looked up once and handed to the private constructor.
        this(ev, v, ViewDataBinding.mapBindings(ev, v, 8, null, viewIdMap));
    }

    private SessionCounterBinding(DataBindingComponent ev, View v, Object[] bindings) {
        super(ev, v,
                (ImageView) bindings[3],
                (ImageButton) bindings[4],
                (StyledPlayerView) bindings[2],
                (ProgressBar) bindings[7],
                (ImageButton) bindings[6],
                (TextView) bindings[1],
                (ViewPager2) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.pageLabel.setTag(null);
        v.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String videoUrl = this.mVideoUrl;

        // 3 covers bit 1 (URL changed) and bit 2 (full refresh), and the label text is the URL
        // itself. Example: setVideoUrl("a") after a finished pass leaves the flags at 1, so the
        // next pass writes "a".
        if ((flags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.pageLabel, videoUrl);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void setVideoUrl(String string) {
        this.mVideoUrl = string;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 73 is the property id that observers receive for the URL.
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
