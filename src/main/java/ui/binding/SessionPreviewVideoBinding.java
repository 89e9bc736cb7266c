/*
 * Maps a preview's player view, image view and error view, and passes the player and image views
 * to the superclass; no value is bound. Its only state is a dirty flag that invalidateAll() sets
 * and executeBindings() clears, and hasPendingBindings() reports only that flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class SessionPreviewVideoBinding extends SessionPreviewVideoBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sessionPreviewVideoView, 1);
        sViewsWithIds.put(R.id.sessionPreviewVideoImageView, 2);
        sViewsWithIds.put(R.id.sessionPreviewVideoError, 3);
    }

    /**
     * All bits stay set until the constructor's invalidateAll() leaves only 0x1.
     */
    public long mDirtyFlags = -1L;

    public SessionPreviewVideoBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root at 0 and the three id-mapped views at 1 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private SessionPreviewVideoBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slot 2, the image view, comes before slot 1, the player view, in the superclass
        // parameters.
        super(bindingComponent, view, (ImageView) objects[2], (StyledPlayerView) objects[1]);
        ((FrameLayout) objects[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Leaves hasPendingBindings() true until executeBindings() runs once.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
