package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

/**
 * Binds a session link row with two text values. Each setter marks its own dirty bit, and executeBindings()
 * rewrites only the views whose mask has a set bit.
 */
public final class SessionLinkElementBinding extends ProfileHeaderBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.sessionLinkElementPreview, 3);
    VIEW_IDS.put(R.id.sessionLinkElementButton, 4);
  }

  /**
   * Starts with every bit set. The invalidateAll() call in the constructor replaces this with 0x4.
   */
  public long dirtyFlags = -1;

  public SessionLinkElementBinding(final DataBindingComponent bindingComponent,
      final View root) {
    // Slots 0 to 4 are read below, so the count is 5.
    this(bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent,
            root,
            5,
            null,
            VIEW_IDS));
  }

  // Receives the views mapped once by the public constructor.
  private SessionLinkElementBinding(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    super(bindingComponent,
        root,
        (Button) bindings[4],
        (TextView) bindings[2],
        (ImageView) bindings[3],
        (TextView) bindings[1]);
    final ConstraintLayout constraintLayout = ((ConstraintLayout) bindings[0]);
    constraintLayout.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Runs last so the pending state is set only after every view field is assigned.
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
      // Bit 0x4 is in both masks in executeBindings(), so both text views are written even if no setter was
      // called.
      dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public final void setTitle(final String DisplayName) {
    this.subtitle = DisplayName;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    requestRebind();
  }

  @Override
  public final void setSubtitle(final String Subtitle) {
    this.title = Subtitle;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(73);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear under the same lock the setters use. A bit set after this point stays
      // pending for the next pass and is not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final String subtitle = this.subtitle;
    final String displayName = this.title;

    // 0x5 is the setDisplayName bit 0x1 plus the invalidateAll() bit 0x4.
    if ((dirtyFlags & 0x5L) != 0) {
      BindingAdapters.setText(this.titleText, subtitle);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      BindingAdapters.setText(this.subtitleText, displayName);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
