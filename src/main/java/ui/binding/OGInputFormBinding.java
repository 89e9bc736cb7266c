/*
 * Abstract binding base for a form of three OGInput fields with an image, status text, a progress
 * bar and a mainContent view. A subclass constructor supplies every view, and each is kept as a
 * final public field.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telvora.android.ui.input.OGInput;

public abstract class OGInputFormBinding extends ViewDataBinding {
  @NonNull
  public final OGInput firstInput;

  @NonNull
  public final OGInput secondInput;

  @NonNull
  public final OGInput thirdInput;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar progressBar;

  // Also read under these names by the profile settings screen and its listeners.
  public final ProgressBar settingsProfileProgressBar;
  public final ProgressBar progress;

  // The form above the progress bar, hidden while saving.
  public final View mainContent;

  public OGInputFormBinding(Object _bindingComponent, View _root,
      OGInput firstInput, OGInput secondInput, OGInput thirdInput, ImageView imageView,
      TextView statusText, ProgressBar progressBar, View mainContent) {
    super(_bindingComponent, _root, 0);
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.imageView = imageView;
    this.statusText = statusText;
    this.progressBar = progressBar;
    // settingsProfileProgressBar and progress are both assigned progressBar, so visibility or
    // progress set under any of the three names acts on one widget.
    this.settingsProfileProgressBar = progressBar;
    this.progress = progressBar;
    this.mainContent = mainContent;
  }
}
