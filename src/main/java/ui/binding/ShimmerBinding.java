/*
 * Abstract binding holding only a root view, with no child views or variables.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ShimmerBinding extends ViewDataBinding {

    public ShimmerBinding(View root, Object rootTag) {
        super(rootTag, root, 0);
    }
}
