/*
 * Wraps a layout whose FrameLayout root has nothing bound. The constructor maps only the root,
 * clears its tag, registers the binding on it and marks a pass, which then just resets
 * mDirtyFlags.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

/**
 * Binds fragment_session_complete, which only the mapper names: a root with no views or variables,
 * so a pass only clears the flags.
 */
public final class FragmentSessionCompleteBinding extends ViewDataBinding {

    public long mDirtyFlags = -1L;

    public FragmentSessionCompleteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot and no id map, so only the root is collected; here the mapping runs after super
        // rather than before it.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public void executeBindings() {
        // No snapshot is taken, since no view depends on the bits.
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
