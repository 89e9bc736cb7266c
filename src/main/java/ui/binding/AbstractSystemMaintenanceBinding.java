package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * View references for the maintenance screen. The title view has no field;
 * SystemMaintenanceBindingImpl only type-checks it.
 */
public abstract class AbstractSystemMaintenanceBinding extends ViewDataBinding {
    public final AppCompatTextView contactText;

    public final AppCompatImageView imageView;

    public final AppCompatTextView messageText;

    /**
     * contactText and messageText share a type. Their order here must match slots 4 and 3 as
     * passed by SystemMaintenanceBindingImpl.
     */
    public AbstractSystemMaintenanceBinding(Object _bindingComponent, View _root,
            AppCompatTextView contactText, AppCompatImageView imageView,
            AppCompatTextView messageText) {
        super(_bindingComponent, _root, 0);
        this.contactText = contactText;
        this.imageView = imageView;
        this.messageText = messageText;
    }
}
