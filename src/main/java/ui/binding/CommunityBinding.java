/*
 * Holds final references to a RecyclerView and a SwipeRefreshLayout for a data-binding layout, set
 * once by the constructor from views that CommunityBindingImpl finds; the 0 passed to
 * ViewDataBinding means no observable fields are tracked.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class CommunityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView communityRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public CommunityBinding(Object _bindingComponent, View _root,
      RecyclerView communityRecyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, 0);
    this.communityRecyclerView = communityRecyclerView;
    this.swipeRefresh = swipeRefresh;
  }
}
