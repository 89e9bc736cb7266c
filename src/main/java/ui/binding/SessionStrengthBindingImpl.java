/*
 * Finds the strength layout's root and twenty-one id'd views with mapBindings and hands twenty of
 * them to SessionStrengthBinding; the info container in slot 5 is mapped but stored in no field.
 * The layout has no variables, so after construction the only state is the dirty flag that
 * invalidateAll sets and executeBindings clears, and no pass writes to any view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ongo.client.android.R;

public final class SessionStrengthBindingImpl extends SessionStrengthBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here are the indexes the constructor reads below; e.g. the weight EditText's id
    // maps to 12, and bindings[12] becomes the last constructor argument, weightEditText.
    sViewsWithIds.put(R.id.sessionStrengthElementPlayer, 1);
    sViewsWithIds.put(R.id.sessionStrengthElementImage, 2);
    sViewsWithIds.put(R.id.sessionStrengthProgressBar, 3);
    sViewsWithIds.put(R.id.sessionStrengthElementOverlay, 4);
    sViewsWithIds.put(R.id.sessionStrengthElementInfoContainer, 5);
    sViewsWithIds.put(R.id.sessionStrengthElementActivityTitle, 6);
    sViewsWithIds.put(R.id.sessionStrengthElementRepsContainer, 7);
    sViewsWithIds.put(R.id.sessionStrengthRepsEditText, 8);
    sViewsWithIds.put(R.id.sessionStrengthElementRpeContainer, 9);
    sViewsWithIds.put(R.id.sessionStrengthRpeEditText, 10);
    sViewsWithIds.put(R.id.sessionStrengthElementWeightContainer, 11);
    sViewsWithIds.put(R.id.sessionStrengthWeightEditText, 12);
    sViewsWithIds.put(R.id.sessionStrengthElementWeightUnit, 13);
    sViewsWithIds.put(R.id.sessionStrengthElementButtonSwitcher, 14);
    sViewsWithIds.put(R.id.sessionStrengthSelectorCancel, 15);
    sViewsWithIds.put(R.id.sessionStrengthSelectorWeightContainer, 16);
    sViewsWithIds.put(R.id.sessionStrengthSelectorKg, 17);
    sViewsWithIds.put(R.id.sessionStrengthSelectorWeightSwitch, 18);
    sViewsWithIds.put(R.id.sessionStrengthSelectorLbs, 19);
    sViewsWithIds.put(R.id.sessionStrengthSelectorDone, 20);
    sViewsWithIds.put(R.id.sessionStrengthElementLogButton, 21);
  }

  public long mDirtyFlags = -1L;

  public SessionStrengthBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 22 slots: slot 0 for the ConstraintLayout root plus slots 1 to 21 for the ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
  }

  private SessionStrengthBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: activityTitle comes from
    // slot 6, buttonSwitcher from slot 14 and elementPlayer from slot 1.
    super(bindingComponent, root
        , (android.widget.TextView) bindings[6]
        , (android.widget.ViewSwitcher) bindings[14]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[21]
        , (android.view.View) bindings[4]
        , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[1]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[10]
        , (android.widget.Button) bindings[15]
        , (android.widget.Button) bindings[20]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[19]
        , (android.widget.LinearLayout) bindings[16]
        , (androidx.appcompat.widget.SwitchCompat) bindings[18]
        , (android.widget.EditText) bindings[12]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Registers this binding on the root under R.id.dataBinding so it can be fetched from the view
    // later.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // No view takes bound data, so clearing the flag completes the pass.
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reading the flag under the same lock as the writers keeps this check consistent with a
    // concurrent invalidateAll or pass.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets the single pending bit 0x1 under the lock before calling requestRebind(). hasPendingBindings() then reports true until
   * executeBindings() runs.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, so there is never a field change to react to.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
