/*
 * Binds one status string to a label on the run tracker's mode chooser, and passes the treadmill
 * and running views to the superclass as plain view references. setStatus() stores the value, sets
 * bit 0x1 under the lock and requests a rebind. executeBindings() takes and clears the flags, then
 * writes labelText when bit 0x1 or the full-refresh bit 0x2 is set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class RunTrackerChooseModeBinding extends databinding.RunTrackerChooseModeBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.runTrackerChooseModeMapViewFragment, 2);
        sViewsWithIds.put(R.id.runTrackerChooseModeStatsContainer, 3);
        sViewsWithIds.put(R.id.runTrackerChooseModeContainer, 4);
        sViewsWithIds.put(R.id.runTrackerChooseModeTreadmill, 5);
        // Slots 5 and 6 are the two mode views passed to the superclass; slot 1, the label, is not
        // in this table.
        sViewsWithIds.put(R.id.runTrackerChooseModeRunning, 6);
    }

    public final TextView labelText;
    /**
     * All bits set until the constructor's invalidateAll() call replaces them with 0x2.
     */
    public long mDirtyFlags = -1L;

    public RunTrackerChooseModeBinding(DataBindingComponent bindingComponent, View view) {
        // Seven slots cover the root at 0 through the highest id-mapped index, 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private RunTrackerChooseModeBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (TextView) objects[6], (TextView) objects[5]);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.labelText = (TextView) objects[1];
        this.labelText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask in executeBindings(), so the first pass writes labelText even if
            // status was never set.
            mDirtyFlags = 0x2;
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
    public final void setStatus(String status) {
        this.status = status;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setStatus() call during this
            // pass marks a new pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String status = this.status;

        // Example: a fresh binding has flags 0x2, and a later setStatus adds 0x1; either way the
        // 0x3 mask matches, so one pass writes the latest status once.
        if ((dirtyFlags & 0x3) != 0) {
            adapters.BindingAdapters.setText(this.labelText, status);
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
