/*
 * Concrete binding for a notes summary layout with a title and a subtitle and no variables, so
 * each binding pass just resets the dirty flags.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class SessionSummaryNotesBindingImpl extends SessionSummaryNotesBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // The title is slot 1 and the subtitle slot 2. The constructor passes slot 2 first to
        // match the superclass parameter order.
        sViewsWithIds.put(R.id.sessionSummaryNotesTitle, 1);
        sViewsWithIds.put(R.id.sessionSummaryNotesSubtitle, 2);
    }

    public SessionSummaryNotesBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private SessionSummaryNotesBindingImpl(DataBindingComponent component, View root, Object[] sparse) {
        super(component, root, (TextView) sparse[2], (TextView) sparse[1]);
        ((LinearLayout) sparse[0]).setTag((Object) null);
        // Tags the root with this binding so it can be retrieved from the view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
            // Setting 1 makes hasPendingBindings true until the next executeBindings, even though
            // that pass changes no view.
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so every call returns false.
        return false;
    }
}
