/*
 * Abstract data binding holding eight form widgets: two buttons, an edit text, three text views, a
 * container layout and a switch. It keeps no state beyond these final references and declares no
 * setters. A subclass maps the views and passes them in this constructor's parameter order.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class FormBaseBinding extends ViewDataBinding
{

  public final Button firstButton;

  public final Button secondButton;

  public final AppCompatEditText editText;

  public final TextView firstTextView;

  public final LinearLayout linearLayout;

  public final TextView secondTextView;

  public final TextView thirdTextView;

  public final SwitchCompat switchCompat;

  /**
   * The parameter order differs from the field order. Two parameters are Buttons and three are
   * TextViews, so a subclass that swaps two of the same type still compiles but binds the wrong
   * view.
   */
  public FormBaseBinding(final Object bindingComponent,
                         final View root,
                         final Button firstButton,
                         final Button secondButton,
                         final AppCompatEditText editText,
                         final TextView firstTextView,
                         final LinearLayout linearLayout,
                         final TextView secondTextView,
                         final TextView thirdTextView,
                         final SwitchCompat switchCompat)
  {
    super(bindingComponent, root, 0);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.editText = editText;
    this.firstTextView = firstTextView;
    this.linearLayout = linearLayout;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.switchCompat = switchCompat;
  }
}
