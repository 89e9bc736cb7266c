/*
 * Holds final references to the six AppCompatTextViews of a payment plan item layout, each stored
 * once by the constructor from views that PaymentPlanItemBindingImpl finds through mapBindings;
 * the 0 passed to ViewDataBinding means no observable fields are tracked.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentPlanItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView priceCost;

  @NonNull
  public final AppCompatTextView savings;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView detail1;

  @NonNull
  public final AppCompatTextView detail2;

  @NonNull
  public final AppCompatTextView detail3;

  public PaymentPlanItemBinding(Object _bindingComponent, View _root,
      AppCompatTextView priceCost, AppCompatTextView savings, AppCompatTextView title,
      AppCompatTextView detail1, AppCompatTextView detail2, AppCompatTextView detail3) {
    super(_bindingComponent, _root, 0);
    this.priceCost = priceCost;
    this.savings = savings;
    this.title = title;
    this.detail1 = detail1;
    this.detail2 = detail2;
    this.detail3 = detail3;
  }
}
