/*
 * Maps five views of a layout by id, hands them to the ProgressListBinding constructor, and then
 * tracks one dirty bit. invalidateAll() sets the bit and schedules a rebind, hasPendingBindings()
 * reports it, and executeBindings() clears it without touching any view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

/**
 * Binds the program preview layout. It declares no variables, so executeBindings() only clears the dirty flags
 * and writes to no view.
 */
public final class DordaToBinding extends ProgressListBinding {

  /**
   * Ids take slots 1 to 5 in the array that mapBindings fills. Slot 0 holds the root
   * ConstraintLayout, so the size passed below is 6.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.dordaToRecyclerView, 1);
    VIEW_IDS.put(R.id.dordaToLoadingIndicator, 2);
    VIEW_IDS.put(R.id.dordaToOfflineContainer, 3);
    VIEW_IDS.put(R.id.dordaToReloadButton, 4);
    VIEW_IDS.put(R.id.dordaToStartButton, 5);
  }

  /**
   * Starts with every bit set. The invalidateAll() call at the end of the constructor replaces this with 1.
   */
  public long dirtyFlags = -1;

  public DordaToBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent,
            root,
            6,
            null,
            VIEW_IDS));
  }

  // Receives the views mapped once by the public constructor.
  private DordaToBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // This base constructor takes the root first and the binding component last, unlike the other
    // bindings in this package. Each cast must match the widget type the layout gives that slot.
    super(root,
        (Button) bindings[4],
        (Button) bindings[5],
        (LinearLayout) bindings[3],
        (ProgressBar) bindings[2],
        (RecyclerView) bindings[1],
        bindingComponent);
    final ConstraintLayout constraintLayout = ((ConstraintLayout) bindings[0]);
    constraintLayout.setTag(null);
    // Tags the root with this binding, so a lookup from the view finds it.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    // Schedules the pass that clears the bit, so hasPendingBindings() reports true until that pass
    // runs.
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
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist in this layout, so every id is refused.
    return false;
  }
}
