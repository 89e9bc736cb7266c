/*
 * Abstract data binding that holds a container layout and a title text view passed in by a
 * subclass. It has no variables, no setters and no observed fields.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBaseBinding extends ViewDataBinding
{

  public final ConstraintLayout container;

  public final TextView titleText;

  public TitleBaseBinding(final Object bindingComponent,
                          final View root,
                          final ConstraintLayout container,
                          final TextView titleText)
  {
    super(bindingComponent, root, 0);
    this.container = container;
    this.titleText = titleText;
  }
}
