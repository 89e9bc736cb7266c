package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

/**
 * Base binding of the run tracker's mode choice: a free run on the map (runTrackerChooseModeRunning)
 * or a treadmill run (runTrackerChooseModeTreadmill, bound under the fragment's name
 * choosePresetWorkoutButton), and a status line that shows the distance units.
 */
public abstract class RunTrackerChooseModeBinding extends ViewDataBinding {
    public final TextView chooseFreeRunButton;
    public final TextView choosePresetWorkoutButton;
    protected String status;

    public RunTrackerChooseModeBinding(Object bindingComponent, View root, TextView chooseFreeRunButton,
            TextView choosePresetWorkoutButton) {
        super(bindingComponent, root, 0);
        this.chooseFreeRunButton = chooseFreeRunButton;
        this.choosePresetWorkoutButton = choosePresetWorkoutButton;
    }

    public abstract void setStatus(String status);

    public String getStatus() {
        return status;
    }

    /** The status line shows the unit name. */
    public void setUnits(String units) {
        setStatus(units);
    }

    public String getUnits() {
        return status;
    }

    public static RunTrackerChooseModeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_run_tracker_choose_mode, root, attachToRoot);
    }
}
