/*
 * Groups a text input, its layout and two text views that the caller passes in. It does no lookup
 * or inflation and, unlike the other bindings here, does not implement ViewBinding.
 */
package app.views;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputFieldBinding {
    public final TextInputEditText input;

    public final TextView errorText;

    public final TextInputLayout inputLayout;

    public final TextView helperText;

    public TextInputFieldBinding(TextInputEditText input,
            TextView errorText, TextInputLayout inLay, TextView helperText) {
        this.input = input;
        this.errorText = errorText;
        this.inputLayout = inLay;
        this.helperText = helperText;
    }

}
