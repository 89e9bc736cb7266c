/*
 * Holds the views of a change-password form: a submit button, two OGInput fields, a progress
 * indicator and a logo image. The constructor stores each view, and it stores the logo twice, so
 * both image fields always point to the same view.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telvora.android.ui.input.OGInput;

public abstract class ChangePasswordBinding extends ViewDataBinding {
    public final MaterialButton submitButton;

    public final OGInput currentPasswordInput;

    public final OGInput newPasswordInput;

    public final ProgressBar progressIndicator;

    public final ImageView poweredByLogo;

    // Also read under its id by the change-password screen.
    public final ImageView onboardingChangePasswordPoweredByOngo;

    public ChangePasswordBinding(Object bindingComponent, View root, MaterialButton submitButton, OGInput currentPasswordInput, OGInput newPasswordInput, ProgressBar progressIndicator, ImageView poweredByLogo) {
        super(bindingComponent, root, 0);
        this.submitButton = submitButton;
        this.currentPasswordInput = currentPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.progressIndicator = progressIndicator;
        this.poweredByLogo = poweredByLogo;
        // This is the same object as poweredByLogo, not a second view, so a change made through
        // either field shows in the other.
        this.onboardingChangePasswordPoweredByOngo = poweredByLogo;
    }

}
