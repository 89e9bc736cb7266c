/*
 * Connects an edit dialog's layout to a nullable Boolean so that the second input shows only when
 * that value is true. The views that mapBindings finds go to EditDialogBinding. setEditable and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings copies and clears
 * those bits under the same lock before it touches the view. Bit 0x1 means the editable value
 * changed and bit 0x2 means a full refresh.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

public final class CommunityDialogEditBinding extends EditDialogBinding  {

    /**
     * Maps the description view's id to slot 2 of the array that mapBindings returns. Slot 0 is
     * the root LinearLayout, and slot 1 comes from a binding tag that the constructor clears
     * afterwards.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.communityDialogEditDescription, 2);
    }

    public CommunityDialogEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CommunityDialogEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        // Clears the binding tags once the views have been found. The root instead keeps this
        // binding under R.id.dataBinding, so the binding can be found again from the view.
        this.secondInput.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the value before it marks bit 0x1, so the next executeBindings reads the new value.
     * It then notifies property listeners and schedules the pass.
     */
    @Override
    public final void setEditable(@Nullable Boolean Editable) {
        this.mEditable = Editable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        java.lang.Boolean editable = null;
        int buttonTwoVisibilityEditableGoneEditable = 0;
        boolean editableInputVisibilityEditableInputNote = false;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        editable = mEditable;


        // Mask 0x3 matches a changed value or a full refresh. A null editable keeps the default
        // false, so setEditable(null) hides secondInput with View.GONE just as false does, while
        // true gives View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (editable != null) {
                        // read editable
                        editableInputVisibilityEditableInputNote = editable;
                    }
                    if((dirtyFlags & 0x3L) != 0) {
                        if(editableInputVisibilityEditableInputNote) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                    }


                    // read editable ? View.VISIBLE : View.GONE
                    buttonTwoVisibilityEditableGoneEditable = ((editableInputVisibilityEditableInputNote) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.secondInput.setVisibility(buttonTwoVisibilityEditableGoneEditable);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
