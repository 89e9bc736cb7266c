package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the notes card in the session summary: its title and the note text.
 */
public abstract class SessionSummaryNotesBinding extends ViewDataBinding {
    public final TextView bodyText;
    public final TextView titleText;

    public SessionSummaryNotesBinding(Object bindingComponent, View root, TextView bodyText, TextView titleText) {
        super(bindingComponent, root, 0);
        this.bodyText = bodyText;
        this.titleText = titleText;
    }
}
