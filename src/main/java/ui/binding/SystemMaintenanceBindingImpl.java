/*
 * Builds the maintenance-screen binding. mapBindings fills a five-slot array from the root
 * ConstraintLayout and four id-bearing views. The constructor passes the contact text, image and
 * message text to the superclass, and the title in slot 2 gets no field. As in the sibling
 * bindings, nothing is bound from data, so the dirty flag only marks a pending rebind.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

public final class SystemMaintenanceBindingImpl extends AbstractSystemMaintenanceBinding {
    /**
     * Slots run image 1, title 2, message 3, contact 4; the constructor relies on each number.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.systemMaintenanceImage, 1);
        sViewsWithIds.put(R.id.systemMaintenanceTitle, 2);
        sViewsWithIds.put(R.id.systemMaintenanceMessage, 3);
        sViewsWithIds.put(R.id.systemMaintenanceContact, 4);
    }

    public SystemMaintenanceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the root in slot 0 plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SystemMaintenanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // contactText is slot 4 and messageText slot 3. Both are AppCompatTextView, so swapping
        // them would compile and show each text in the other view.
        super(bindingComponent, root, ((AppCompatTextView) bindings[4]),
            ((AppCompatImageView) bindings[1]),
            ((AppCompatTextView) bindings[3]));
        // Views without a field in the binding are still type-checked.
        AppCompatTextView titleText = (AppCompatTextView) bindings[2];

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding() can return it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With nothing bound from data, the pass only clears the flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings() runs.
            return dirtyFlags != 0;
        }
    }

    /**
     * Replaces the all-ones initial value with 0x1 at the end of construction, then calls requestRebind().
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
        // Every local field id falls to default, so no change is ever reported.
        switch (localFieldId) {
            default:
                { return false; }
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }
}
