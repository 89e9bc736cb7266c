/*
 * Binding for a session preview description layout with no variables and no observed fields. It
 * finds the title, content and toggle icon by id and hands them to ImageTextBinding, then tags the
 * root with itself. Its bind passes only clear mDirtyFlags.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

public final class SessionPreviewDescriptionBinding extends ImageTextBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so hasPendingBindings is true before the first pass. invalidateAll sets 0x1 and
     * the next executeBindings resets it to 0 without touching any view.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.sessionPreviewDescriptionTitle, 1);
        sViewsWithIds.put(R.id.sessionPreviewDescriptionContent, 2);
        sViewsWithIds.put(R.id.sessionPreviewDescriptionToggleIcon, 3);
    }

    public SessionPreviewDescriptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SessionPreviewDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go to the base in the order root, toggle icon from slot 3, content from slot
        // 2, title from slot 1, and the component last. That order must match ImageTextBinding's
        // parameters, and slot 0 is the root LinearLayout.
        super(root
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , bindingComponent
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound, so the pass only clears the flags, and hasPendingBindings stays false
     * until invalidateAll runs again.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
