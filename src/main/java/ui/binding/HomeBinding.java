/*
 * Maps four views of the home layout by id, passes them to HomeBaseBinding and keeps one dirty
 * bit. invalidateAll() sets the bit and schedules a rebind, hasPendingBindings() reports it, and
 * executeBindings() resets it without writing to any view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

/**
 * Binds the home layout. It declares no variables, so executeBindings() only clears mDirtyFlags.
 */
public final class HomeBinding extends HomeBaseBinding {

  /**
   * Ids take slots 1 to 4. Slot 0 is the root FrameLayout, which is why mapBindings gets 5.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.homeSwipeRefresh, 1);
    VIEW_IDS.put(R.id.homeRecyclerView, 2);
    VIEW_IDS.put(R.id.homeErrorContainer, 3);
    VIEW_IDS.put(R.id.homeErrorReload, 4);
  }

  /**
   * Starts with every bit set. The invalidateAll() call in the constructor replaces this with 1.
   */
  public long mDirtyFlags = -1;

  public HomeBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent,
            root,
            5,
            null,
            VIEW_IDS));
  }

  // Receives the views mapped once by the public constructor.
  private HomeBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The argument order differs from the VIEW_IDS order, because the base expects the error
    // container, the reload text, the list and then the refresh layout.
    super(bindingComponent,
        root,
        (LinearLayout) bindings[3],
        (TextView) bindings[4],
        (RecyclerView) bindings[2],
        (SwipeRefreshLayout) bindings[1]);
    final FrameLayout frameLayout = ((FrameLayout) bindings[0]);
    frameLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Runs after all fields are assigned. It sets the bit and schedules the first pass.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Nothing is observed, so no field change applies.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables, so every id is refused.
    return false;
  }
}
