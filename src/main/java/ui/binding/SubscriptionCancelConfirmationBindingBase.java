package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding of the cancellation confirmation step: confirm the cancellation, or keep the plan.
 */
public abstract class SubscriptionCancelConfirmationBindingBase extends ViewDataBinding {
    public final MaterialButton confirmButton;
    public final MaterialButton cancelButton;

    public SubscriptionCancelConfirmationBindingBase(Object bindingComponent, View root, MaterialButton confirmButton,
            MaterialButton cancelButton) {
        super(bindingComponent, root, 0);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }
}
