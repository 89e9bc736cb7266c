/*
 * Abstract binding base for a media item tile, holding the image, its play icon and a delete
 * button that a subclass locates.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SessionCompleteMediaItemBindingBase extends ViewDataBinding {
  public final ImageView deleteButton;

  public final ImageView image;

  public final ImageView playIcon;

  public SessionCompleteMediaItemBindingBase(Object _bindingComponent, View _root,
      ImageView deleteButton, ImageView image, ImageView playIcon) {
    super(_bindingComponent, _root, 0);
    this.deleteButton = deleteButton;
    this.image = image;
    this.playIcon = playIcon;
  }
}
