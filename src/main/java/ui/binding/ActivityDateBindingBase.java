/*
 * Abstract binding base that keeps the one TextView a subclass finds in its layout, exposed as the
 * final field dateLabel.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityDateBindingBase extends ViewDataBinding {
  public final TextView dateLabel;

  public ActivityDateBindingBase(Object _bindingComponent, View _root, TextView dateLabel) {
    super(_bindingComponent, _root, 0);
    this.dateLabel = dateLabel;
  }
}
