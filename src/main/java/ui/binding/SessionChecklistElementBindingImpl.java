/*
 * Binds a String to the label of a checklist element layout. setText stores the value, sets bit
 * 0x1 under the lock, notifies with a fixed property id and requests a rebind. executeBindings
 * snapshots and clears the bits and writes the label when the text changed or a full refresh (bit
 * 0x2) is pending.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

public final class SessionChecklistElementBindingImpl extends SessionChecklistElementBindingBase {
  public static final SparseIntArray sViewsWithIds;

  static {
    // The button and the list come by id into slots 2 and 3; the root and the label come from
    // binding tags in slots 0 and 1, which is why the label's tag is cleared.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sessionChecklistElementButton, 2);
    sViewsWithIds.put(R.id.sessionChecklistElementRecyclerView, 3);
  }

  public long mDirtyFlags = -1L;

  public SessionChecklistElementBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private SessionChecklistElementBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[2], (RecyclerView) bindings[3],
        (TextView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.label.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    public final void setText(String Text) {
      this.text = Text;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(73);
      super.requestRebind();
    }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String textValue = text;

    // 0x3 covers both bits: after construction the flags are 0x2, so the first pass writes the
    // label even while text is still null.
    if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.label, textValue);
    }
  }

  /**
   * Returns false for every id; text is set only through setText.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
