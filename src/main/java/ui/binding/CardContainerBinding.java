/*
 * Abstract binding base that keeps a card's root constraint layout and its title and body text
 * views as final public fields, all three passed in by a subclass constructor.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardContainerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyText;

  public CardContainerBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, TextView titleText, TextView bodyText) {
    // The 0 tells ViewDataBinding there are no local observable fields to watch.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }
}
