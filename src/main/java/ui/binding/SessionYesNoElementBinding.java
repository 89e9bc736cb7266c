/*
 * Binds a yes/no session element: two buttons and a message text view go to ButtonsBaseBinding,
 * and the inherited label is shown in that message view. setLabel stores the value, sets bit 0x1,
 * notifies observers and requests a rebind. executeBindings takes and clears the bits under the
 * lock and writes the text when 0x1 or the invalidateAll bit 0x2 is set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

import adapters.BindingAdapters;

public final class SessionYesNoElementBinding extends ButtonsBaseBinding  {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slots 2 to 4 come from these ids; slots 0 and 1 are read without one, inside the 5 slots
        // mapBindings allocates.
        viewIds.put(R.id.sessionYesNoElementContainer, 2);
        viewIds.put(R.id.sessionYesNoElementYesButton, 3);
        viewIds.put(R.id.sessionYesNoElementNoButton, 4);
    }

    public long dirtyFlags = -1L;

    public SessionYesNoElementBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private SessionYesNoElementBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent receives slot 4, then slot 1, then slot 3. An id renumbered in viewIds
        // changes which button lands in which parent field.
        super(bindingComponent, view,
                ((Button) bindings[4]),
                ((TextView) bindings[1]),
                ((Button) bindings[3]));

        final LinearLayout mboundView2 = ((LinearLayout) bindings[2]);
        final ConstraintLayout mboundView0 = ((ConstraintLayout) bindings[0]);
        mboundView0.setTag(null);
        this.messageView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
    public final void setLabel(String Label) {
        this.label = Label;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read after the bits are taken, so a label set during the pass leaves 0x1 set for the
        // next one.
        java.lang.String label = this.label;
        // Example: a fresh binding holds 0x2, and 0x2 & 0x3 is nonzero. So the first pass passes
        // the label, null if setLabel was never called.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.messageView, label);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
