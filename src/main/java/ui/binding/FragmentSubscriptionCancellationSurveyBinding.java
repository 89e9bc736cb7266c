/*
 * Creates the cancellation survey binding from an inflated view. mapBindings finds ten views by id
 * into slots 1 to 10, and the constructor reorders them into the argument order
 * AccountSetupBinding expects. It then clears the root's tag, registers itself on the root and
 * marks one pass. The class has no variables, so setVariable returns false for every id and
 * executeBindings only resets mDirtyFlags.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import com.google.android.material.button.MaterialButton;

import life.ongo.android.app.view.AccountSetupProgressIndicator;

/**
 * Binds the cancellation survey: progress, a question, answer options or a text field, and the
 * back and continue buttons. It has no variables, so a pass only clears the flags.
 */
public final class FragmentSubscriptionCancellationSurveyBinding extends AccountSetupBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow this list's order, not the order of the base constructor's parameters; see
        // the reordering in the private constructor.
        sViewsWithIds.put(R.id.subscriptionCancellationSurveyProgressIndicator, 1);
        sViewsWithIds.put(R.id.subscriptionCancellationSurveyTitle, 2);
        sViewsWithIds.put(R.id.subscriptionCancellationSurveyMessage, 3);
        sViewsWithIds.put(R.id.subscriptionCancellationSurveyRecyclerView, 4);
        sViewsWithIds.put(R.id.subscriptionCancellationSurveyContainer, 5);
        sViewsWithIds.put(R.id.subscriptionCancellationSurveyEditText, 6);
        sViewsWithIds.put(R.id.subscriptionCancellationSurveyHelper, 7);
        sViewsWithIds.put(R.id.subscriptionCancellationSurveyAction, 8);
        sViewsWithIds.put(R.id.subscriptionCancellationSurveyBackButton, 9);
        sViewsWithIds.put(R.id.subscriptionCancellationSurveyContinueButton, 10);
    }

    /**
     * All bits set until the constructor's invalidateAll() narrows them to 0x1.
     */
    public long mDirtyFlags = -1L;

    public FragmentSubscriptionCancellationSurveyBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the LinearLayout root in 0 plus the ten ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentSubscriptionCancellationSurveyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in base-class order, so the slots are taken as 9, 10, 6, 2, 4, 1, 5, 3, 7,
        // 8. That gives the back and continue buttons first, then the edit text, title, list,
        // progress indicator, container, message, helper and action. Moving an id to a new slot
        // means changing its index here too. A wrong index fails only at runtime, as a
        // ClassCastException or a swapped view.
        super(bindingComponent, root, (MaterialButton) bindings[9], (MaterialButton) bindings[10], (AppCompatEditText) bindings[6], (AppCompatTextView) bindings[2], (RecyclerView) bindings[4], (AccountSetupProgressIndicator) bindings[1], (LinearLayoutCompat) bindings[5], (TextView) bindings[3], (TextView) bindings[7], (AppCompatTextView) bindings[8]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
