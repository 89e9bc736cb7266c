package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of a search results layout for subclasses to fill.
 */
public abstract class SearchResultsBinding extends ViewDataBinding {

    public final MaterialButton actionButton;
    public final RecyclerView itemList;
    public final TextView emptyText;
    public final TextView titleText;

    /**
     * titleText and emptyText share a type, so callers passing them in the wrong order still
     * compile.
     */
    public SearchResultsBinding(Object obj, View view, TextView titleText, MaterialButton actionButton, RecyclerView itemList, TextView emptyText) {
        super(obj, view, 0);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

}
