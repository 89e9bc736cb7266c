/*
 * Holds the title, expandable description and read-more views of a description block as final
 * fields, so code that uses the binding can reach them.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import at.blogc.android.views.ExpandableTextView;

public abstract class DordaToDescriptionBinding extends ViewDataBinding {

    public final ExpandableTextView descriptionText;

    public final TextView readMoreText;

    public final TextView titleText;

    public DordaToDescriptionBinding(Object data, View view, ExpandableTextView descriptionText, TextView readMoreText, TextView titleText) {
        // The 0 passed up is the count of observed local fields; none are declared.
        super(data, view, 0);
        this.descriptionText = descriptionText;
        this.readMoreText = readMoreText;
        this.titleText = titleText;
    }
}
