/*
 * Binding for a bottom dialog layout with an avatar image, a name label, an options list and a
 * cancel label. It has no variables, so its binding pass only clears the dirty flags. The
 * constructor gathers views from a six-slot array by id and hands four of them to the superclass
 * in an order different from their slots.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android.R;

public final class DialogBottomCommunityBindingImpl extends CommunityOptionBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // The five id entries fill slots 1 to 5. Slot 0 has no entry here and is cast to
        // ConstraintLayout in the constructor.
        sViewsWithIds.put(R.id.dialogBottomComunityBackground, 1);
        sViewsWithIds.put(R.id.dialogBottomComunityImageAvarta, 2);
        sViewsWithIds.put(R.id.dialogBottomComunityUserName, 3);
        sViewsWithIds.put(R.id.dialogBottomComunityRecyclerOption, 4);
        sViewsWithIds.put(R.id.dialogBottomComunityTextCancel, 5);
    }

    public DialogBottomCommunityBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private DialogBottomCommunityBindingImpl(DataBindingComponent component, View root, Object[] sparse) {
        // Slots are passed as 2, 4, 5, 3, following the superclass parameter order rather than
        // slot order. Reordering them would give each field the wrong view or fail the casts.
        super(component, root, (AppCompatImageView) sparse[2], (RecyclerView) sparse[4], (AppCompatTextView) sparse[5], (AppCompatTextView) sparse[3]);
        View background = (View) sparse[1];
        ((ConstraintLayout) sparse[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings resets
            // the flags to zero.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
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
