/*
 * Abstract binding base for a checklist element with a label, a button and a list; the label's
 * text is the bindable value, stored in the protected text field by a subclass's setText.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SessionChecklistElementBindingBase extends ViewDataBinding {
  protected String text;

  public final Button button;

  public final RecyclerView recyclerView;

  public final TextView label;

  public SessionChecklistElementBindingBase(Object _bindingComponent, View _root,
      Button button, RecyclerView recyclerView, TextView label) {
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.recyclerView = recyclerView;
    this.label = label;
  }

  public abstract void setText(String text);

  public String getText() {
    return text;
  }
}
