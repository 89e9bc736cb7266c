/*
 * Builds the session preview's plan header from six mapped slots, the root plus five views found
 * by id, and passes those five to the WorkoutCardBinding base. Binding here is only mDirtyFlags
 * bookkeeping: invalidateAll sets 0x1 and requests a rebind, and executeBindings takes and zeroes
 * the flags without touching any view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

/**
 * Binds the plan header of the session preview list: icon, title, subtitle and a progress bar.
 * It has no variables, so a pass only clears the flags.
 */
public final class ViewSessionPreviewPlanHeaderBinding extends WorkoutCardBinding {

    /**
     * Slot 0 is left for the root, so the id entries start at 1.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sessionPreviewPlanHeaderContainer, 1);
        sViewsWithIds.put(R.id.sessionPreviewPlanHeaderIcon, 2);
        sViewsWithIds.put(R.id.sessionPreviewPlanHeaderTitle, 3);
        sViewsWithIds.put(R.id.sessionPreviewPlanHeaderSubtitle, 4);
        sViewsWithIds.put(R.id.sessionPreviewPlanHeaderProgressBar, 5);
    }

    /**
     * All bits set until the constructor's invalidateAll() narrows them to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ViewSessionPreviewPlanHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ViewSessionPreviewPlanHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes container, title, icon, subtitle and progress bar, so the slots go in as
        // 1, 3, 2, 4, 5; swapping 2 and 3 would fail the ImageView and TextView casts.
        super(bindingComponent, root, (LinearLayout) bindings[1], (TextView) bindings[3], (ImageView) bindings[2], (TextView) bindings[4], (ProgressBar) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass, and again only after
            // invalidateAll, the one place that sets a bit.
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
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
