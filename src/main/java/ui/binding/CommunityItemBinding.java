package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of one option row in the community options sheet; item is the option's text.
 */
public abstract class CommunityItemBinding extends ViewDataBinding {
    public final View root;
    protected String item;

    public CommunityItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.root = root;
    }

    public abstract void setItem(String item);

    public String getItem() {
        return item;
    }
}
