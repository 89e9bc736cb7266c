/*
 * Connects the account-setup goal layout to its abstract binding. It locates the root and five
 * id-bearing views and hands them to the superclass. sViewsWithIds maps each view id to a slot in
 * the array that ViewDataBinding.mapBindings fills, and the private constructor casts each slot to
 * its field type. No variables or observable fields are bound, so executeBindings() only clears
 * the dirty flag and setVariable() declines every id.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import com.google.android.material.button.MaterialButton;

import life.ongo.android.app.view.AccountSetupProgressIndicator;

public final class AccountSetupGoalBindingImpl extends AbstractAccountSetupGoalBinding {
    /**
     * Static and shared by every instance. Slot 0 is kept for the root layout, so the mapped ids
     * use slots 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.accountSetupGoalProgressIndicator, 1);
        sViewsWithIds.put(R.id.accountSetupGoalHeader, 2);
        sViewsWithIds.put(R.id.accountSetupGoalSubheader, 3);
        sViewsWithIds.put(R.id.accountSetupGoalRecyclerView, 4);
        sViewsWithIds.put(R.id.accountSetupGoalNext, 5);
    }

    public AccountSetupGoalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the array length: the root in slot 0 plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    /**
     * Slot order differs from parameter order: header is slot 2, next button 5, progress indicator
     * 1, list 4 and subheader 3.
     */
    private AccountSetupGoalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((TextView) bindings[2]),
            ((MaterialButton) bindings[5]),
            ((AccountSetupProgressIndicator) bindings[1]),
            ((RecyclerView) bindings[4]),
            ((TextView) bindings[3]));

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where
        // DataBindingUtil.getBinding() looks for it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing in this layout is bound from data, so a pass only clears the flag, and
            // hasPendingBindings() then reports false.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Replaces the all-ones initial value with 0x1, then calls requestRebind().
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every local field id falls through to default, so no change is ever reported.
        switch (localFieldId) {
            default:
                { return false; }
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that this layout does not know the variable id; that
        // holds for every id.
        return false;
    }
}
