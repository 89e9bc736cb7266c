/*
 * Binds one string to the emptyText view of a checklist element layout, and maps a button and a
 * list by id. setTitle stores the string, sets bit 0x1, notifies observers and schedules a rebind.
 * executeBindings() takes and clears the mask under the lock, then writes the text when bit 0x1 or
 * the invalidate-all bit 0x2 is set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

public final class SessionTextChecklistElementBinding extends SessionListBinding {

    /**
     * Slots 2 and 3 come from these ids. The text view in slot 1 is found by tag and slot 0 is the
     * root, so mapBindings gets 4.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.sessionTextChecklistElementButton, 2);
        VIEW_IDS.put(R.id.sessionTextChecklistElementRecyclerView, 3);
    }

    /**
     * Starts with every bit set. The invalidateAll() call in the constructor replaces this with 0x2.
     */
    public long dirtyFlags = -1;

    public SessionTextChecklistElementBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, null,
                        VIEW_IDS));
    }

    // Receives the views mapped once by the public constructor.
    private SessionTextChecklistElementBinding(final DataBindingComponent bindingComponent, final View root,
                                               final Object[] bindings) {
        // The base order is the button (slot 2), then the list (slot 3), then the text view (slot
        // 1).
        super(bindingComponent, root,
                (Button) bindings[2],
                (RecyclerView) bindings[3],
                (TextView) bindings[1]);
        final ConstraintLayout constraintLayout = ((ConstraintLayout) bindings[0]);
        constraintLayout.setTag(null);
        // Clears the binding tag on the text view after mapping.
        this.emptyText.setTag(null);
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
            // Bit 0x2 is in the 0x3 mask in executeBindings(). The text is therefore written once even if
            // setSessionTitle is never called, possibly as null.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void setTitle(final java.lang.String SessionTitle) {
        this.title = SessionTitle;
        synchronized (this) {
            // ORing keeps any bit that is still pending, so an earlier request is not dropped
            // before the pass runs.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under one lock means a setTitle call during the write below sets
            // the bit again and gets another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final java.lang.String sessionTitle = this.title;

        // 0x3 is the setter bit 0x1 plus the invalidateAll() bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null title is passed on to BindingAdapters.setText unchanged.
            BindingAdapters.setText(this.emptyText, sessionTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so the string arrives only through setTitle.
        return false;
    }
}
