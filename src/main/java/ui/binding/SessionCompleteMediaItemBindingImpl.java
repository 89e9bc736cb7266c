/*
 * Holds the views of a media item tile and binds no data. Its constructor maps a FrameLayout root
 * and three id-found image views into four slots and passes them to the base class. It then
 * registers itself on the root and marks itself dirty; a bind pass only clears that mark.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

public final class SessionCompleteMediaItemBindingImpl extends SessionCompleteMediaItemBindingBase {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sessionCompleteMediaItemImage, 1);
    sViewsWithIds.put(R.id.sessionCompleteMediaItemPlayIcon, 2);
    sViewsWithIds.put(R.id.sessionCompleteMediaItemDelete, 3);
  }

  public long mDirtyFlags = -1L;

  public SessionCompleteMediaItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private SessionCompleteMediaItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot 3 holds the delete id yet is passed first, because the base constructor takes
    // deleteButton before image (slot 1) and playIcon (slot 2).
    super(bindingComponent, root, (ImageView) bindings[3], (ImageView) bindings[1],
        (ImageView) bindings[2]);
    ((FrameLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding allows it to be found again from the view.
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
