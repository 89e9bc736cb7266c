/*
 * Builds the account-creation binding. mapBindings fills a ten-slot array with the root layout and
 * nine id-bearing views, and the private constructor casts each slot and passes eight of them to
 * the superclass. No variables or observable fields are bound, so the only state is dirtyFlags,
 * which invalidateAll() sets and executeBindings() clears.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import com.google.android.material.button.MaterialButton;
import com.telvora.android.ui.input.OGInput;

public final class OnboardingCreateAccountBindingImpl extends AbstractOnboardingCreateAccountBinding {
    /**
     * Slot numbers run from the progress bar at 1 to the image at 9. The constructor below depends
     * on each of these numbers.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.onboardingCreateAccountProgressBar, 1);
        sViewsWithIds.put(R.id.onboardingCreateAccountScrollView, 2);
        sViewsWithIds.put(R.id.onboardingCreateAccountFirstNameField, 3);
        sViewsWithIds.put(R.id.onboardingCreateAccountLastNameField, 4);
        sViewsWithIds.put(R.id.onboardingCreateAccountEmailField, 5);
        sViewsWithIds.put(R.id.onboardingCreateAccountPasswordField, 6);
        sViewsWithIds.put(R.id.onboardingCreateAccountDisclaimer, 7);
        sViewsWithIds.put(R.id.onboardingCreateAccountCTAButton, 8);
        sViewsWithIds.put(R.id.onboardingCreateAccountPoweredByOngo, 9);
    }

    public OnboardingCreateAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 covers slot 0 for the root plus slots 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private OnboardingCreateAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: button 8, check box 7, then
        // inputs for email 5, first name 3, last name 4 and password 6, then image 9 and progress
        // bar 1.
        super(bindingComponent, root, ((MaterialButton) bindings[8]),
            ((AppCompatCheckBox) bindings[7]),
            ((OGInput) bindings[5]),
            ((OGInput) bindings[3]),
            ((OGInput) bindings[4]),
            ((OGInput) bindings[6]),
            ((ImageView) bindings[9]),
            ((ProgressBar) bindings[1]));
        // Views without a field in the binding are still type-checked.
        ScrollView scrollView = (ScrollView) bindings[2];

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding for later lookup through
        // DataBindingUtil.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No values are bound, so clearing the flags under the lock is the whole pass.
            this.dirtyFlags = 0L;
        }
    }

    /**
     * True after construction until executeBindings() clears the flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Replaces the all-ones initial value with 0x1 and then calls requestRebind(). Java runs the field
     * initializer after super() returns, so that initial value is in place only until this call.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind() runs after the lock is released, not inside the synchronized block.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every local field id reaches default, so this binding never reports a field change.
        switch (localFieldId) {
            default:
                { return false; }
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so the call reports every id as unhandled.
        return false;
    }
}
