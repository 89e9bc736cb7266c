/*
 * Holds the views of a session card layout and binds no data. The constructor maps the
 * LinearLayout root and four id-found views into five slots, hands four to the base class, then
 * marks itself dirty so one empty bind pass runs.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

public final class ProgramSessionCardBindingImpl extends ProgramSessionCardBindingBase {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.programSessionCardImage, 1);
    sViewsWithIds.put(R.id.programSessionCardCompleted, 2);
    sViewsWithIds.put(R.id.programSessionCardTitle, 3);
    sViewsWithIds.put(R.id.programSessionCardTime, 4);
  }

  public long mDirtyFlags = -1L;

  public ProgramSessionCardBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ProgramSessionCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor, not slot order: slot 2 (completed icon) comes first,
    // then the image in 1, the time in 4 and the title in 3.
    super(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[1],
        (TextView) bindings[4], (TextView) bindings[3]);
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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

  /**
   * With nothing bound, a pass only resets the flags, which makes hasPendingBindings false again.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
