/*
 * Keeps final references to the views of an account-creation form: four text inputs, a disclaimer
 * check box, a call-to-action button, an image and a progress bar. Each is set once by a concrete
 * subclass constructor. Two extra final fields alias the progress bar and the image, so code using
 * either name holds the same object.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telvora.android.ui.input.OGInput;

public abstract class AbstractOnboardingCreateAccountBinding extends ViewDataBinding {
    public final MaterialButton ctaButton;

    public final AppCompatCheckBox disclaimerCheckBox;

    public final OGInput emailField;

    public final OGInput firstNameField;

    public final OGInput lastNameField;

    public final OGInput passwordField;

    public final ImageView poweredByImage;

    public final ProgressBar progressBar;

    // Also read under these names by the create-account screen.
    public final ProgressBar loadingView;
    public final ImageView onboardingCreateAccountPoweredByOngo;

    /**
     * The four input fields share one type, so only argument position decides which view lands in
     * which field. The subclass passes slots 5, 3, 4 and 6 for email, first name, last name and
     * password. The 0 passed up means no observed local fields.
     */
    public AbstractOnboardingCreateAccountBinding(Object _bindingComponent, View _root,
            MaterialButton ctaButton, AppCompatCheckBox disclaimerCheckBox,
            OGInput emailField, OGInput firstNameField, OGInput lastNameField,
            OGInput passwordField, ImageView poweredByImage, ProgressBar progressBar) {
        super(_bindingComponent, _root, 0);
        this.ctaButton = ctaButton;
        this.disclaimerCheckBox = disclaimerCheckBox;
        this.emailField = emailField;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.passwordField = passwordField;
        this.poweredByImage = poweredByImage;
        this.progressBar = progressBar;
        this.loadingView = progressBar;
        this.onboardingCreateAccountPoweredByOngo = poweredByImage;
    }
}
