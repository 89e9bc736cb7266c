/*
 * Wraps an inflated activity log row whose nine label and value text views are found by id and
 * handed to the ActivityLogBinding base in slot order 1 to 9. Construction maps the views, tags
 * the root with this binding and schedules a first pass. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's lock, and nothing here sets any bit other
 * than 0x1.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

/**
 * Binds an activity log row: duration, weight, RPE and repetitions, each a label and a value.
 * It has no variables, so a pass only clears the flags.
 */
public final class ViewActivityLogBinding extends ActivityLogBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is left for the
     * root layout, so the ids start at 1.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activityLogDurationLabel, 1);
        sViewsWithIds.put(R.id.activityLogDurationValue, 2);
        sViewsWithIds.put(R.id.activityLogWeightLabel, 3);
        sViewsWithIds.put(R.id.activityLogWeightValue, 4);
        sViewsWithIds.put(R.id.activityLogRpeLabel, 5);
        sViewsWithIds.put(R.id.activityLogRpeValue, 6);
        sViewsWithIds.put(R.id.activityLogRepetitionsLabel, 7);
        sViewsWithIds.put(R.id.activityLogRepetitionsValue, 8);
        sViewsWithIds.put(R.id.activityLogDateText, 9);
    }

    /**
     * All bits set until the constructor's invalidateAll() narrows them to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ViewActivityLogBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus the nine views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ViewActivityLogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the data binding library can
        // find it again from the view.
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
            // True from construction until the first executeBindings pass zeroes the flags, and
            // again after each invalidateAll.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
