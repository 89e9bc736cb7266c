/*
 * Binds a swipe-to-refresh layout and its list to the refresh-list base class. The constructor
 * finds the list by id and the SwipeRefreshLayout root (slot 0) by its tag, which it clears. It
 * then registers this binding on the root and requests a first pass. With no bound variables,
 * executeBindings only clears the dirty state.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ongo.client.android_app.R;

public final class ProfileListBinding extends RefreshListBinding {
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 1; executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIdMap;

    static {
        SparseIntArray map = new SparseIntArray();
        map.put(R.id.profileRecyclerView, 1);
        viewIdMap = map;
    }

    public ProfileListBinding(DataBindingComponent ev, View v) {
        // The layout's views are looked up once and handed to the private constructor.
        this(ev, v, ViewDataBinding.mapBindings(ev, v, 2, null, viewIdMap));
    }

    private ProfileListBinding(DataBindingComponent ev, View v, Object[] bindings) {
        super(ev, v,
                (RecyclerView) bindings[1],
                (SwipeRefreshLayout) bindings[0]);
        this.refreshLayout.setTag(null);
        // Lets the data binding library find this binding from its root view.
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
