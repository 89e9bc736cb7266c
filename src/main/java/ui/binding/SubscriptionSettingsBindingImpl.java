/*
 * Fills SubscriptionSettingsBinding from a settings layout whose root, in slot 0, is a
 * SwipeRefreshLayout passed into the superclass with the other views. Nine view ids map to slots
 * 1–9 of a ten-slot array. The cost text in slot 5 is the only mapped view not handed to the
 * superclass. No variables exist, so each pass just clears the dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ongo.client.android.R;

import com.google.android.material.button.MaterialButton;

public final class SubscriptionSettingsBindingImpl extends SubscriptionSettingsBinding {
    /**
     * The root is not keyed here; mapBindings places it in slot 0 on its own.
     */
    public static final SparseIntArray viewIdToIndex;

    static {
        SparseIntArray s = new SparseIntArray();
        viewIdToIndex = s;
        s.put(R.id.settingsSubscriptionTitle, 1);
        viewIdToIndex.put(R.id.settingsSubscriptionDetailsContainer, 2);
        viewIdToIndex.put(R.id.settingsSubscriptionPlanPeriod, 3);
        viewIdToIndex.put(R.id.settingsSubscriptionNextPayment, 4);
        viewIdToIndex.put(R.id.settingsSubscriptionCost, 5);
        viewIdToIndex.put(R.id.settingsSubscriptionActionButton, 6);
        viewIdToIndex.put(R.id.settingsSubscriptionCTA, 7);
        viewIdToIndex.put(R.id.settingsSubscriptionDisclaimer, 8);
        viewIdToIndex.put(R.id.settingsSubscriptionContactUs, 9);
    }

    public long mDirtyFlags = -1;

    public SubscriptionSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdToIndex));
    }
    private SubscriptionSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order: action button (6), call to action (7), contact us (9), details (2),
        // disclaimer (8), next payment (4), plan period (3), root (0), title (1).
        super(bindingComponent, root, (AppCompatButton) bindings[6], (MaterialButton) bindings[7], (AppCompatTextView) bindings[9], (LinearLayoutCompat) bindings[2], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (SwipeRefreshLayout) bindings[0], (AppCompatTextView) bindings[1]
        );
        // views without a binding field are only type-checked
        AppCompatTextView costText = (AppCompatTextView) bindings[5];
        this.refreshLayout.setTag(null);
        // Stored under R.id.dataBinding so the binding can be recovered from the root view.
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
            // Sets the single dirty bit and requests a rebind; hasPendingBindings then reports
            // true until the pass clears it.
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
