package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding of the session summary's measurements screen: the list (also read as recyclerView)
 * and a progress bar shown while there is nothing to list.
 */
public abstract class FragmentSessionSummaryMeasurementsBinding extends ViewDataBinding {
    public final RecyclerView sessionSummaryMeasurementsFragmentRecyclerView;
    public final RecyclerView recyclerView;
    public final ProgressBar sessionSummaryMeasurementsProgressBar;

    public FragmentSessionSummaryMeasurementsBinding(Object bindingComponent, View root, RecyclerView recyclerView,
            ProgressBar progressBar) {
        super(bindingComponent, root, 0);
        this.sessionSummaryMeasurementsFragmentRecyclerView = recyclerView;
        this.recyclerView = recyclerView;
        this.sessionSummaryMeasurementsProgressBar = progressBar;
    }
}
