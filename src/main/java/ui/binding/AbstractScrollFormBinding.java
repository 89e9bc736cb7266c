/*
 * Keeps final references to the views of a scrolling form with one input: an action button, the
 * input field, an image, the ScrollView, title and subtitle texts and a Space. A subclass
 * constructor sets all of them once. The image is also stored in a second final field, so both
 * names reach one ImageView.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telvora.android.ui.input.OGInput;

public abstract class AbstractScrollFormBinding extends ViewDataBinding {
    public final MaterialButton actionButton;

    public final OGInput inputField;

    public final ImageView imageView;

    public final ScrollView scrollView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final Space spacer;

    // Also read under its id by the forgot-password screen.
    public final ImageView onboardingForgotPoweredByOngo;

    /**
     * titleText and subtitleText are both TextView, so swapping those two arguments compiles and
     * labels the wrong views.
     */
    public AbstractScrollFormBinding(Object _bindingComponent, View _root,
                                     MaterialButton actionButton, OGInput inputField,
                                     ImageView imageView, ScrollView scrollView, TextView titleText, TextView subtitleText,
                                     Space spacer) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.spacer = spacer;
        this.onboardingForgotPoweredByOngo = imageView;
    }
}
