/*
 * Binds a session preview list: mapBindings fills three slots, the recycler view and title text go
 * to ExpectationsBaseBinding, and slot 0 only has its tag reset. No value is bound, so a pass just
 * clears the single bit that invalidateAll sets.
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

public final class SessionPreviewListBinding extends ExpectationsBaseBinding  {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Both views have id entries, at slots 1 and 2; slot 0 is read without one.
        viewIds.put(R.id.sessionPreviewListTitle, 1);
        viewIds.put(R.id.sessionPreviewListRecyclerView, 2);
    }

    public long dirtyFlags = -1L;

    public SessionPreviewListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private SessionPreviewListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is passed before slot 1 to match the parent's parameter order.
        super(bindingComponent, view,
                ((RecyclerView) bindings[2]),
                ((TextView) bindings[1]));

        final LinearLayout mboundView0 = ((LinearLayout) bindings[0]);
        mboundView0.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit is enough since no view content depends on it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the bits is what makes hasPendingBindings return false afterwards.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
