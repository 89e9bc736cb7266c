/*
 * Binds a media area to the video-player base class: a player, an image and a progress bar inside
 * a FrameLayout root. The constructor finds the three views by id and the root by its tag,
 * registers the binding on the root and requests a first pass. With no bound variables,
 * executeBindings only resets the dirty state and setVariable returns false for every id.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_app.R;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class SessionSummaryProgressMediaBinding extends VideoPlayerBinding {
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 1. hasPendingBindings reports true
     * until the next executeBindings sets it to 0.
     */
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIdMap;

    static {
        SparseIntArray map = new SparseIntArray();
        map.put(R.id.sessionSummaryProgressMediaPlayer, 1);
        map.put(R.id.sessionSummaryProgressMediaImage, 2);
        map.put(R.id.sessionSummaryProgressMediaProgressBar, 3);
        viewIdMap = map;
    }

    public SessionSummaryProgressMediaBinding(DataBindingComponent ev, View v) {
        // The layout's views are looked up once and handed to the private constructor.
        this(ev, v, ViewDataBinding.mapBindings(ev, v, 4, null, viewIdMap));
    }

    private SessionSummaryProgressMediaBinding(DataBindingComponent ev, View v, Object[] bindings) {
        // The base constructor takes image, player and progress bar in that order, which is slots
        // 2, 1 and 3.
        super(ev, v,
                (ImageView) bindings[2],
                (StyledPlayerView) bindings[1],
                (ProgressBar) bindings[3]);
        ((FrameLayout) bindings[0]).setTag(null);
        v.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
