/*
 * Abstract data binding that holds two buttons and a message view, plus a label string. Subclasses
 * implement setLabel, and getLabel returns the protected label field, which stays null until a
 * subclass writes it.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBaseBinding extends ViewDataBinding
{

  public final Button firstButton;

  public final TextView messageView;

  public final Button secondButton;

  public ButtonsBaseBinding(final Object bindingComponent,
                            final View root,
                            final Button firstButton,
                            final TextView messageView,
                            final Button secondButton)
  {
    // The 0 is the observed-field count, so this binding watches no observable fields.
    super(bindingComponent, root, 0);
    this.firstButton = firstButton;
    this.messageView = messageView;
    this.secondButton = secondButton;
  }

  public abstract void setLabel(String Label);

  protected String label;

  public String getLabel() {
    return label;
  }
}
