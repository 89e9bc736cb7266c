/*
 * Builds the measurement-row binding from a four-slot array. Slot 0 is the root LinearLayout, and
 * the title, value and chevron views take slots 1, 2 and 3. The super call follows the
 * superclass's root-first, component-last order. With no variables, executeBindings() only clears
 * the dirty flag that invalidateAll() sets to 0x1 at the end of construction.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

public final class SessionSummaryMeasurementItemBindingImpl extends AbstractSessionSummaryMeasurementItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sessionSummaryMeasurementItemTitle, 1);
        sViewsWithIds.put(R.id.sessionSummaryMeasurementItemValue, 2);
        sViewsWithIds.put(R.id.sessionSummaryMeasurementItemChevron, 3);
    }

    public SessionSummaryMeasurementItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the root slot plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SessionSummaryMeasurementItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Chevron comes from slot 3, title from 1 and value from 2. Title and value are both
        // TextView, so only these slot numbers keep them apart.
        super(root, ((ImageView) bindings[3]),
            ((TextView) bindings[1]),
            ((TextView) bindings[2]),
            bindingComponent);

        ((LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so a recycled row view can be mapped back to it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No values are bound, so the pass only clears the flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true until the first pass after construction or after invalidateAll().
            return dirtyFlags != 0;
        }
    }

    /**
     * Replaces the all-ones initial value with 0x1, then calls requestRebind().
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so every id takes default and returns false.
        switch (localFieldId) {
            default:
                { return false; }
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is refused.
        return false;
    }
}
