/*
 * Builds the measurements summary binding. mapBindings places the title, subtitle and RecyclerView
 * at slots 1 to 3 of a four-slot array, and the constructor passes them to the parent in list,
 * subtitle, title order. The outer LinearLayout in slot 0 only has its tag cleared. With nothing
 * to bind, executeBindings just clears the dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android.R;

public final class SessionSummaryMeasurementsBindingImpl extends SessionSummaryMeasurementsBinding {
    public static final SparseIntArray indexedViewIds;

    /**
     * -1 sets every bit, so a binding is pending from the start.
     */
    public long dirtyFlags = -1;

    static {
        indexedViewIds = new SparseIntArray();
        indexedViewIds.put(R.id.sessionSummaryMeasurementsTitle, 1);
        indexedViewIds.put(R.id.sessionSummaryMeasurementsSubtitle, 2);
        indexedViewIds.put(R.id.sessionSummaryMeasurementsRecyclerView, 3);
    }

    public SessionSummaryMeasurementsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, indexedViewIds));
    }

    private SessionSummaryMeasurementsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The reverse slot order, 3, 2, 1, matches the parent's parameter order.
        super(bindingComponent, root, (RecyclerView) views[3],
                (TextView) views[2],
                (TextView) views[1]);
        ((LinearLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while the initial -1 or the 1 from invalidateAll is still set.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object value, int table) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
