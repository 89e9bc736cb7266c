/*
 * Binds a detail layout: hint text goes into the reply input, and a Boolean decides whether the
 * attachment container is shown. Each typed setter stores its value, sets its own dirty bit under
 * the lock, notifies observers with a fixed property id and requests a rebind. executeBindings
 * then takes and clears the bits atomically and updates only the views whose bit, or the
 * full-refresh bit, is set. Bit 0x1 stands for attachmentVisible, 0x2 for hint and 0x4 for a full
 * refresh.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

public final class CommunityEntityDetailBindingImpl extends CommunityEntityDetailBindingBase {
  /**
   * Slots 3 to 8 are filled by view id; slots 0, 1 and 2 come from binding tags in the layout,
   * which is why only those three have their tags cleared in the constructor.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.communityEntityDetailRecyclerView, 3);
    sViewsWithIds.put(R.id.communityShareAttachmentPreview, 4);
    sViewsWithIds.put(R.id.communityShareAttachmentRemoveButton, 5);
    sViewsWithIds.put(R.id.communityEntityReplyAvatar, 6);
    sViewsWithIds.put(R.id.communityEntityReplyAttachmentButton, 7);
    sViewsWithIds.put(R.id.communityEntityReplyButton, 8);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to the full-refresh bit
   * 0x4.
   */
  public long mDirtyFlags = -1L;

  public final FrameLayout attachmentContainer;

  public CommunityEntityDetailBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Walks the inflated tree once into a nine-slot array, indices 0 to 8, before the private
    // constructor casts each slot.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private CommunityEntityDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(
      bindingComponent, root, (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[0],
      (ImageView) bindings[7], (ImageView) bindings[6], (TextView) bindings[8],
      (EditText) bindings[2], (ImageView) bindings[4], (ImageView) bindings[5]
    );
    // Views found through their layout binding tag get that tag reset to null once mapped; the
    // id-found views carry no such tag.
    this.refreshLayout.setTag(null);
    this.replyInput.setTag(null);
    attachmentContainer = (android.widget.FrameLayout)bindings[1];
    this.attachmentContainer.setTag(null);
    // Registering under R.id.dataBinding lets the binding be looked up again from the root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
    public final void setAttachmentVisible(Boolean AttachmentVisible) {
      this.attachmentVisible = AttachmentVisible;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(22);
      super.requestRebind();
    }

    @Override
    public final void setHint(String Hint) {
      this.hint = Hint;
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(50);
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
    java.lang.Boolean attachmentVisibleValue = attachmentVisible;
    java.lang.String hintValue = hint;
    int attachmentContainerVisibility = 0;
    boolean attachmentVisibleValueBoolean = false;

    // Recomputed when attachmentVisible changed or on a full refresh, since 0x5 covers bits 0x1
    // and 0x4; safeUnbox turns a null Boolean into false, so null hides the container with GONE.
    if ((dirtyFlags & 0x5L) != 0) {

                    // read attachmentVisible
                    attachmentVisibleValueBoolean = ViewDataBinding.safeUnbox(attachmentVisibleValue);
                if((dirtyFlags & 0x5L) != 0) {
                    if(attachmentVisibleValueBoolean) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                attachmentContainerVisibility = ((attachmentVisibleValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {
                this.replyInput.setHint(hintValue);
    }
    if ((dirtyFlags & 0x5L) != 0) {
                attachmentContainer.setVisibility(attachmentContainerVisibility);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
