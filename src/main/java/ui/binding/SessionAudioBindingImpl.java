/*
 * Binds an audio session layout that has two variables, subtitle and showControls, to a player
 * view, a title TextView and a ProgressBar. Each setter stores its value, sets its own dirty bit
 * under the lock, notifies the property change and requests a rebind. executeBindings later takes
 * and clears the bits and updates only the views whose inputs changed, and invalidateAll sets bit
 * 0x4, which executeBindings treats as a change to both variables.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ongo.client.android.R;

import adapters.BindingAdapters;

public final class SessionAudioBindingImpl extends PlayerBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the player view is found by id, in slot 3; the constructor reads slots 1 and 2 as the
    // ProgressBar and the title view.
    sViewsWithIds.put(R.id.sessionAudioElement, 3);
  }

  public long mDirtyFlags = -1L;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  public SessionAudioBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private SessionAudioBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // This class keeps the ProgressBar in its own field; executeBindings sets its visibility from
    // showControls.
    this.progressBar = (android.widget.ProgressBar) bindings[1];
    this.progressBar.setTag(null);
    this.titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void setShowControls(@Nullable java.lang.Boolean ShowControls) {
    this.showControls = ShowControls;
    synchronized(this) {
      // Bit 0x2 marks showControls as changed, and the OR keeps any other bits still pending.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(26);
    requestRebind();
  }

  @Override
  public final void setSubtitle(@Nullable java.lang.String Subtitle) {
    this.subtitle = Subtitle;
    synchronized(this) {
      // Bit 0x1 marks subtitle as changed; 0x5 in executeBindings picks it up.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(73);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags in one locked step means a setter running during the pass
      // sets a fresh bit and requests another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String subtitle = this.subtitle;
    java.lang.Boolean showControls = this.showControls;
    int showControlsProgressBarVISIBLEProgressBarGONE = 0;
    boolean showControlsBoolean = false;

    // dirty bits: 0x1 subtitle, 0x2 showControls, 0x4 full rebind
    if ((dirtyFlags & 0x6L) != 0) {
        // safeUnbox turns a null showControls into false; e.g. after invalidateAll with
        // showControls null, flags 0x4 & 0x6 is nonzero and the bar becomes GONE.
        showControlsBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showControls);
        if((dirtyFlags & 0x6L) != 0) {
            if(showControlsBoolean) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // true maps to VISIBLE, while false or null maps to GONE.
        showControlsProgressBarVISIBLEProgressBarGONE = ((showControlsBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x6L) != 0) {
        this.progressBar.setVisibility(showControlsProgressBarVISIBLEProgressBarGONE);
    }
    // 0x5 covers a subtitle change (0x1) or a full rebind (0x4), so a showControls-only change
    // (0x2) leaves the text alone.
    if ((dirtyFlags & 0x5L) != 0) {
        BindingAdapters.setText(this.titleView, subtitle);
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
        // 0x4 rather than 0x1 or 0x2 so that both the visibility branch and the text branch run on
        // the next pass.
        mDirtyFlags = 0x4L;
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
