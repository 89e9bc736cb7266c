/*
 * Builds the community search screen's binding from an inflated layout. mapBindings finds the
 * eight views by id into slots 1 to 8, and the constructor hands them to the base class in slot
 * order, clears the root's tag and marks a full refresh. Because no variables exist, setVariable
 * rejects every id, and executeBindings only resets mDirtyFlags, so hasPendingBindings turns false
 * after the first pass.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Binds the community search screen: the query field and its clear button, the public and
 * private filters, the sort label, the result count and the result list. It has no variables, so
 * a pass only clears the flags.
 */
public final class FragmentCommunitySearchBinding extends CommunitySearchBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts and the argument order in the private
        // constructor; a change to one needs the other.
        sViewsWithIds.put(R.id.communitySearchInput, 1);
        sViewsWithIds.put(R.id.communitySearchClearButton, 2);
        sViewsWithIds.put(R.id.communitySearchPublicCheckBox, 3);
        sViewsWithIds.put(R.id.communitySearchPrivateCheckBox, 4);
        sViewsWithIds.put(R.id.communitySearchSortLabel, 5);
        sViewsWithIds.put(R.id.communitySearchResultCount, 6);
        sViewsWithIds.put(R.id.communitySearchSwipeRefresh, 7);
        sViewsWithIds.put(R.id.communitySearchRecyclerView, 8);
    }

    /**
     * All bits set until the constructor's invalidateAll() narrows them to 0x1.
     */
    public long mDirtyFlags = -1L;

    public FragmentCommunitySearchBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root in slot 0 plus the eight ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentCommunitySearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The search input, public checkbox, sort label and swipe refresh each also fill an alias
        // field in the base class.
        super(bindingComponent, root, (EditText) bindings[1], (ImageView) bindings[2], (MaterialCheckBox) bindings[3], (MaterialCheckBox) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (SwipeRefreshLayout) bindings[7], (RecyclerView) bindings[8]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so the library can find it again for that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class uses; it just marks one pending pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
