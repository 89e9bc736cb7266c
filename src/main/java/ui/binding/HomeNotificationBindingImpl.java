package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

public final class HomeNotificationBindingImpl extends AbstractHomeNotificationBinding {
    /**
     * Slot 2 is the timestamp and slot 3 the text label, the reverse of the base field order. The
     * constructor passes 3 before 2 to match.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.ViewIds.homeNotificationIcon, 1);
        sViewsWithIds.put(R.ViewIds.homeNotificationTimestampLabel, 2);
        sViewsWithIds.put(R.ViewIds.homeNotificationTextLabel, 3);
        sViewsWithIds.put(R.ViewIds.homeNotificationBottomBorder, 4);
    }

    public HomeNotificationBindingImpl(e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.h(bindingComponent, root, 5, null, sViewsWithIds));
    }

    /**
     * The bottom border at slot 4 is cast to plain View, so any view type passes there.
     */
    private HomeNotificationBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((ImageView) bindings[1]),
            ((TextView) bindings[3]),
            ((TextView) bindings[2]));
        // Views without a field in the binding are still type-checked.
        View bottomBorder = (View) bindings[4];

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding key.
        root.setTag(R.ViewIds.dataBinding, this);
        f();
    }

    /**
     * Nothing is bound, so this only clears the flags.
     */
    @Override
    public final void a() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Replaces the all-ones initial value with 0x1, then calls q().
     */
    @Override
    public final void f() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        q();
    }

    /**
     * No observable fields, so this always returns false.
     */
    @Override
    public final boolean i(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            default:
                { return false; }
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
