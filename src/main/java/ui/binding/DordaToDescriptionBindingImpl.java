/*
 * Fills DordaToDescriptionBinding's fields from the layout. The static table places four view ids
 * in slots 1–4 of a five-slot array, and the constructor casts slots 2, 3 and 1 into
 * descriptionText, readMoreText and titleText. Slot 4 is only cast, and the root
 * LinearLayoutCompat in slot 0 has its tag cleared. No variables exist, so a binding pass just
 * clears the dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

import at.blogc.android.views.ExpandableTextView;

public final class DordaToDescriptionBindingImpl extends DordaToDescriptionBinding {
    public static final SparseIntArray viewIdToIndex;

    static {
        SparseIntArray s = new SparseIntArray();
        viewIdToIndex = s;
        s.put(R.id.dordaToDescriptionTitle, 1);
        viewIdToIndex.put(R.id.dordaToDescription, 2);
        viewIdToIndex.put(R.id.dordaToDescriptionReadmore, 3);
        viewIdToIndex.put(R.id.dordaToDescriptionDownload, 4);
    }

    public long mDirtyFlags = -1;

    public DordaToDescriptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }
    private DordaToDescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (dordaToDescription) must be an ExpandableTextView; if the layout's view there
        // has another type, this cast throws ClassCastException during construction.
        super(bindingComponent, root, (ExpandableTextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]
        );
        // views without a binding field are only type-checked
        AppCompatTextView downloadText = (AppCompatTextView) bindings[4];
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the single dirty bit and requests a rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }
    @Override
    public void executeBindings()  {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
