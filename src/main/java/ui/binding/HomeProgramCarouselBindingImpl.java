/*
 * Finds the carousel item's four views through mapBindings and the id table, then passes them to
 * HomeProgramCarouselBinding in constructor order. There are no layout variables, so the dirty
 * flag is just one pending bit that invalidateAll sets and executeBindings clears.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ongo.client.android.R;

public final class HomeProgramCarouselBindingImpl extends HomeProgramCarouselBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 come from these ids, and the constructor reorders them: slot 4 becomes
    // completedIcon and slot 1 becomes sessionTitle.
    sViewsWithIds.put(R.id.homeProgramCarouselSessionTitle, 1);
    sViewsWithIds.put(R.id.homeProgramCarouselSessionImage, 2);
    sViewsWithIds.put(R.id.homeProgramCarouselSessionPlayIcon, 3);
    sViewsWithIds.put(R.id.homeProgramCarouselCompletedIcon, 4);
  }

  public long mDirtyFlags = -1L;

  public HomeProgramCarouselBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Array size 5 covers slot 0, cast to the ConstraintLayout root below, plus the four mapped
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private HomeProgramCarouselBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Storing this under R.id.dataBinding lets the binding be retrieved later from the root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Nothing is bound to any view, so a pass only marks the work done.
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

  /**
   * Sets the pending bit 0x1 under the lock, then calls requestRebind().
   */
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
