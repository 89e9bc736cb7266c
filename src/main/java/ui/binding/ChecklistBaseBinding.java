/*
 * Abstract data binding holding a list and an empty-state text view, plus a checklist title
 * string. Subclasses implement setChecklistTitle, and getChecklistTitle returns the protected
 * field, which is null until a subclass sets it.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChecklistBaseBinding extends ViewDataBinding
{

  public final RecyclerView itemList;

  public final TextView emptyView;

  public ChecklistBaseBinding(final Object bindingComponent,
                              final View root,
                              final RecyclerView itemList,
                              final TextView emptyView)
  {
    super(bindingComponent, root, 0);
    this.itemList = itemList;
    this.emptyView = emptyView;
  }

  public abstract void setChecklistTitle(String ChecklistTitle);

  protected String checklistTitle;

  public String getChecklistTitle() {
    return checklistTitle;
  }
}
