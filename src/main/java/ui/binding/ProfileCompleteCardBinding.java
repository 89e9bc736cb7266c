/*
 * Binds two text views to primaryText and secondaryText. Each setter stores its value, sets its
 * own dirty bit under the lock, notifies property observers and requests a rebind. executeBindings
 * then copies and clears the bits and writes only the text views whose bit, or the shared bit from
 * invalidateAll, is set. Values are read from the fields at execute time, so several sets before
 * one pass show only the last.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

import adapters.BindingAdapters;

public final class ProfileCompleteCardBinding extends ProfileCompleteBinding  {

    /**
     * Slots 3 to 6 come from these ids; slots 0 to 2 are read without one, and mapBindings is
     * sized 7 to hold them all.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.profileCompleteCardContainer, 4);
        viewIds.put(R.id.profileCompleteImageView, 5);
        viewIds.put(R.id.profileDataWorkoutTimestamp, 3);
        viewIds.put(R.id.profileCompleteMoreButton, 6);
    }

    public long dirtyFlags = -1L;
    public final TextView mboundView1;
    public final TextView mboundView2;

    public ProfileCompleteCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private ProfileCompleteCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 4 becomes the parent's rootLayout and slot 0 its contentLayout.
        super(bindingComponent, view,
                ((LinearLayout) bindings[4]),
                ((ConstraintLayout) bindings[0]),
                ((ImageView) bindings[5]),
                ((ImageButton) bindings[6]));

        this.mboundView1 = ((TextView) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((TextView) bindings[2]);
        this.mboundView2.setTag(null);
        final FrameLayout mboundView3 = ((FrameLayout) bindings[3]);
        this.contentLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks below (0xa and 0xc), so invalidateAll rewrites both text
                // views.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setSecondaryText(String SecondaryText) {
        this.secondaryText = SecondaryText;
        synchronized(this) {
            // 0x4 marks only mboundView2 for the next pass.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public final void setTertiaryText(String TertiaryText) {
    }
    @Override
    public final void setPrimaryText(String PrimaryText) {
        this.primaryText = PrimaryText;
        synchronized(this) {
            // Example: after setPrimaryText alone the bits are 0x2. 0x2 & 0xa is nonzero and 0x2 &
            // 0xc is zero, so only mboundView1 is rewritten.
            dirtyFlags |= 0x2L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are read after the bits are taken, so a set that lands later leaves its bit
        // for the next pass.
        java.lang.String primaryText = this.primaryText;
        java.lang.String secondaryText = this.secondaryText;
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.setText(this.mboundView1, primaryText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setText(this.mboundView2, secondaryText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
