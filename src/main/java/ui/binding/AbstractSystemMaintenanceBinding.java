/*
 * Keeps final references to a contact text, an image and a message text. It also offers a static
 * factory that inflates the matching layout through DataBindingUtil and returns the binding typed
 * as this class.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

public abstract class AbstractSystemMaintenanceBinding extends ViewDataBinding {
    public final AppCompatTextView contactText;

    public final AppCompatImageView imageView;

    public final AppCompatTextView messageText;

    public AbstractSystemMaintenanceBinding(Object _bindingComponent, View _root,
            AppCompatTextView contactText, AppCompatImageView imageView,
            AppCompatTextView messageText) {
        super(_bindingComponent, _root, 0);
        this.contactText = contactText;
        this.imageView = imageView;
        this.messageText = messageText;
    }

    /**
     * The result type is inferred from the return type. When attachToRoot is true the inflated
     * view is added to root; otherwise root only supplies layout parameters.
     */
    public static AbstractSystemMaintenanceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_system_maintenance, root, attachToRoot);
    }
}
