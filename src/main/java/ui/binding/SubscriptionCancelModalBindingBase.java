package ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the cancellation sheet: its back arrow (shown from the second step on), which
 * moves the survey along, and its close button.
 */
public abstract class SubscriptionCancelModalBindingBase extends ViewDataBinding {
    public final ImageButton subscriptionCancelBackModalButton;
    public final ImageButton confirmButton;
    public final ImageButton cancelButton;

    public SubscriptionCancelModalBindingBase(Object bindingComponent, View root, ImageButton backButton,
            ImageButton closeButton) {
        super(bindingComponent, root, 0);
        this.subscriptionCancelBackModalButton = backButton;
        this.confirmButton = backButton;
        this.cancelButton = closeButton;
    }
}
