/*
 * Abstract data-binding base for an activity log row. It holds final references to the row's text
 * views, set once in the constructor, so code can fill in the duration, weight, RPE, repetitions
 * and date.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of an activity log row: a label and a value for each logged measure, and the time
 * it was logged.
 */
public abstract class ActivityLogBinding extends ViewDataBinding {
    /**
     * Each logged measure has a label view and a value view, declared in pairs.
     */
    public final TextView durationLabel;
    public final TextView durationValue;
    public final TextView weightLabel;
    public final TextView weightValue;
    public final TextView rpeLabel;
    public final TextView rpeValue;
    public final TextView repetitionsLabel;
    public final TextView repetitionsValue;
    public final TextView dateText;

    public ActivityLogBinding(Object bindingComponent, View root, TextView durationLabel, TextView durationValue,
            TextView weightLabel, TextView weightValue, TextView rpeLabel, TextView rpeValue,
            TextView repetitionsLabel, TextView repetitionsValue, TextView dateText) {
        // Passes 0 as the local field count to ViewDataBinding, so this base observes no fields of
        // its own for changes.
        super(bindingComponent, root, 0);
        this.durationLabel = durationLabel;
        this.durationValue = durationValue;
        this.weightLabel = weightLabel;
        this.weightValue = weightValue;
        this.rpeLabel = rpeLabel;
        this.rpeValue = rpeValue;
        this.repetitionsLabel = repetitionsLabel;
        this.repetitionsValue = repetitionsValue;
        this.dateText = dateText;
    }
}
