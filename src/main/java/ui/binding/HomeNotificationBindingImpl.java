/*
 * Builds the home notification binding from an inflated row. mapBindings collects the root and
 * four id-bearing views into a five-slot array, and the constructor passes the icon and two labels
 * to the superclass. With no data variables, the dirty flag only records whether a rebind was
 * requested since the last executeBindings().
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

public final class HomeNotificationBindingImpl extends AbstractHomeNotificationBinding {
    /**
     * Keys are view ids and values are array slots; slot 0 belongs to the root, so the four ids
     * use slots 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.homeNotificationIcon, 1);
        sViewsWithIds.put(R.id.homeNotificationTimestampLabel, 2);
        sViewsWithIds.put(R.id.homeNotificationTextLabel, 3);
        sViewsWithIds.put(R.id.homeNotificationBottomBorder, 4);
    }

    public HomeNotificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the root slot plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    /**
     * textLabel comes from slot 3 and timestampLabel from slot 2, matching sViewsWithIds, even
     * though the superclass lists the text label first.
     */
    private HomeNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((ImageView) bindings[1]),
            ((TextView) bindings[3]),
            ((TextView) bindings[2]));
        // Views without a field in the binding are still type-checked.
        View bottomBorder = (View) bindings[4];

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding() can find it from the
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With nothing to bind, the pass only resets the flag under the same lock that
            // hasPendingBindings() takes.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, when the flag is 0x1, until the first executeBindings() pass
            // clears it.
            return dirtyFlags != 0;
        }
    }

    /**
     * Replaces the all-ones initial value with 0x1, then calls requestRebind().
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every id takes the default branch and returns
        // false.
        switch (localFieldId) {
            default:
                { return false; }
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is refused.
        return false;
    }
}
