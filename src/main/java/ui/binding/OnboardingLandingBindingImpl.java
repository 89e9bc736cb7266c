/*
 * Maps the onboarding landing layout's twelve id'd views into a 13-slot array with mapBindings,
 * then passes five of them, slots 7, 3, 8, 9 and 11, to the ActionLayoutBinding constructor. The
 * other mapped views are kept in no field here. As in the other layouts without variables,
 * invalidateAll marks one pending bit at construction and executeBindings clears it without
 * touching any view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ongo.client.android.R;

public final class OnboardingLandingBindingImpl extends ActionLayoutBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each id gets its own slot from 1 to 12; changing a number here also changes which view the
    // constructor's casts receive.
    sViewsWithIds.put(R.id.onboardingLandingBackground, 1);
    sViewsWithIds.put(R.id.onboardingLandingHeroImage, 2);
    sViewsWithIds.put(R.id.onboardingLandingDescription, 3);
    sViewsWithIds.put(R.id.onboardingAppleButton, 4);
    sViewsWithIds.put(R.id.onboardingGoogleButton, 5);
    sViewsWithIds.put(R.id.onboardingLandingSeparator, 6);
    sViewsWithIds.put(R.id.onboardingCreateAccountButton, 7);
    sViewsWithIds.put(R.id.onboardingLandingLoginContainer, 8);
    sViewsWithIds.put(R.id.onboardingLandingLoginDesc, 9);
    sViewsWithIds.put(R.id.onboardingLandingLoginButton, 10);
    sViewsWithIds.put(R.id.onboardingLandingPoweredByOngo, 11);
    sViewsWithIds.put(R.id.onboardingLandingEndpointSpinner, 12);
  }

  public long mDirtyFlags = -1L;

  public OnboardingLandingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is slot 0 for the ConstraintLayout root plus the 12 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private OnboardingLandingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view's type in the layout, or construction fails with a
    // ClassCastException.
    super(bindingComponent, root
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[11]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Called last, after the root is tagged, so the requested pass runs on a fully built binding.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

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
