/*
 * Resolves the seven views of the session preview layout and hands six of them to
 * SessionPreviewBinding. With no layout variables, the dirty flag only records that a pass is due:
 * invalidateAll sets 0x1, and executeBindings clears it without touching any view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import com.google.android.material.button.MaterialButton;

@SuppressWarnings("all")
public final class SessionPreviewBindingImpl extends SessionPreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Ids for slots 1 to 6 of the seven-slot bindings array; slot 0 is the root.
     */
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.sessionPreviewRecyclerView, 1);
        viewIdToIndex.put(R.id.sessionPreviewLoadingIndicator, 2);
        viewIdToIndex.put(R.id.sessionPreviewOfflineContainer, 3);
        viewIdToIndex.put(R.id.sessionPreviewReloadButton, 4);
        viewIdToIndex.put(R.id.sessionMarkAsCompletedButton, 5);
        viewIdToIndex.put(R.id.sessionPreviewStartButton, 6);
    }
    public long mDirtyFlags = -1L;

    public SessionPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, viewIdToIndex));
    }
    /**
     * The argument order follows the superclass parameters, not the slot numbers. Slot 5, the
     * mark-as-completed button, becomes primaryButton, and slot 4 becomes the reload button.
     */
    private SessionPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialButton) bindings[5]
            , (ProgressBar) bindings[2]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[1]
            , (Button) bindings[4]
            , (MaterialButton) bindings[6]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets this binding be found from the root view under R.id.dataBinding; invalidateAll then
        // schedules one pass.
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

    @Override
    public final void executeBindings() {
        // Clearing the flag is what makes hasPendingBindings return false after a pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since this binding holds no variables.
        return false;
    }
}
