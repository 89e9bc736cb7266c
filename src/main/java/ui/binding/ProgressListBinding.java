/*
 * Holds a list screen's views: dismiss and edit buttons, an empty container, a progress bar and a
 * list. It also exposes the same objects under more field names, so every alias points to one of
 * the five views passed in.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressListBinding extends ViewDataBinding {
    public final Button dismissButton;
    public final Button editButton;
    public final LinearLayout emptyContainer;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    // Also read under their ids (and the list and start button as itemList and primaryButton) by the program screen and its listeners.
    public final RecyclerView dordaToRecyclerView;
    public final RecyclerView itemList;
    public final ProgressBar dordaToLoadingIndicator;
    public final LinearLayout dordaToOfflineContainer;
    public final Button dordaToStartButton;
    public final Button primaryButton;

    public ProgressListBinding(View v, Button button, Button button2, LinearLayout linearLayout, ProgressBar progressBar, RecyclerView recyclerView, Object object) {
        super(object, v, 0);
        this.dismissButton = button;
        this.editButton = button2;
        this.emptyContainer = linearLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        // Each alias is set from an argument or a field already assigned, so it is the same
        // instance as its primary field. For example, dordaToStartButton and primaryButton are
        // editButton, and dordaToOfflineContainer is emptyContainer.
        this.dordaToRecyclerView = recyclerView;
        this.itemList = recyclerView;
        this.dordaToLoadingIndicator = progressBar;
        this.dordaToOfflineContainer = emptyContainer;
        this.dordaToStartButton = editButton;
        this.primaryButton = editButton;
    }
}
