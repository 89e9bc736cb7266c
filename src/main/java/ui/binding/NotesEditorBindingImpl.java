/*
 * Concrete binding for the notes editor layout. It finds the edit field, count label and save
 * button by id and has nothing to bind, so executeBindings only resets the dirty flags.
 * Construction still calls invalidateAll, which marks one pass pending.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class NotesEditorBindingImpl extends NotesEditorBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // These ids fill slots 1 to 3 of a four-slot array. The constructor passes slot 2 first
        // because the superclass takes the count label first.
        sViewsWithIds.put(R.id.sessionSummaryNotesEditText, 1);
        sViewsWithIds.put(R.id.sessionSummaryNotesCharCountIndicator, 2);
        sViewsWithIds.put(R.id.sessionSummaryNotesSaveButton, 3);
    }

    public NotesEditorBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private NotesEditorBindingImpl(DataBindingComponent component, View root, Object[] sparse) {
        super(component, root, (TextView) sparse[2], (AppCompatEditText) sparse[1], (Button) sparse[3]);
        ((LinearLayout) sparse[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole effect of a pass. After it, hasPendingBindings
            // reports false.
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
