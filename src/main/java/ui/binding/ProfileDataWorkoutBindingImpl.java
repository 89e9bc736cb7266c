/*
 * Binds five map strings held by MapBaseBinding (title, subtitle, address, label, URL) to five
 * TextViews through BindingAdapters.setText. Each setter stores its value, sets one bit in
 * mDirtyFlags, notifies property observers and requests a rebind. executeBindings later takes and
 * clears those bits under the same lock and writes only the views whose bit, or the full-refresh
 * bit 0x20, is set. The constructor resolves the views from the inflated root and ends with
 * invalidateAll, so the first pass writes all five.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import com.google.android.gms.maps.MapView;

import adapters.BindingAdapters;

@SuppressWarnings("all")
public final class ProfileDataWorkoutBindingImpl extends MapBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps four view ids to slots 6 to 9 of the ten-slot bindings array built in the public
     * constructor. Slot 0 is the root, and slots 1 to 5 are the bound TextViews.
     */
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.profileDataWorkoutTimestamp, 6);
        viewIdToIndex.put(R.id.profileDataWorkoutCardContainer, 7);
        viewIdToIndex.put(R.id.profileDataWorkoutMoreButton, 8);
        viewIdToIndex.put(R.id.profileTimelineWorkoutMapView, 9);
    }
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final TextView mboundView5;
    /**
     * One bit per variable: address 0x1, title 0x2, label 0x4, subtitle 0x8, URL 0x10, plus 0x20
     * for a full refresh. Every read and write shown here happens inside synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public ProfileDataWorkoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, viewIdToIndex));
    }
    /**
     * Slots 0, 8 and 9 go to the MapBaseBinding constructor; slots 1 to 5 become the mboundView
     * fields, and each has its tag cleared once it has been looked up.
     */
    private ProfileDataWorkoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (ImageButton) bindings[8]
            , (MapView) bindings[9]
            );
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so it can be looked up from
        // that view. invalidateAll then schedules the first full pass.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public final void setMapTitle(@Nullable String MapTitle) {
        this.mapTitle = MapTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public final void setMapSubtitle(@Nullable String MapSubtitle) {
        this.mapSubtitle = MapSubtitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public final void setMapAddress(@Nullable String MapAddress) {
        this.mapAddress = MapAddress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public final void setMapLabel(@Nullable String MapLabel) {
        this.mapLabel = MapLabel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public final void setMapUrl(@Nullable String MapUrl) {
        this.mapUrl = MapUrl;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter called while the views below
        // are being written therefore sets a fresh bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mapAddress = this.mapAddress;
        String mapTitle = this.mapTitle;
        String mapLabel = this.mapLabel;
        String mapSubtitle = this.mapSubtitle;
        String mapUrl = this.mapUrl;

            // Each test pairs one variable bit with 0x20. After setMapTitle alone the flags are
            // 0x2, so only the 0x22 test passes and only mboundView4 is rewritten. After
            // invalidateAll the flags are 0x20, and all five views are rewritten.
            if ((dirtyFlags & 0x28L) != 0) {
                BindingAdapters.setText(this.mboundView1, mapSubtitle);
            }
            if ((dirtyFlags & 0x30L) != 0) {
                BindingAdapters.setText(this.mboundView2, mapUrl);
            }
            if ((dirtyFlags & 0x24L) != 0) {
                BindingAdapters.setText(this.mboundView3, mapLabel);
            }
            if ((dirtyFlags & 0x22L) != 0) {
                BindingAdapters.setText(this.mboundView4, mapTitle);
            }
            if ((dirtyFlags & 0x21L) != 0) {
                BindingAdapters.setText(this.mboundView5, mapAddress);
            }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set through this generic path; values
        // go in only through the typed map setters.
        return false;
    }
}
