/*
 * Holds the title, action button, list and empty-state views of a search results layout, and
 * offers a static inflate entry point. inflate() hands the layout to DataBindingUtil.inflate,
 * which builds the view tree and returns the binding for that layout, here typed as this class.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import com.google.android.material.button.MaterialButton;

public abstract class SearchResultsBinding extends ViewDataBinding {

    public final MaterialButton actionButton;
    public final RecyclerView itemList;
    public final TextView emptyText;
    public final TextView titleText;

    public SearchResultsBinding(Object obj, View view, TextView titleText, MaterialButton actionButton, RecyclerView itemList, TextView emptyText) {
        // Passes 0 because this binding observes no fields.
        super(obj, view, 0);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

    public static SearchResultsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_account_setup_exp, root, attachToRoot);
    }
}
