/*
 * Builds the forgot-password form binding. mapBindings places six views by id into a seven-slot
 * array, and the constructor casts them to the types the parent AbstractScrollFormBinding takes: a
 * button, an OGInput, an image, a ScrollView from slot 0, two texts and a Space. Nothing is bound,
 * so executeBindings only clears the dirty flag that invalidateAll sets.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

import com.google.android.material.button.MaterialButton;
import com.telvora.android.ui.input.OGInput;

public final class OnboardingForgotPasswordBindingImpl extends AbstractScrollFormBinding {
    public static final SparseIntArray indexedViewIds;

    public long dirtyFlags = -1;

    static {
        indexedViewIds = new SparseIntArray();
        // Ids fill slots 1 to 6; slot 0 holds the view that the constructor casts to ScrollView.
        indexedViewIds.put(R.id.onboardingForgotTitle, 1);
        indexedViewIds.put(R.id.onboardingForgotSubtitle, 2);
        indexedViewIds.put(R.id.onboardingForgotEmailField, 3);
        indexedViewIds.put(R.id.onboardingSpaceView, 4);
        indexedViewIds.put(R.id.onboardingForgotCTAButton, 5);
        indexedViewIds.put(R.id.onboardingForgotPoweredByOngo, 6);
    }

    public OnboardingForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, indexedViewIds));
    }

    private OnboardingForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The parent takes views in its own order, so the slots are passed out of sequence: 5, 3,
        // 6, 0, 2, 1, 4.
        super(bindingComponent, root, (MaterialButton) views[5],
                (OGInput) views[3],
                (ImageView) views[6],
                (ScrollView) views[0],
                (TextView) views[2],
                (TextView) views[1],
                (Space) views[4]);
        // Clears the tag on the parent's scrollView field now that the lookup is done.
        this.scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object value, int table) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
