/*
 * Holds final references to three ImageViews and a TextView for a carousel item layout, each set
 * once by the constructor from views that HomeProgramCarouselBindingImpl finds; the 0 passed up
 * means no observable fields are watched.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HomeProgramCarouselBinding extends ViewDataBinding {
  @NonNull
  public final ImageView completedIcon;

  @NonNull
  public final ImageView sessionImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView sessionTitle;

  public HomeProgramCarouselBinding(Object _bindingComponent, View _root,
      ImageView completedIcon, ImageView sessionImage, ImageView playIcon, TextView sessionTitle) {
    super(_bindingComponent, _root, 0);
    this.completedIcon = completedIcon;
    this.sessionImage = sessionImage;
    this.playIcon = playIcon;
    this.sessionTitle = sessionTitle;
  }
}
