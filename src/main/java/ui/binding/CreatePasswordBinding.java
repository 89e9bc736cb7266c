/*
 * Holds the views of a create-password form, for subclasses that bind a concrete layout: avatar,
 * username text, three text fields, a save button and a progress indicator. It passes 0 as the
 * count of observed fields to ViewDataBinding.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class CreatePasswordBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    public final TextInputEditText confirmPasswordField;
    public final TextInputEditText emailField;
    public final TextInputEditText passwordField;
    public final Button saveButton;
    public final ProgressBar progressIndicator;
    public final TextView usernameText;

    /**
     * The parameter order differs from the field order: the three text fields arrive as email,
     * password and confirmation, and the text view comes before the button and progress bar.
     */
    public CreatePasswordBinding(Object object, View v, ImageView imageView, TextInputEditText textInputEditText
            , TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, TextView textView
            , Button button, ProgressBar progressBar) {
        super(object, v, 0);
        this.avatarImage = imageView;
        this.emailField = textInputEditText;
        this.passwordField = textInputEditText2;
        this.confirmPasswordField = textInputEditText3;
        this.usernameText = textView;
        this.saveButton = button;
        this.progressIndicator = progressBar;
    }
}
