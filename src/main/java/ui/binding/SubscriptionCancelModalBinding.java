/*
 * Maps the header and navigation views of a cancellation modal and passes the back and close
 * buttons, in slots 2 and 4, to the superclass; no value is bound. A one-bit dirty flag is set by
 * invalidateAll() and cleared by executeBindings(), and it is all that hasPendingBindings()
 * checks.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class SubscriptionCancelModalBinding extends SubscriptionCancelModalBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subscriptionCancelModalHeader, 1);
        sViewsWithIds.put(R.id.subscriptionCancelBackModalButton, 2);
        sViewsWithIds.put(R.id.sessionInfoCardTitle, 3);
        sViewsWithIds.put(R.id.subscriptionCancelCloseModalButton, 4);
        sViewsWithIds.put(R.id.subscriptionCancelModalNavContainer, 5);
    }

    /**
     * Starts fully set and is narrowed to 0x1 by the constructor's invalidateAll().
     */
    public long mDirtyFlags = -1L;

    public SubscriptionCancelModalBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots: the root at 0 and the five id-mapped views at 1 to 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private SubscriptionCancelModalBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (ImageButton) objects[2], (ImageButton) objects[4]);
        ((LinearLayout) objects[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Keeps hasPendingBindings() true until executeBindings() runs.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is tracked.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
