/*
 * Finds the title and the RecyclerView by id with mapBindings, casts them and hands them to the
 * parent; the outer LinearLayout in slot 0 only has its tag cleared. There is nothing to bind, so
 * the dirty flag is the only state: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports it.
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

public final class DordaToListBindingImpl extends DordaToListBinding {
    public static final SparseIntArray indexedViewIds;

    public long dirtyFlags = -1;

    static {
        indexedViewIds = new SparseIntArray();
        indexedViewIds.put(R.id.dordaToListTitle, 1);
        indexedViewIds.put(R.id.dordaToListRecyclerView, 2);
    }

    public DordaToListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 for the outer layout plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, indexedViewIds));
    }

    private DordaToListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slot 2 goes first and slot 1 second because the parent constructor takes the list before
        // the title.
        super(bindingComponent, root, (RecyclerView) views[2],
                (TextView) views[1]);
        ((LinearLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
