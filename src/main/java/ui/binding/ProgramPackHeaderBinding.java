/*
 * Binds a header layout that has no bound values: the constructor only maps the views and clears
 * the root's tag, and the dirty flag only records whether a pass is pending. executeBindings()
 * writes no view and just clears that flag, so hasPendingBindings() turns false after the first
 * pass.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class ProgramPackHeaderBinding extends PlaceholderBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.programPackHeaderText, 1);
        sViewsWithIds.put(R.id.programPackHeaderImage, 2);
    }

    public long mDirtyFlags = -1L;

    public ProgramPackHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // The three-slot array holds the root at 0 and the two id-mapped views at 1 and 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private ProgramPackHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view);
        ((LinearLayoutCompat) objects[0]).setTag(null);
        // Stores the binding on the root view so it can be looked up from that view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Keeps hasPendingBindings() true until executeBindings() has run once.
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
        // Refuses every variable id, as this binding declares no variables.
        return false;
    }
}
