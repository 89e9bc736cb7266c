/*
 * Keeps final references to a chevron image and to title and value texts, each set once by a
 * concrete subclass.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSessionSummaryMeasurementItemBinding extends ViewDataBinding {
    public final ImageView chevron;

    public final TextView titleText;

    public final TextView valueText;

    /**
     * Unlike the other bindings here, this constructor takes the root view first and the binding
     * component last. It passes them to ViewDataBinding in the usual order.
     */
    public AbstractSessionSummaryMeasurementItemBinding(View root, ImageView chevron,
            TextView titleText, TextView valueText, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.chevron = chevron;
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
