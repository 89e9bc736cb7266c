/*
 * Binds a payment plan layout of six labels inside a container. The constructor takes the labels
 * from slots 1 to 6 of an eight-slot view array. executeBindings sets each label's text through
 * BindingAdapters.setText and decides the last label's visibility. Nothing in this class raises
 * bits 0 to 5, so passes are driven by the full-rebind bit from invalidateAll, and each label then
 * receives null text.
 */
package ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

import adapters.BindingAdapters;

public final class PaymentPlanBindingImpl extends PlaceholderBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;

    static {
        sViewsWithIds.put(R.id.paymentPlanContainer, 7);
    }

    public PaymentPlanBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private PaymentPlanBindingImpl(DataBindingComponent component, View root, Object[] sparse) {
        super(component, root);
        LinearLayout planContainer = (LinearLayout) sparse[7];
        ((ConstraintLayout) sparse[0]).setTag((Object) null);
        TextView label = (TextView) sparse[1];
        this.firstLabel = label;
        label.setTag((Object) null);

        label = (TextView) sparse[2];
        this.secondLabel = label;
        label.setTag((Object) null);

        label = (TextView) sparse[3];
        this.thirdLabel = label;
        label.setTag((Object) null);

        label = (TextView) sparse[4];
        this.fourthLabel = label;
        label.setTag((Object) null);

        label = (TextView) sparse[5];
        this.fifthLabel = label;
        label.setTag((Object) null);

        label = (TextView) sparse[6];
        this.sixthLabel = label;
        label.setTag((Object) null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 6 marks a full rebind; bits 7 and 8 record whether the last label's text is empty.
        long sixthDirty = dirtyFlags & 96L;
        int sixthVisibility = 0;
        if (sixthDirty != 0L) {
            // TextUtils.isEmpty(null) returns true, so empty is true. On every pass that reaches
            // here, the last label gets visibility 8 (GONE).
            boolean empty = TextUtils.isEmpty(null);
            if (sixthDirty != 0L) {
                // 256 is raised when the text is empty and 128 otherwise. With empty always true,
                // 256 is the bit that ends up set.
                dirtyFlags |= empty ? 256L : 128L;
            }
            if (empty) {
                sixthVisibility = 8;
            }
        }

        // Each label checks bit 6 (64) plus its own bit. The first uses 65 (bit 0), the second 66
        // (bit 1), the third 80 (bit 4), the fourth 72 (bit 3), the fifth 68 (bit 2) and the last
        // 96 (bit 5).
        if ((dirtyFlags & 65L) != 0L) {
            BindingAdapters.setText(this.firstLabel, null);
        }

        if ((dirtyFlags & 66L) != 0L) {
            BindingAdapters.setText(this.secondLabel, null);
        }

        if ((dirtyFlags & 80L) != 0L) {
            BindingAdapters.setText(this.thirdLabel, null);
        }

        if ((dirtyFlags & 72L) != 0L) {
            BindingAdapters.setText(this.fourthLabel, null);
        }

        if ((dirtyFlags & 68L) != 0L) {
            BindingAdapters.setText(this.fifthLabel, null);
        }

        // Shares mask 96 with the visibility computation above. Whenever sixthVisibility was
        // computed, it is applied here right after the text.
        if ((dirtyFlags & 96L) != 0L) {
            BindingAdapters.setText(this.sixthLabel, null);
            this.sixthLabel.setVisibility(sixthVisibility);
        }
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            return dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // 64 is bit 6 alone, which passes every label mask above, so a full pass rewrites all
            // six labels.
            this.mDirtyFlags = 64L;
        }

        requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
