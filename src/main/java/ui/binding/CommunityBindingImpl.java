/*
 * Looks up the community layout's views with mapBindings and hands them to CommunityBinding. The
 * layout has no variables, so the dirty-flag methods only track whether the single pending pass
 * requested at construction has run yet.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ongo.client.android.R;

public final class CommunityBindingImpl extends CommunityBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Maps the RecyclerView's id to slot 1 of the bindings array; slot 0 is not listed here and is
    // cast to the SwipeRefreshLayout below.
    sViewsWithIds.put(R.id.communityRecyclerView, 1);
  }

  public long mDirtyFlags = -1L;

  public CommunityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 sizes the bindings array for slots 0 and 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private CommunityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
        );
    // Clears the tag on the SwipeRefreshLayout from slot 0 once the lookup is done.
    this.swipeRefresh.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // With no variables there is no view to update, so a pass only clears the pending bit.
      mDirtyFlags = 0;
    }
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
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
