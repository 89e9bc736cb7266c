/*
 * Wraps one RecyclerView item's root view for the adapter to bind.
 */
package app.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Same object passed to super, set once by the constructor.
     */
    public final View view;
    public ItemViewHolder(View view) {
        super(view);
        this.view = view;
    }
}
