/*
 * Abstract binding base for a filterable list screen: a subclass constructor passes in the
 * toolbar, list, empty-state image, search field and swipe-refresh layout, and each is kept as a
 * final public field.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import life.ongo.android.app.view.CatalogFilterToolbar;

public abstract class CatalogFilterBinding extends ViewDataBinding {
  @NonNull
  public final CatalogFilterToolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  // Also read under this name by the library screen's listeners.
  public final SwipeRefreshLayout refresh;

  public CatalogFilterBinding(Object _bindingComponent, View _root,
      CatalogFilterToolbar toolbar, RecyclerView recyclerView, ImageView emptyImageView,
      EditText searchEditText, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.emptyImageView = emptyImageView;
    this.searchEditText = searchEditText;
    this.refreshLayout = refreshLayout;
    // refresh and refreshLayout come from one parameter, so they always name the same widget, and
    // a listener set through either name is seen through the other.
    this.refresh = refreshLayout;
  }
}
