/*
 * Holds a list's RecyclerView and its title TextView. The constructor only stores the two views
 * and declares no observable fields.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DordaToListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final TextView titleView;

    public DordaToListBinding(Object bindingComponent, View root, RecyclerView recyclerView, TextView titleView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

}
