/*
 * Binds a multiple-choice session element: a recycler view and a text view go to
 * ChecklistBaseBinding, and the inherited checklistTitle is shown as emptyView's text.
 * setChecklistTitle stores the value, sets its bit, notifies observers and requests a rebind.
 * executeBindings then takes and clears the bits and writes the text when its bit or the
 * invalidateAll bit is set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android.R;

import adapters.BindingAdapters;

public final class SessionMultipleChoiceElementBinding extends ChecklistBaseBinding  {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Only the recycler has an id entry, at slot 2; slots 0 and 1 are read without one, within
        // the 3 slots mapBindings allocates.
        viewIds.put(R.id.sessionMultipleChoiceElementRecyclerView, 2);
    }

    public long dirtyFlags = -1L;

    public SessionMultipleChoiceElementBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private SessionMultipleChoiceElementBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                ((RecyclerView) bindings[2]),
                ((TextView) bindings[1]));

        final ConstraintLayout mboundView0 = ((ConstraintLayout) bindings[0]);
        mboundView0.setTag(null);
        this.emptyView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 joins 0x1 in the 0x3 mask below, so invalidateAll alone rewrites the text.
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
    public final void setChecklistTitle(String ChecklistTitle) {
        this.checklistTitle = ChecklistTitle;
        synchronized(this) {
            // Example: this sets 0x1, and 0x1 & 0x3 is nonzero, so the next pass passes the new
            // title to BindingAdapters.setText for emptyView.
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
        // The field is read at execute time, so of several titles set before one pass only the
        // last is shown.
        java.lang.String checklistTitle = this.checklistTitle;
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.emptyView, checklistTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
