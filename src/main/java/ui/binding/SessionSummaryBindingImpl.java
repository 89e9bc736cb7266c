/*
 * Fills SessionSummaryBinding from a card layout rooted at a CardView in slot 0. Twelve view ids
 * map to slots 1–12 of a thirteen-slot array. Nine of those views go into the superclass, and
 * three containers or icons are only type-checked. The layout has no expressions, so the dirty
 * flag just records that one empty pass is pending.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class SessionSummaryBindingImpl extends SessionSummaryBinding {
    /**
     * Slot order follows this table, so the value slot of each metric (5, 9) comes before its
     * label (6, 10).
     */
    public static final SparseIntArray viewIdToIndex;

    static {
        SparseIntArray s = new SparseIntArray();
        viewIdToIndex = s;
        s.put(R.id.sessionSummaryHeaderImage, 1);
        viewIdToIndex.put(R.id.sessionSummaryHeaderTitle, 2);
        viewIdToIndex.put(R.id.sessionSummaryHeaderMetricsContainer, 3);
        viewIdToIndex.put(R.id.sessionSummaryMetricDurationContainer, 4);
        viewIdToIndex.put(R.id.sessionSummaryMetricDurationValue, 5);
        viewIdToIndex.put(R.id.sessionSummaryMetricDurationLabel, 6);
        viewIdToIndex.put(R.id.sessionSummaryMetricDurationVolumeBuffer, 7);
        viewIdToIndex.put(R.id.sessionSummaryMetricVolumeContainer, 8);
        viewIdToIndex.put(R.id.sessionSummaryMetricVolumeValue, 9);
        viewIdToIndex.put(R.id.sessionSummaryMetricVolumeLabel, 10);
        viewIdToIndex.put(R.id.sessionSummaryHeaderTimestamp, 11);
        viewIdToIndex.put(R.id.sessionSummaryHeaderIcon, 12);
    }

    public long mDirtyFlags = -1;

    public SessionSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdToIndex));
    }
    private SessionSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Labels and values are swapped relative to slot order: durationLabel takes slot 6 and
        // durationValue slot 5, while volumeLabel takes 10 and volumeValue 9.
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[11], (TextView) bindings[2], (TextView) bindings[6]
        , (TextView) bindings[5], (Space) bindings[7], (FrameLayout) bindings[8], (TextView) bindings[10], (TextView) bindings[9]);
        // views without a binding field are only type-checked
        ImageView headerIcon = (ImageView) bindings[12];
        LinearLayout metricsContainer = (LinearLayout) bindings[3];
        FrameLayout durationContainer = (FrameLayout) bindings[4];
        ((CardView) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this instance from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings()  {
        synchronized(this) {
            // No views are written; the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough, since executeBindings ignores which bits were set.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
