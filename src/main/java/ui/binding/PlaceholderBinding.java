/*
 * Binding base with no view fields, passing only the root view and zero observed fields upward.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding extends ViewDataBinding {
    public PlaceholderBinding(Object object, View v) {
        super(object, v, 0);
    }
}
