/*
 * Binds the account-setup layout's views to the fields of SearchResultsBinding without any data
 * expressions. The static table assigns four view ids to slots 1–4 of the five-slot array that
 * mapBindings fills from the root view. The private constructor then casts those slots into the
 * superclass in its parameter order. With no variables or observed fields, the dirty flag only
 * tracks whether one empty binding pass is still due.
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

import com.google.android.material.button.MaterialButton;

public final class AccountSetupExperienceBindingImpl extends SearchResultsBinding {
    /**
     * Maps view id to array slot; slot 0 belongs to the root, which is not keyed here.
     */
    public static final SparseIntArray viewIdToIndex;

    static {
        SparseIntArray s = new SparseIntArray();
        viewIdToIndex = s;
        s.put(R.id.accountSetupExperienceSubheader, 1);
        viewIdToIndex.put(R.id.accountSetupExperienceLater, 2);
        viewIdToIndex.put(R.id.accountSetupExperienceRecyclerView, 3);
        viewIdToIndex.put(R.id.accountSetupExperienceNext, 4);
    }

    /**
     * Starts as -1 with every bit set, but the constructor's invalidateAll replaces it with 0x1,
     * and executeBindings later clears it to 0.
     */
    public long mDirtyFlags = -1;

    public AccountSetupExperienceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }
    private AccountSetupExperienceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are not in slot order (2, 4, 3, then 1), because they follow the
        // superclass parameter order instead.
        super(bindingComponent, root, (TextView) bindings[2], (MaterialButton) bindings[4], (RecyclerView) bindings[3], (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings()  {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
