/*
 * Pushes seven run values into the tracker's views and drives the included audio runner binding
 * along with them. Each setter stores its value in the RunTrackerBinding field, sets one bit in
 * dirtyFlags, notifies observers and requests a rebind. executeBindings copies and clears the
 * bits, writes only the views whose bit or the full-refresh bit 0x100 is set, and then runs the
 * included binding. invalidateAll and hasPendingBindings also forward to the included binding, so
 * a refresh or a pending check covers both layouts.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import adapters.BindingAdapters;

@SuppressWarnings("all")
public final class RunTrackerBindingImpl extends RunTrackerBinding {
	/**
	 * Has eighteen slots. The static block registers one include under slot 0, the root: layout
	 * include_audio_runner, placed at binding slot 8.
	 */
	public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(18);
	public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * The bits are: included binding changed 0x1, pace 0x2, duration 0x4, calories 0x8,
     * audioVisible 0x10, progress 0x20, countdown 0x40, distance 0x80, and full refresh 0x100
     * (256).
     */
    public long dirtyFlags = -1L;
	public final ProgressBar progressBar;
	public final TextView countdownView;
	public final TextView distanceView;
	public final TextView durationView;
	public final TextView paceView;
	public final TextView caloriesView;

	static {
    String[] includeNames = {"include_audio_runner"};
    int[] includeIds = {8};
    int[] includeLayouts = {R.layout.include_audio_runner};
    INCLUDES.layouts[0] = includeNames;
    INCLUDES.indexes[0] = includeIds;
    INCLUDES.layoutIds[0] = includeLayouts;
		// The view with id runTrackerControlsContainer lands in slot 11, which becomes
		// controlsSwitcher. controlsContainer is slot 1, which has no id entry in this map.
		viewIdToIndex.put(R.id.runTrackerControlsContainer, 11);
		viewIdToIndex.put(R.id.runTrackerStatsContainer, 10);
		viewIdToIndex.put(R.id.runTrackerLocationButton, 12);
		viewIdToIndex.put(R.id.runTrackerStopButton, 13);
		viewIdToIndex.put(R.id.runTrackerPlayButton, 14);
		viewIdToIndex.put(R.id.runTrackerPauseButton, 16);
		viewIdToIndex.put(R.id.runTrackerVolumeButton, 15);
		viewIdToIndex.put(R.id.runTrackerCountdownText, 17);
		viewIdToIndex.put(R.id.runTrackerMapViewFragment, 9);
	}


	public RunTrackerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, INCLUDES, viewIdToIndex));
    }
	/**
	 * Slot 0 is the ConstraintLayout root, and slots 2 to 7 become this class's progress bar and
	 * text views. The superclass arguments come from slots 8, 11, 17, 1, 12, 16, 14, 13 and 15, in
	 * that order.
	 */
	private RunTrackerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AudioRunnerBinding) bindings[8]
			, (ViewSwitcher) bindings[11]
			, (AppCompatTextView) bindings[17]
			, (LinearLayout) bindings[1]
			, (FloatingActionButton) bindings[12]
			, (FloatingActionButton) bindings[16]
			, (FloatingActionButton) bindings[14]
			, (FloatingActionButton) bindings[13]
			, (FloatingActionButton) bindings[15]
			);
        ((ConstraintLayout) bindings[0]).setTag(null);
		this.progressBar = (ProgressBar) bindings[2];
		this.progressBar.setTag(null);
		this.countdownView = (TextView) bindings[3];
		this.countdownView.setTag(null);
		this.distanceView = (TextView) bindings[4];
		this.distanceView.setTag(null);
		this.durationView = (TextView) bindings[5];
		this.durationView.setTag(null);
		this.paceView = (TextView) bindings[6];
		this.paceView.setTag(null);
		this.caloriesView = (TextView) bindings[7];
		this.caloriesView.setTag(null);
		// das eingebundene Layout an diese Bindung koppeln
		ViewDataBinding containedBinding = this.includedBinding;
		if (containedBinding != null) {
			setContainedBinding(containedBinding);
		}
		this.controlsContainer.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 256 is 0x100, and every view test in executeBindings includes it, so this
                // rewrites all views.
                dirtyFlags = 256L;
        }
		// The included binding is invalidated as well, so the executeBindingsOn call at the end of
		// the next pass has work to do there too.
		includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
		// A pending change inside the included layout counts as pending here, because this binding
		// runs that layout from executeBindings.
		if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setPaceText(@Nullable String PaceText) {
        this.paceText = PaceText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public final void setCaloriesText(@Nullable String CaloriesText) {
        this.caloriesText = CaloriesText;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public final void setAudioVisible(@Nullable Boolean AudioVisible) {
        this.audioVisible = AudioVisible;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public final void setCountdownValue(@Nullable String CountdownValue) {
        this.countdownValue = CountdownValue;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public final void setProgressValue(@Nullable Integer ProgressValue) {
        this.progressValue = ProgressValue;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public final void setDistanceText(@Nullable String DistanceText) {
        this.distanceText = DistanceText;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public final void setDurationText(@Nullable String DurationText) {
        this.durationText = DurationText;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                // localFieldId 0 is the single observed field declared through the superclass
                // constructor.
                return onChangeIncludeAudioRunner((AudioRunnerBinding) object, fieldId);
            }
        return false;
    }
    /**
     * Only field id 0 sets 0x1 and returns true, which asks for a rebind. 0x1 appears in no view
     * test below, so such a pass only reaches executeBindingsOn for the included binding.
     */
    private boolean onChangeIncludeAudioRunner(AudioRunnerBinding IncludeAudioRunner,
        int includeAudioRunnerId) {
        if (includeAudioRunnerId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter firing during the writes below
        // gets its own later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String paceText = this.paceText;
        String caloriesText = this.caloriesText;
        String countdownValue = this.countdownValue;
        Boolean audioVisible = this.audioVisible;
        Integer progressValue = this.progressValue;
        String durationText = this.durationText;
        String distanceText = this.distanceText;
        boolean androidDatabindingInMemoryInvalidatedAPIAudioVisible = false;
        int androidViewViewVISIBLEAudioVisible8 = 0;
        int progressValueInt0 = 0;

        if ((dirtyFlags & 0x110L) != 0) {
            androidDatabindingInMemoryInvalidatedAPIAudioVisible = ViewDataBinding.safeUnbox(audioVisible);
            if ((dirtyFlags & 0x110L) != 0) {
                if (androidDatabindingInMemoryInvalidatedAPIAudioVisible) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            // A null audioVisible unboxes to false, giving GONE. setAudioVisible(true) gives flags
            // 0x10, which passes the 0x110 test and makes controlsContainer VISIBLE.
            androidViewViewVISIBLEAudioVisible8 = androidDatabindingInMemoryInvalidatedAPIAudioVisible ? View.VISIBLE : View.GONE;
        }
        // A null progressValue keeps the default 0, so the bar is set to 0 rather than skipped.
        if ((dirtyFlags & 0x120L) != 0 && progressValue != null) {
            progressValueInt0 = progressValue;
        }

            if ((dirtyFlags & 0x120L) != 0) {
                this.progressBar.setProgress(progressValueInt0);
            }
            if ((dirtyFlags & 0x140L) != 0) {
                BindingAdapters.setText(this.countdownView, countdownValue);
            }
            if ((dirtyFlags & 0x180L) != 0) {
                BindingAdapters.setText(this.distanceView, distanceText);
            }
            if ((dirtyFlags & 0x104L) != 0) {
                BindingAdapters.setText(this.durationView, durationText);
            }
            if ((dirtyFlags & 0x102L) != 0) {
                BindingAdapters.setText(this.paceView, paceText);
            }
            if ((dirtyFlags & 0x108L) != 0) {
                BindingAdapters.setText(this.caloriesView, caloriesText);
            }
            if ((dirtyFlags & 0x110L) != 0) {
                this.controlsContainer.setVisibility(androidViewViewVISIBLEAudioVisible8);
            }
        // führt die Bindungen des eingebundenen Layouts aus
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so values go in only through the typed setters.
        return false;
    }
}
