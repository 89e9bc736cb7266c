/*
 * Holds the views of a login layout, with a progress bar, two OGInput fields and several buttons
 * and texts, and binds no data to them. The constructor maps the tree into eleven slots and passes
 * eight of them to the superclass in the order its constructor takes them. It then clears the
 * root's tag, registers itself on the root and marks itself dirty. executeBindings only clears
 * that mark, since nothing depends on a variable.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import com.google.android.material.button.MaterialButton;
import com.telvora.android.ui.input.OGInput;

public final class OnboardingLoginBindingImpl extends OnboardingLoginBinding {
  /**
   * Slots 1 to 10 are found by view id; only the root in slot 0 comes from a binding tag, so only
   * it has its tag cleared.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.onboardingLoginProgressBar, 1);
    sViewsWithIds.put(R.id.onboardingCreateAccountScrollView, 2);
    sViewsWithIds.put(R.id.onboardingCreateAccountInputContainer, 3);
    sViewsWithIds.put(R.id.onboardingLoginEmailField, 4);
    sViewsWithIds.put(R.id.onboardingLoginPasswordField, 5);
    sViewsWithIds.put(R.id.onboardingLoginForgotPasswordButton, 6);
    sViewsWithIds.put(R.id.onboardingLoginCTAButton, 7);
    sViewsWithIds.put(R.id.onboardingLoginRegisterButton, 8);
    sViewsWithIds.put(R.id.onboardingLoginDisclaimer, 9);
    sViewsWithIds.put(R.id.onboardingLoginPoweredByOngo, 10);
  }

  public long mDirtyFlags = -1L;

  public OnboardingLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private OnboardingLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from argument order: for example the CTA button in slot 7 is the first
    // view argument, and the progress bar in slot 1 is the seventh.
    super(bindingComponent, root, (MaterialButton) bindings[7], (AppCompatTextView) bindings[9],
        (OGInput) bindings[4], (TextView) bindings[6], (OGInput) bindings[5],
        (ImageView) bindings[10], (ProgressBar) bindings[1], (AppCompatTextView) bindings[8]);
    // Not bound; the casts only check the view types.
    LinearLayout inputContainer = (LinearLayout) bindings[3];
    ScrollView scrollView = (ScrollView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * Always false, so no variable can be set on this binding by id.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
