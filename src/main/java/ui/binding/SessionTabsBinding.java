/*
 * Holds a list and a message text view for subclasses to bind, passing zero observed fields to
 * ViewDataBinding.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SessionTabsBinding extends ViewDataBinding {
    public final RecyclerView list;
    public final TextView messageText;

    public SessionTabsBinding(Object object, View _v, RecyclerView recyclerView, TextView textView) {
        super(object, _v, 0);
        this.list = recyclerView;
        this.messageText = textView;
    }
}
