/*
 * Locates the session summary media layout's four id'd views with mapBindings and passes them to
 * SessionSummaryMediaBinding in reverse slot order, 4 down to 1. With no variables, invalidateAll
 * sets one pending bit at construction, hasPendingBindings reports it, and executeBindings clears
 * it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ongo.client.android.R;

public final class SessionSummaryMediaBindingImpl extends SessionSummaryMediaBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sessionSummaryMediaTitle, 1);
    sViewsWithIds.put(R.id.sessionSummaryMediaSubtitle, 2);
    sViewsWithIds.put(R.id.sessionSummaryMediaGrid, 3);
    sViewsWithIds.put(R.id.sessionSummaryMediaAddButton, 4);
  }

  public long mDirtyFlags = -1L;

  public SessionSummaryMediaBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: slot 0 is the LinearLayout root and slots 1 to 4 are the ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private SessionSummaryMediaBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // Stores this binding on the root under R.id.dataBinding so the root view can be mapped back
    // to it.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // No view takes bound data, so clearing the flag is the whole pass.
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
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
