/*
 * Builds the session summary measurements binding. mapBindings finds the recycler view and the
 * progress bar by id into slots 1 and 2. The constructor passes them to the base class of the same
 * simple name in the databinding package, clears the root's tag, registers itself on the root and
 * marks one pass. No variables exist, so each pass only resets the flags.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

/**
 * Binds the measurements screen of the session summary: the list and its progress bar. It has
 * no variables, so a pass only clears the flags.
 */
public final class FragmentSessionSummaryMeasurementsBinding extends databinding.FragmentSessionSummaryMeasurementsBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the casts in the private constructor: 1 is the RecyclerView
        // and 2 the ProgressBar.
        sViewsWithIds.put(R.id.sessionSummaryMeasurementsFragmentRecyclerView, 1);
        sViewsWithIds.put(R.id.sessionSummaryMeasurementsProgressBar, 2);
    }

    /**
     * All bits set until the constructor's invalidateAll() narrows them to 0x1.
     */
    public long mDirtyFlags = -1L;

    public FragmentSessionSummaryMeasurementsBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the FrameLayout root in 0 plus the two ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentSessionSummaryMeasurementsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass name is fully qualified because this class shares its simple name.
        super(bindingComponent, root, (RecyclerView) bindings[1], (ProgressBar) bindings[2]);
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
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
