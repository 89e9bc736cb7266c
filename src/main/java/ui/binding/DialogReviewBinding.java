/*
 * Binds the review dialog's five values to its views through dirty bits. Each setter stores its
 * value in the inherited field, sets one bit and requests a rebind. executeBindings() later
 * snapshots and clears the bits, then writes only the views whose bit, or the full-refresh bit
 * 0x20, is set. Bits are 0x1 subtitle, 0x2 title, 0x4 enabled, 0x8 primary label and 0x10
 * secondary label. The only mutable state is mDirtyFlags, guarded by the instance lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

/**
 * Binds dialog_review, shared by the rating prompt and the feedback dialog: a heading
 * (subtitleText), a line of text (titleText), the stars, which take input while enabledFlag is
 * true, and two buttons labelled primaryLabel and secondaryLabel.
 */
public final class DialogReviewBinding extends FeedbackBinding {

    /**
     * With no id map, mapBindings fills the six slots only from binding tags in the layout.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final TextView subtitleView;
    public final TextView titleView;
    /**
     * All bits set until the constructor's invalidateAll() narrows them to the full-rebind bit 0x20.
     */
    public long mDirtyFlags = -1L;

    public DialogReviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the rating bar, and slots 4 and 5 are the two buttons passed on either side of
        // it, in that order.
        super(bindingComponent, root, (Button) bindings[4], (RatingBar) bindings[3], (Button) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.subtitleView = (TextView) bindings[1];
        this.titleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        ((RatingBar) bindings[3]).setTag(null);
        ((Button) bindings[4]).setTag(null);
        ((Button) bindings[5]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending single bits are dropped; 0x20 lies in every mask
            // in executeBindings(), so the next pass still writes all five views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setEnabledFlag(Boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setPrimaryLabel(String primaryLabel) {
        this.primaryLabel = primaryLabel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setSecondaryLabel(String secondaryLabel) {
        this.secondaryLabel = secondaryLabel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter running during the pass sets a bit
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each mask is the value's bit plus 0x20. For example, calling setTitleText and then
        // setEnabledFlag before a pass leaves 0x6, so the pass writes only the title and the
        // stars.
        if ((dirtyFlags & 0x21L) != 0) {
            adapters.BindingAdapters.setText(this.subtitleView, subtitleText);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            adapters.BindingAdapters.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // safeUnbox turns a null enabledFlag into false, so the stars stay disabled until a
            // value is set.
            this.ratingBar.setEnabled(ViewDataBinding.safeUnbox(enabledFlag));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            adapters.BindingAdapters.setText(this.startButton, primaryLabel);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            adapters.BindingAdapters.setText(this.endButton, secondaryLabel);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
