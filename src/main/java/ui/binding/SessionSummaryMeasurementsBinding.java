/*
 * Holds a RecyclerView of measurements with its title and subtitle TextViews. The constructor
 * stores the three views and registers no observable fields.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SessionSummaryMeasurementsBinding extends ViewDataBinding {
    public final RecyclerView measurementsList;

    public final TextView subtitleView;

    public final TextView titleView;

    /**
     * The subtitle comes before the title here, and a swap of the two would compile unnoticed.
     */
    public SessionSummaryMeasurementsBinding(Object bindingComponent, View root, RecyclerView measurementsList, TextView subtitleView, TextView titleView) {
        super(bindingComponent, root, 0);
        this.measurementsList = measurementsList;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

}
