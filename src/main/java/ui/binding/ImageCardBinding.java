/*
 * Abstract binding base for a view with a title, two images in a container and a caption, all
 * passed in by a subclass constructor and kept as final public fields.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final TextView captionText;

  // Also read under its id by the session preview's plan rows.
  public final TextView sessionPreviewPlanElementDescription;

  public ImageCardBinding(Object _bindingComponent, View _root,
      TextView titleText, ImageView leftImageView, ImageView rightImageView,
      FrameLayout imageContainer, TextView captionText) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.leftImageView = leftImageView;
    this.rightImageView = rightImageView;
    this.imageContainer = imageContainer;
    this.captionText = captionText;
    // sessionPreviewPlanElementDescription is titleText itself, so text set under either name
    // lands on one widget.
    this.sessionPreviewPlanElementDescription = titleText;
  }
}
