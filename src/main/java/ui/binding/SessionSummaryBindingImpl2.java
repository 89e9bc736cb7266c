/*
 * Holds the views of a summary layout and binds no data to them. The constructor maps a
 * FrameLayout root and five id-found views into six slots and passes them to the base class. It
 * then registers itself on the root and marks itself dirty, so the first pass only clears that
 * mark.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

public final class SessionSummaryBindingImpl2 extends SessionSummaryBindingBase {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sessionSummaryRecyclerView, 1);
    sViewsWithIds.put(R.id.sessionSummaryLoadingIndicator, 2);
    sViewsWithIds.put(R.id.sessionSummaryDoneButton, 3);
    sViewsWithIds.put(R.id.sessionSummaryOfflineContainer, 4);
    sViewsWithIds.put(R.id.sessionSummaryReloadButton, 5);
  }

  public long mDirtyFlags = -1L;

  public SessionSummaryBindingImpl2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private SessionSummaryBindingImpl2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base constructor's order is root, done, reload, offline, loading, list, component, so
    // the slots are passed as 3, 5, 4, 2, 1.
    super(
      root, (Button) bindings[3], (Button) bindings[5], (LinearLayout) bindings[4],
      (ProgressBar) bindings[2], (RecyclerView) bindings[1], bindingComponent
    );
    ((FrameLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Any non-zero value makes hasPendingBindings true until executeBindings resets it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * No variable is accepted by id.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
