/*
 * Abstract data binding for a home screen's refresh layout, list, error container and reload text.
 * It stores the list, the refresh layout and the error container twice, under two names each, so
 * both names refer to the same view objects.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class HomeBaseBinding extends ViewDataBinding
{

  public final LinearLayout errorContainer;

  public final TextView errorReload;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  // Also read under these names by the home screen and its listeners.
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final RecyclerView homeRecyclerView;
  public final LinearLayout homeErrorContainer;

  public HomeBaseBinding(final Object bindingComponent,
                         final View root,
                         final LinearLayout errorContainer,
                         final TextView errorReload,
                         final RecyclerView recyclerView,
                         final SwipeRefreshLayout swipeRefresh)
  {
    super(bindingComponent, root, 0);
    this.errorContainer = errorContainer;
    this.errorReload = errorReload;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    // These are aliases, not copies. Each pair of fields holds one view, so a change made through
    // either name shows through the other.
    this.swipeRefreshLayout = swipeRefresh;
    this.homeRecyclerView = recyclerView;
    this.homeErrorContainer = errorContainer;
  }
}
