/*
 * Abstract binding base for a card with an image, a completed icon and title and time texts,
 * storing the four views a subclass locates.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgramSessionCardBindingBase extends ViewDataBinding {
  public final ImageView completedIcon;

  public final ImageView image;

  public final TextView timeText;

  public final TextView titleText;

  public ProgramSessionCardBindingBase(Object _bindingComponent, View _root,
      ImageView completedIcon, ImageView image, TextView timeText, TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.completedIcon = completedIcon;
    this.image = image;
    this.timeText = timeText;
    this.titleText = titleText;
  }
}
