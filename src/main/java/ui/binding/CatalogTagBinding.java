/*
 * Binds a layout with a RecyclerView, a LinearLayout and a button to the list-with-button base
 * class. The constructor finds the views once, registers this binding on the root view and
 * requests a first pass. The layout has no bound variables, so executeBindings only clears the
 * dirty state and setVariable returns false for every id.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android_app.R;

public final class CatalogTagBinding extends ListWithButtonBinding {
    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces it with 1, and
     * executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIdMap;

    static {
        // Each value is a slot in the array mapBindings returns; slot 0 is not listed because the
        // root view is found by its tag, which the constructor clears.
        SparseIntArray map = new SparseIntArray();
        map.put(R.id.catalogTagSelectorRecyclerView, 1);
        map.put(R.id.librarySearchState, 2);
        map.put(R.id.libraryClearSearchButton, 3);
        viewIdMap = map;
    }

    public CatalogTagBinding(DataBindingComponent ev, View v) {
        // The layout's views are looked up once and handed to the private constructor.
        this(ev, v, ViewDataBinding.mapBindings(ev, v, 4, null, viewIdMap));
    }

    private CatalogTagBinding(DataBindingComponent ev, View v, Object[] bindings) {
        super(ev, v,
                (RecyclerView) bindings[1],
                (AppCompatButton) bindings[3],
                (LinearLayout) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        v.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
