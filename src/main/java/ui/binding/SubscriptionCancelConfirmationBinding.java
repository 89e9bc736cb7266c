/*
 * Maps the eight named views of a cancellation confirmation screen and passes the two buttons, in
 * slots 7 and 8, to the superclass. The constructor clears the root's tag, stores itself on the
 * root view and calls invalidateAll(), whose requested rebind leads to executeBindings() clearing
 * the flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

import com.google.android.material.button.MaterialButton;

/**
 * Has no bound values. Its one flag bit only tracks whether a pass is pending, and executeBindings() writes no
 * view.
 */
public final class SubscriptionCancelConfirmationBinding extends SubscriptionCancelConfirmationBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subscriptionCancelConfirmationBackground, 1);
        sViewsWithIds.put(R.id.subscriptionCancelConfirmationTitle, 2);
        sViewsWithIds.put(R.id.subscriptionCancelConfirmationSubtitle, 3);
        sViewsWithIds.put(R.id.subscriptionCancelConfirmationPlan, 4);
        sViewsWithIds.put(R.id.subscriptionCancelConfirmationDetailContainer, 5);
        sViewsWithIds.put(R.id.subscriptionCancelConfirmationAreYouSure, 6);
        sViewsWithIds.put(R.id.subscriptionCancelConfirmationCTA, 7);
        sViewsWithIds.put(R.id.subscriptionCancelConfirmationContinue, 8);
    }

    /**
     * All bits set until the constructor's invalidateAll() call narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public SubscriptionCancelConfirmationBinding(DataBindingComponent bindingComponent, View view) {
        // Nine slots cover the root at 0 and the id-mapped views at 1 to 8.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    private SubscriptionCancelConfirmationBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (MaterialButton) objects[7], (MaterialButton) objects[8]);
        ((ConstraintLayout) objects[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets code that holds only the root view look
        // this binding up.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Keeps hasPendingBindings() true until executeBindings() clears it.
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
        // Clearing the flag under the same lock that invalidateAll() takes keeps it consistent
        // when the two run on different threads.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, as this binding declares no variables.
        return false;
    }
}
