/*
 * Holds final references to the login layout's inputs, texts, hero image and progress bar, each
 * assigned once by the constructor from views a subclass supplies.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telvora.android.ui.input.OGInput;

public abstract class OnboardingLoginBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final OGInput emailInput;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final OGInput passwordInput;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView footerText;

  // Also read under its id by the login screen.
  public final ImageView onboardingLoginPoweredByOngo;

  public OnboardingLoginBinding(Object _bindingComponent, View _root,
      MaterialButton primaryButton, AppCompatTextView descriptionText, OGInput emailInput,
      TextView hintText, OGInput passwordInput, ImageView heroImage, ProgressBar loadingBar,
      AppCompatTextView footerText) {
    // The 0 is the number of observable fields this binding tracks.
    super(_bindingComponent, _root, 0);
    this.primaryButton = primaryButton;
    this.descriptionText = descriptionText;
    this.emailInput = emailInput;
    this.hintText = hintText;
    this.passwordInput = passwordInput;
    this.heroImage = heroImage;
    this.loadingBar = loadingBar;
    this.footerText = footerText;
    // Assigns the same view object passed as heroImage, so both fields name one ImageView and
    // anything done through one shows through the other.
    this.onboardingLoginPoweredByOngo = heroImage;
  }
}
