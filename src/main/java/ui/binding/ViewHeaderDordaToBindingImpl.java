/*
 * Builds the header binding from a ten-slot array that mapBindings fills with the root
 * ConstraintLayout and nine id-bearing views. It then hands all nine to the superclass in that
 * class's parameter order. The slot numbers in sViewsWithIds are the contract between the layout
 * ids and that constructor call. No variables or observed fields are bound, so the only state is
 * dirtyFlags, set by invalidateAll() and cleared by executeBindings().
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

public final class ViewHeaderDordaToBindingImpl extends AbstractViewHeaderDordaToBinding {
    /**
     * Slots follow the layout from the image (1) to the session count label (9).
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewHeaderDordaToImage, 1);
        sViewsWithIds.put(R.id.viewHeaderDordaToPremium, 2);
        sViewsWithIds.put(R.id.viewHeaderDordaToTitle, 3);
        sViewsWithIds.put(R.id.viewHeaderDordaToTypeIcon, 4);
        sViewsWithIds.put(R.id.viewHeaderDordaToSubtitle, 5);
        sViewsWithIds.put(R.id.viewHeaderDordaToImagePlay, 6);
        sViewsWithIds.put(R.id.viewHeaderDordaToPlay, 7);
        sViewsWithIds.put(R.id.viewHeaderDordaToTotalSession, 8);
        sViewsWithIds.put(R.id.viewHeaderDordaToSessionCountLabel, 9);
    }

    public ViewHeaderDordaToBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the root in slot 0 plus slots 1 to 9. Adding a view id needs a larger count as
        // well as a new entry.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ViewHeaderDordaToBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Types differ by slot: 6 is an AppCompatImageView; 7, 8 and 9 are AppCompatTextView; 2, 3
        // and 5 are TextView; 1 and 4 are ImageView. A view of any other type fails here with
        // ClassCastException during construction.
        super(bindingComponent, root, ((ImageView) bindings[1]),
            ((AppCompatImageView) bindings[6]),
            ((AppCompatTextView) bindings[7]),
            ((TextView) bindings[2]),
            ((AppCompatTextView) bindings[9]),
            ((TextView) bindings[5]),
            ((TextView) bindings[3]),
            ((AppCompatTextView) bindings[8]),
            ((ImageView) bindings[4]));

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so DataBindingUtil.getBinding()
        // can find it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No values are bound, so clearing the flag is the whole pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll() and executeBindings() use to
            // write it.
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
        // No observable fields exist, so every id takes default and returns false.
        switch (localFieldId) {
            default:
                { return false; }
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is refused.
        return false;
    }
}
