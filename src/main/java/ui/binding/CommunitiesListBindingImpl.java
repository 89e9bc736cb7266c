/*
 * Concrete binding for the communities list layout. It finds its views through mapBindings and
 * keeps the communitiesVisible variable, which it turns into the loading bar's visibility. Setters
 * and invalidateAll only raise bits in mDirtyFlags and call requestRebind. The view changes happen
 * later in executeBindings, which reads and clears the bits under the same lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android.R;

public final class CommunitiesListBindingImpl extends CommunitiesListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rvMyCommunities, 2);
    }

    public CommunitiesListBindingImpl(DataBindingComponent component, View root) {
        // The 3 is the size of the returned view array, matching slots 0 to 2 read by the private
        // constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private CommunitiesListBindingImpl(DataBindingComponent component, View root, Object[] sparse) {
        super(root, (ProgressBar) sparse[1], (RecyclerView) sparse[2], component);
        ((FrameLayout) sparse[0]).setTag((Object) null);
        this.loadingBar.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean communitiesVisible = this.communitiesVisible;
        // Bit 0: visibility flag, bit 1: full rebind; bits 2 and 3 record the unboxed value.
        long visibleDirty = dirtyFlags & 3L;
        int loadingVisibility = 0;
        if (visibleDirty != 0L) {
            // safeUnbox turns a null Boolean into false. A null or false value therefore sets the
            // loading bar to 8 (GONE), and true leaves it at 0 (VISIBLE).
            boolean visible = ViewDataBinding.safeUnbox(communitiesVisible);
            if (visibleDirty != 0L) {
                if (visible) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            if (!visible) {
                loadingVisibility = 8;
            }
        }

        // The bits set just above are 4 or 8, outside mask 3. For example,
        // setCommunitiesVisible(null) gives flags 1, so the bar is updated and hidden.
        if ((dirtyFlags & 3L) != 0L) {
            this.loadingBar.setVisibility(loadingVisibility);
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
            // Assigns rather than ORs, so a pending bit 0 is dropped. Bit 1 alone still passes the
            // mask 3 checks in executeBindings.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCommunitiesVisible(Boolean communitiesVisible) {
        this.communitiesVisible = communitiesVisible;
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = dirtyFlags | 1L;
        }

        this.notifyPropertyChanged(26);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so generic setVariable calls never reach
        // setCommunitiesVisible.
        return false;
    }
}
