/*
 * Maps a set header's container, title, icon and count views and hands them to the superclass,
 * without binding any values. The dirty flag only records a pending pass: invalidateAll() sets it,
 * executeBindings() writes no view and clears it, and hasPendingBindings() reports it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class SessionPreviewSetHeaderBinding extends SessionPreviewSetHeaderBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sessionPreviewSetHeaderContainer, 1);
        sViewsWithIds.put(R.id.sessionPreviewSetHeaderTitle, 2);
        sViewsWithIds.put(R.id.sessionPreviewSetHeaderIcon, 3);
        sViewsWithIds.put(R.id.sessionPreviewSetHeaderCount, 4);
    }

    /**
     * Starts with every bit set and is narrowed to 0x1 by the constructor's invalidateAll().
     */
    public long mDirtyFlags = -1L;

    public SessionPreviewSetHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // Builds a five-slot array with the root at 0 and the four id-mapped views at 1 to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private SessionPreviewSetHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The casts reorder the slots into the superclass parameters: container from slot 1, then
        // count from 4, icon from 3 and title from 2.
        super(bindingComponent, view,
                (LinearLayout) objects[1],
                (TextView) objects[4],
                (ImageView) objects[3],
                (TextView) objects[2]);
        ((LinearLayout) objects[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Keeps hasPendingBindings() true until executeBindings() runs.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
