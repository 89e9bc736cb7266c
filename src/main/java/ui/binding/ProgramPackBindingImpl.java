/*
 * Finds the program pack layout's root and four id'd views with mapBindings and passes the four to
 * ProgramPackBinding. The layout has no variables, so the only state is a dirty flag that
 * invalidateAll sets to one bit at construction and executeBindings resets to zero.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ongo.client.android.R;

public final class ProgramPackBindingImpl extends ProgramPackBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.programPackHeaderContain, 1);
    sViewsWithIds.put(R.id.programPackHeaderText, 2);
    sViewsWithIds.put(R.id.programPackHeaderImage, 3);
    // This id is mapped to slot 4, which the constructor passes on as previewRecycler.
    sViewsWithIds.put(R.id.dordaToPackRecycler, 4);
  }

  public long mDirtyFlags = -1L;

  public ProgramPackBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: slot 0 is the LinearLayoutCompat root and slots 1 to 4 come from the ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ProgramPackBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 is passed as the header image and slot 2 as the text, the reverse of their order in
    // the id table.
    super(bindingComponent, root
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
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
