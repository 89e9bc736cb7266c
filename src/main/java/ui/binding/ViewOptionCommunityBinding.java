/*
 * Binds one text row of an options sheet. mapBindings fills two slots, the FrameLayout root and
 * the item text view found by its binding tag, because no view is mapped by id. setItem stores the
 * text and sets bit 0x1, invalidateAll sets the full-rebind bit 0x2, and executeBindings copies
 * item into itemText when either bit is set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

/**
 * Binds one option of the community options sheet; item is its text.
 */
public final class ViewOptionCommunityBinding extends CommunityItemBinding {

    public static final SparseIntArray sViewsWithIds = null;

    public final TextView itemText;
    /**
     * All bits set until the constructor's invalidateAll() narrows them to the full-rebind bit 0x2.
     */
    public long mDirtyFlags = -1L;

    public ViewOptionCommunityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ViewOptionCommunityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives no views; itemText is held by this class instead.
        super(bindingComponent, root);
        ((FrameLayout) bindings[0]).setTag(null);
        this.itemText = (TextView) bindings[1];
        this.itemText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public void setItem(String item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both bits: the first pass after construction sees 0x2, and a later setItem
        // call sees 0x1.
        if ((dirtyFlags & 0x3L) != 0) {
            adapters.BindingAdapters.setText(this.itemText, item);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every id, so item is set only through setItem.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
