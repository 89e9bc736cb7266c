/*
 * Base binding that stores a RecyclerView and a SwipeRefreshLayout passed in by a subclass. The 0
 * given to ViewDataBinding means it observes no fields.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {

        @NonNull
      public final RecyclerView recyclerView;
        @NonNull
      public final SwipeRefreshLayout refreshLayout;
    public RefreshListBinding(Object _bindingComponent, View _root, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
