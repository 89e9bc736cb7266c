package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import com.google.android.material.button.MaterialButton;

import life.ongo.android.app.view.AccountSetupProgressIndicator;

public final class AccountSetupGoalBindingImpl extends AbstractAccountSetupGoalBinding {
    /**
     * Slots 1 to 5 come from these ids, and slot 0 is the root ConstraintLayout. The count 6
     * passed below is one past the highest slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.ViewIds.accountSetupGoalProgressIndicator, 1);
        sViewsWithIds.put(R.ViewIds.accountSetupGoalHeader, 2);
        sViewsWithIds.put(R.ViewIds.accountSetupGoalSubheader, 3);
        sViewsWithIds.put(R.ViewIds.accountSetupGoalRecyclerView, 4);
        sViewsWithIds.put(R.ViewIds.accountSetupGoalNext, 5);
    }

    public AccountSetupGoalBindingImpl(e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.h(bindingComponent, root, 6, null, sViewsWithIds));
    }

    /**
     * Header at slot 2 and subheader at slot 3 are both TextView. Swapping them compiles but binds
     * the wrong view.
     */
    private AccountSetupGoalBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((TextView) bindings[2]),
            ((MaterialButton) bindings[5]),
            ((AccountSetupProgressIndicator) bindings[1]),
            ((RecyclerView) bindings[4]),
            ((TextView) bindings[3]));

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding key.
        root.setTag(R.ViewIds.dataBinding, this);
        f();
    }

    /**
     * Nothing is bound, so this only clears the flags.
     */
    @Override
    public final void a() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Replaces the all-ones initial value with 0x1, then calls q().
     */
    @Override
    public final void f() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        q();
    }

    /**
     * No observable fields, so this always returns false.
     */
    @Override
    public final boolean i(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            default:
                { return false; }
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
