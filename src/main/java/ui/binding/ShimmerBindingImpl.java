/*
 * Binds a layout whose single mapped slot must be a ShimmerFrameLayout, since any other type fails
 * the cast in the constructor. There is nothing to bind, so executeBindings only clears the flags.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBindingImpl extends ShimmerBinding {

    public long mDirtyFlags = -1L;

    public ShimmerBindingImpl(DataBindingComponent component, View root) {
        // A one-slot array and a null id map mean only slot 0 is filled and no view is looked up
        // by id.
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null));
    }

    private ShimmerBindingImpl(DataBindingComponent component, View root, Object[] sparse) {
        // ShimmerBinding takes the root first and receives the component as its root tag second.
        super(root, component);
        ((ShimmerFrameLayout) sparse[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
