/*
 * Binds an upsell card layout that has no variables. The constructor looks up six views by id and
 * tags the root with this binding. Each binding pass only resets the dirty flags.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class UpsellCardBindingImpl extends PlaceholderBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // These ids fill slots 1 to 6 of a seven-slot array, matching the size 7 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.upsellCardContainer, 1);
        sViewsWithIds.put(R.id.upsellCardBackground, 2);
        sViewsWithIds.put(R.id.upsellCardTitle, 3);
        sViewsWithIds.put(R.id.upsellCardSubtitle, 4);
        sViewsWithIds.put(R.id.upsellCardCloseButton, 5);
        sViewsWithIds.put(R.id.upsellCardCtaButton, 6);
    }

    public UpsellCardBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private UpsellCardBindingImpl(DataBindingComponent component, View root, Object[] sparse) {
        // Only the component and root go to the superclass, and no child view is passed up.
        super(component, root);
        ImageView background = (ImageView) sparse[2];
        ImageButton closeButton = (ImageButton) sparse[5];
        ConstraintLayout container = (ConstraintLayout) sparse[1];
        Button ctaButton = (Button) sparse[6];
        TextView subtitle = (TextView) sparse[4];
        TextView title = (TextView) sparse[3];
        ((ConstraintLayout) sparse[0]).setTag((Object) null);
        // Lets this binding be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 is the only flag value used. hasPendingBindings stays true from here until the
            // next executeBindings.
            this.mDirtyFlags = 1L;
        }

        requestRebind();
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
