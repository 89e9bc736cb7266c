/*
 * Binds a treadmill run-tracker screen: a nested audio-runner binding, control buttons, a progress
 * bar and two text views driven by four values. Each setter stores its value, sets its own dirty
 * bit under the lock and requests a rebind. executeBindings then snapshots and clears the bits and
 * updates only the views whose masks hit. invalidateAll sets the all bit and invalidates the
 * included binding too, and every pass ends by running the included binding's pending work.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import adapters.BindingAdapters;

public final class RunTrackerTreadmillBindingImpl extends RunTrackerTreadmillBinding {
    /**
     * Fifteen entries, one per binding slot; only entry 0 is filled, meaning the include sits
     * directly under the root view in slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    public static final SparseIntArray viewIdToIndex;

    static {
        sIncludes.layouts[0] = new String[]{"include_audio_runner"};
        // The include_audio_runner layout's binding lands in slot 5, which the constructor casts
        // to AudioRunnerBinding.
        sIncludes.indexes[0] = new int[]{5};
        sIncludes.layoutIds[0] = new int[]{R.layout.include_audio_runner};

        // Id-mapped views take slots 6–14; slots 1–4 are not keyed here and are found through
        // their binding tags.
        SparseIntArray s = new SparseIntArray();
        viewIdToIndex = s;
        s.put(R.id.runTrackerTreadmillImage, 6);
        viewIdToIndex.put(R.id.runTrackerTreadmillStatsContainer, 7);
        viewIdToIndex.put(R.id.runTrackerTreadmillControlsContainer, 8);
        viewIdToIndex.put(R.id.runTrackerTreadmillLocationButton, 9);
        viewIdToIndex.put(R.id.runTrackerTreadmillStopButton, 10);
        viewIdToIndex.put(R.id.runTrackerTreadmillPlayButton, 11);
        viewIdToIndex.put(R.id.runTrackerTreadmillVolumePlaceholder, 12);
        viewIdToIndex.put(R.id.runTrackerTreadmillPauseButton, 13);
        viewIdToIndex.put(R.id.runTrackerTreadmillCountdownText, 14);
    }

    // 0x1 audio binding, 0x2 flag, 0x4 title, 0x8 count, 0x10 subtitle, 0x20 everything
    public long mDirtyFlags = -1;

    /**
     * Slots 2–4, kept for executeBindings: the progress bar in slot 2 gets the count, slot 3 gets
     * the subtitle and slot 4 gets the title.
     */
    public final ProgressBar mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;

    public RunTrackerTreadmillBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, viewIdToIndex));
    }
    private RunTrackerTreadmillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the included binding object, not a view; the rest are the ViewSwitcher (8),
        // countdown text (14), the LinearLayout in slot 1 and the buttons in slots 13, 11 and 10.
        super(bindingComponent, root, (AudioRunnerBinding) bindings[5], (ViewSwitcher) bindings[8], (AppCompatTextView) bindings[14], (LinearLayout) bindings[1], (FloatingActionButton) bindings[13], (FloatingActionButton) bindings[11]
        , (FloatingActionButton) bindings[10]);
        // views without a binding field are only type-checked
        ImageView treadmillImage = (ImageView) bindings[6];
        FloatingActionButton locationButton = (FloatingActionButton) bindings[9];
        LinearLayout statsContainer = (LinearLayout) bindings[7];
        Space volumePlaceholder = (Space) bindings[12];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        ViewDataBinding audio = this.includedBinding;
        if (audio != null) {
            setContainedBinding(audio);
        }
        this.buttonRow.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Must follow the field assignments above, since invalidateAll reaches includedBinding and
        // the pass it schedules reads the mboundView fields.
        invalidateAll();
    }
    @Override
    public void executeBindings()  {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared under the lock, so a setter that runs during the pass
            // sets a new bit and requests another rebind instead of having its bit cleared by this
            // one.
            mDirtyFlags = 0;
        }
        Boolean flag = mFlag;
        String title = mTitle;
        Integer count = mCount;
        String subtitle = mSubtitle;
        // 0x22 is the flag bit plus the all bit, so visibility is worked out after setFlag or
        // invalidateAll.
        long flagDirty = dirtyFlags & 0x22L;
        int progress = 0;
        int visibility;
        if (flagDirty != 0) {
            // A null flag unboxes to false, which hides buttonRow.
            boolean visible = ViewDataBinding.safeUnbox(flag);
            if (flagDirty != 0) {
                dirtyFlags |= visible ? 128L : 64L;
            }
            if (!visible) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
        } else {
            // This default is not written to buttonRow, because the apply step checks the same
            // 0x22 mask.
            visibility = View.VISIBLE;
        }
        long titleDirty = 0x24L & dirtyFlags;
        // Example: after setCount(5) alone, dirtyFlags is 0x8; 0x28 & 0x8 is nonzero while 0x24 &
        // 0x8 and 0x30 & 0x8 are zero, so only the progress bar is set, to 5.
        long countDirty = 0x28L & dirtyFlags;
        // A null count leaves progress at 0, so the bar is reset to 0 rather than skipped.
        if (countDirty != 0 && count != null) {
            progress = count;
        }
        long subtitleDirty = 0x30L & dirtyFlags;

        if (countDirty != 0) {
            this.mboundView2.setProgress(progress);
        }
        if (subtitleDirty != 0) {
            BindingAdapters.bindText(this.mboundView3, subtitle);
        }
        if (titleDirty != 0) {
            BindingAdapters.bindText(this.mboundView4, title);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.buttonRow.setVisibility(visibility);
        }
        // Runs after this layout's views are updated, on every pass regardless of which bits were
        // dirty.
        executeBindingsOn(this.includedBinding);
    }
    @Override
    public void setFlag(Boolean Flag) {
        // The value is stored before the bit is set, so the pass requested below reads it.
        this.mFlag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }
    @Override
    public void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }
    @Override
    public void setCount(Integer Count) {
            this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so this check covers the audio runner
        // as well.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        // Invalidating the included binding keeps both layouts in step for the next full pass.
        includedBinding.invalidateAll();
        
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        boolean changed = false;
        // field 0 is the included audio runner binding
        if (localFieldId != 0) {
            return false;
        }
        AudioRunnerBinding audio = (AudioRunnerBinding) variable;
        // Only variableId 0 marks 0x1. That bit is in none of the masks in executeBindings, so
        // such a change only leads to a pass that reaches the includedBinding.executePendingBindings() call.
        if (variableId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
