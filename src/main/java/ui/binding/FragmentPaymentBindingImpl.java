/*
 * Creates the paywall binding from an inflated view. mapBindings finds ten views by id into slots
 * 1 to 10 and puts the root in slot 0. The constructor passes slots 1 to 10 to the base class in
 * order, clears the root's tag, registers itself on the root and marks a full refresh. With no
 * variables, setVariable returns false for every id, and executeBindings only resets the flags.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binds the paywall. It has no variables, so a pass only clears the flags.
 */
public final class FragmentPaymentBindingImpl extends FragmentPaymentBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the cast at the same index in the private constructor; for
        // example, slot 8 is cast to TextView and becomes both error fields.
        sViewsWithIds.put(R.id.paymentsFragmentBackButton, 1);
        sViewsWithIds.put(R.id.paymentsFragmentCloseButton, 2);
        sViewsWithIds.put(R.id.paymentsFragmentTitle, 3);
        sViewsWithIds.put(R.id.paymentsFragmentSubheader, 4);
        sViewsWithIds.put(R.id.paymentsFragmentPlanList, 5);
        sViewsWithIds.put(R.id.paymentsFragmentProgressBar, 6);
        sViewsWithIds.put(R.id.paymentsFragmentErrorContainer, 7);
        sViewsWithIds.put(R.id.paymentsFragmentErrorMessage, 8);
        sViewsWithIds.put(R.id.paymentsFragmentSubscribeButton, 9);
        sViewsWithIds.put(R.id.paymentsFragmentPaymentDisclaimer, 10);
    }

    /**
     * All bits set until the constructor's invalidateAll() narrows them to 0x1.
     */
    public long mDirtyFlags = -1L;

    public FragmentPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root in 0 plus ids 1 through 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[1], (ImageButton) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (RecyclerView) bindings[5], (ProgressBar) bindings[6], (LinearLayout) bindings[7], (TextView) bindings[8], (MaterialButton) bindings[9], (TextView) bindings[10]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves one pending pass, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the -1 set by the field initializer.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
