package viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of view_catalog_tag_collection: a titled row of catalog cards with a "see all"
 * link. The library adapter looks the views up and builds it.
 */
public final class LibraryCategoryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final TextView seeAllButton;
    public final TextView titleView;

    public LibraryCategoryBinding(LinearLayout rootView, RecyclerView recyclerView, TextView seeAllButton,
            TextView titleView) {
        this.rootView = rootView;
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.seeAllButton = seeAllButton;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
