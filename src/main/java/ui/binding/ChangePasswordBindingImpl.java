/*
 * Builds the change-password binding from an inflated layout. mapBindings places five views by id
 * into a six-slot array, and the constructor casts them to their field types and passes them to
 * the parent. The outer FrameLayout in slot 0 only has its tag cleared. With no variables or
 * observable fields, the binding cycle just sets and clears a single dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

import com.google.android.material.button.MaterialButton;
import com.telvora.android.ui.input.OGInput;

public final class ChangePasswordBindingImpl extends ChangePasswordBinding {
    /**
     * Maps each id to its slot for mapBindings. Index 0 is not listed because it belongs to the
     * outer FrameLayout.
     */
    public static final SparseIntArray indexedViewIds;

    /**
     * -1 marks bindings as pending until the first executeBindings sets this to 0.
     */
    public long dirtyFlags = -1;

    static {
        indexedViewIds = new SparseIntArray();
        indexedViewIds.put(R.id.changePasswordProgressIndicator, 1);
        indexedViewIds.put(R.id.changePasswordCurrentPasswordEditText, 2);
        indexedViewIds.put(R.id.changePasswordNewPasswordEditText, 3);
        indexedViewIds.put(R.id.changePasswordCTAButton, 4);
        indexedViewIds.put(R.id.onboardingChangePasswordPoweredByOngo, 5);
    }

    public ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, indexedViewIds));
    }

    private ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slot order differs from argument order: the button in slot 4 comes first, and the two
        // inputs come from slots 2 and 3.
        super(bindingComponent, root, (MaterialButton) views[4],
                (OGInput) views[2],
                (OGInput) views[3],
                (ProgressBar) views[1],
                (ImageView) views[5]);
        ((FrameLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the dirty flag and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object value, int table) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
