/*
 * Abstract data binding holding a list view and a title view that a subclass passes in. It
 * declares no variables and no abstract setters, and the 0 given to ViewDataBinding means it
 * watches no observable fields.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ExpectationsBaseBinding extends ViewDataBinding
{

  public final RecyclerView expectationsList;

  public final TextView expectationsTitle;

  public ExpectationsBaseBinding(final Object bindingComponent,
                                 final View root,
                                 final RecyclerView expectationsList,
                                 final TextView expectationsTitle)
  {
    super(bindingComponent, root, 0);
    this.expectationsList = expectationsList;
    this.expectationsTitle = expectationsTitle;
  }
}
