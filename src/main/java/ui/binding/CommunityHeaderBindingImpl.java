/*
 * Binds a header layout to an OGCommunity, copying its name and info into two text views.
 * setCommunity stores the object, marks bit 0x1 under the lock, notifies with a fixed property id
 * and requests a rebind. executeBindings snapshots and clears the bits. It rewrites both texts
 * when the community changed or a full refresh (bit 0x2) is pending.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import life.ongo.android.app.models.api.community.OGCommunity;

public final class CommunityHeaderBindingImpl extends CommunityHeaderBindingBase {
  /**
   * The logo is found by id into slot 3; slots 0 to 2 come from layout binding tags.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_logo, 3);
  }

  public long mDirtyFlags = -1L;

  public CommunityHeaderBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private CommunityHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(
      bindingComponent, root, (AppCompatTextView) bindings[2],
      (AppCompatTextView) bindings[1]
    );
    // Not bound; the cast only checks the view type.
    AppCompatImageView logo = (AppCompatImageView) bindings[3];
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.infoText.setTag(null);
    this.nameText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means refresh everything, so the first pass after construction writes both texts
      // even if no community was set.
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
    public final void setCommunity(OGCommunity Community) {
      this.community = Community;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(31);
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
    life.ongo.android.app.models.api.community.OGCommunity communityValue = community;
    java.lang.String infoTextInfo = null;
    java.lang.String communityNameText = null;

    if ((dirtyFlags & 0x3L) != 0) {

                // With no community both strings stay null, so both text views are set to null
                // rather than left with old text.
                if (communityValue != null) {
                    // read community.Name
                    communityNameText = communityValue.getName();
                    // read community.Info
                    infoTextInfo = communityValue.getInfo();
                }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
                // TextViewBindingAdapter.setText skips the write when the text is unchanged.
                TextViewBindingAdapter.setText(this.infoText, infoTextInfo);
                TextViewBindingAdapter.setText(this.nameText, communityNameText);
    }
  }

  /**
   * No variable is accepted by id here; the community can only be set through setCommunity.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
