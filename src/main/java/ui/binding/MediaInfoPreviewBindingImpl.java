/*
 * Fills FragmentMediaInfoPreviewBinding from a media-preview layout whose root, in slot 0, is a
 * NestedScrollView. Eight view ids map to slots 1–8 of a nine-slot array. Seven of them are cast
 * into the superclass: a PlayerView, an image, a progress bar, three text views and a
 * RecyclerView. The Barrier in slot 4 is only type-checked. There are no expressions, so passes
 * just clear the dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android.R;

import com.google.android.exoplayer2.ui.PlayerView;

public final class MediaInfoPreviewBindingImpl extends FragmentMediaInfoPreviewBinding {
    public static final SparseIntArray viewIdToIndex;

    static {
        SparseIntArray s = new SparseIntArray();
        viewIdToIndex = s;
        s.put(R.id.mediaInfoPreviewPlayer, 1);
        viewIdToIndex.put(R.id.mediaInfoPreviewImage, 2);
        viewIdToIndex.put(R.id.mediaInfoPreviewProgressBar, 3);
        viewIdToIndex.put(R.id.mediaInfoPreviewContain, 4);
        viewIdToIndex.put(R.id.mediaInfoPreviewTitle, 5);
        viewIdToIndex.put(R.id.mediaInfoPreviewDescription, 6);
        viewIdToIndex.put(R.id.mediaInfoPreviewTitleHistory, 7);
        viewIdToIndex.put(R.id.mediaInfoPreviewHistoryRecyclerView, 8);
    }

    public long mDirtyFlags = -1;

    public MediaInfoPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root and the eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdToIndex));
    }
    private MediaInfoPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order: description (6), history list (8), image (2), player (1), progress bar
        // (3), title (5), history title (7).
        super(bindingComponent, root, (AppCompatTextView) bindings[6], (RecyclerView) bindings[8], (AppCompatImageView) bindings[2], (PlayerView) bindings[1], (ProgressBar) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[7]
        );
        // views without a binding field are only type-checked
        Barrier barrier = (Barrier) bindings[4];
        ((NestedScrollView) bindings[0]).setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding(root) can return it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings()  {
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields or variables are declared, so both callbacks report no change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
