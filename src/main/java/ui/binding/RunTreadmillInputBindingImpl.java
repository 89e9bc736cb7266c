/*
 * Builds the treadmill-input binding from a six-slot array filled by mapBindings. The root
 * ConstraintLayout in slot 0 becomes the rootLayout field, slots 4, 5 and 3 become the distance,
 * duration and save-button fields, and slots 1 and 2 are cast but kept in no field. No variables
 * or observable fields exist, so the dirty flag only records a pending rebind.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import com.google.android.material.button.MaterialButton;

public final class RunTreadmillInputBindingImpl extends AbstractRunTreadmillInputBinding {
    /**
     * Only slots 3 to 5 reach superclass fields; slots 1 and 2 are mapped here only so their views
     * land in the array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.runInputHeaderImage, 1);
        sViewsWithIds.put(R.id.runTreadmillInputTitle, 2);
        sViewsWithIds.put(R.id.runTreadmillInputSaveButton, 3);
        sViewsWithIds.put(R.id.runTreadmillInputDistance, 4);
        sViewsWithIds.put(R.id.runTreadmillInputDuration, 5);
    }

    public RunTreadmillInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the root slot plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private RunTreadmillInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is passed up as a field, so the superclass holds the same object that is in
        // bindings[0].
        super(bindingComponent, root, ((ConstraintLayout) bindings[0]),
            ((EditText) bindings[4]),
            ((EditText) bindings[5]),
            ((MaterialButton) bindings[3]));
        // Views without a field in the binding are still type-checked.
        ImageView headerImage = (ImageView) bindings[1];
        TextView titleView = (TextView) bindings[2];

        // rootLayout is bindings[0], so this clears the root layout's tag just as the other
        // bindings do through a cast.
        this.rootLayout.setTag(null);
        // Makes this binding retrievable from the root view through DataBindingUtil.getBinding().
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No values are bound, so a pass only resets the flags.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the 0x4 that invalidateAll() sets.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses 0x4 rather than 0x1. executeBindings() clears all bits either way, so the exact bit has no
            // effect here.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so every id falls to default and returns false.
        switch (localFieldId) {
            default:
                { return false; }
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id is refused.
        return false;
    }
}
