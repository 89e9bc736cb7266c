/*
 * Maps a title view and a list in a session preview layout by id, passes them to
 * SessionTabsBinding and keeps one dirty bit. invalidateAll() sets the bit and schedules a rebind.
 * hasPendingBindings() reports it until executeBindings() clears it, and the binding itself writes
 * no view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

public final class SessionPreviewExpectationsBinding extends SessionTabsBinding {
    /**
     * Ids take slots 1 and 2. Slot 0 is the root LinearLayout, so mapBindings gets 3.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.sessionPreviewExpectationsTitle, 1);
        VIEW_IDS.put(R.id.sessionPreviewExpectationsRecyclerView, 2);
    }

    /**
     * Starts with every bit set. The invalidateAll() call in the constructor replaces this with 1.
     */
    public long dirtyFlags = -1;

    public SessionPreviewExpectationsBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, null,
                        VIEW_IDS));
    }

    // Receives the views mapped once by the public constructor.
    private SessionPreviewExpectationsBinding(final DataBindingComponent bindingComponent, final View root,
                                              final Object[] bindings) {
        // The list comes before the title in the base constructor, which is the reverse of the
        // slot order.
        super(bindingComponent, root,
                (RecyclerView) bindings[2],
                (TextView) bindings[1]);
        final LinearLayout linearLayout = ((LinearLayout) bindings[0]);
        linearLayout.setTag(null);
        // Tags the root with this binding, so the binding can be found from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Schedules the pass that clears the bit. Until that pass runs, hasPendingBindings()
        // returns true.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so no field change applies.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }
}
