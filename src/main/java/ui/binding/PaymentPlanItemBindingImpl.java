/*
 * Looks up the payment plan item's views with mapBindings and the id table, then passes six of the
 * ten mapped text views to PaymentPlanItemBinding. The containers and the currency view in slots
 * 1, 3, 4 and 6 are mapped but kept in no field. With no layout variables, invalidateAll sets one
 * pending bit at construction and executeBindings only clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ongo.client.android.R;

public final class PaymentPlanItemBindingImpl extends PaymentPlanItemBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.itemPaymentPlanContainer, 1);
    sViewsWithIds.put(R.id.itemPaymentPlanTitle, 2);
    sViewsWithIds.put(R.id.itemPaymentPlanPriceContainer, 3);
    sViewsWithIds.put(R.id.itemPaymentPlanPriceCurrency, 4);
    sViewsWithIds.put(R.id.itemPaymentPlanPriceCost, 5);
    sViewsWithIds.put(R.id.itemPaymentPlanDetailsContainer, 6);
    // Slots 7, 8 and 9 become detail1, detail2 and detail3, in that order, in the constructor.
    sViewsWithIds.put(R.id.planDetail1, 7);
    sViewsWithIds.put(R.id.planDetail2, 8);
    sViewsWithIds.put(R.id.planDetail3, 9);
    sViewsWithIds.put(R.id.itemPaymentPlanSavings, 10);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll() call replaces this with 0x1 until a pass
   * clears it.
   */
  public long mDirtyFlags = -1L;

  public PaymentPlanItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 slots: slot 0 for the FrameLayout root and slots 1 to 10 for the ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private PaymentPlanItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the superclass constructor, not slot order: slot 5 becomes priceCost,
    // slot 10 savings and slot 2 title.
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        );
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass, since no view takes bound data.
      mDirtyFlags = 0;
    }
  }

  /**
   * Reports pending work while any bit is set. Only executeBindings() clears the bits.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
