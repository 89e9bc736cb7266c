/*
 * Abstract binding that holds just a root view, with no child views, variables or observed fields.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewOnlyBinding extends ViewDataBinding {

    public ViewOnlyBinding(Object rootTag, View root) {
        super(rootTag, root, 0);
    }
}
