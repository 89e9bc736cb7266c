/*
 * Holds a session list screen's add button, empty-state text and list, and stores a title string.
 * Subclasses implement setTitle.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SessionListBinding extends ViewDataBinding {
    public final Button addButton;
    public final TextView emptyText;
    public final RecyclerView recyclerView;

    protected String title;

    /**
     * In the parameters the list comes before the text view.
     */
    public SessionListBinding(Object object, View v, Button button, RecyclerView recyclerView, TextView textView) {
        super(object, v, 0);
        this.addButton = button;
        this.recyclerView = recyclerView;
        this.emptyText = textView;
    }

    public abstract void setTitle(String string);

    public String getTitle() {
        return title;
    }
}
