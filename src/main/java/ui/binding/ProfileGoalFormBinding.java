/*
 * Shows the goal string in the title text of a goal row. setGoal stores the value, marks bit 1 and
 * requests a rebind, while invalidateAll marks bit 2. executeBindings clears the flags under the
 * lock and writes the text when either bit is set, so a null goal is written too.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ongo.client.android_app.R;

public final class ProfileGoalFormBinding extends ProfileGoalBinding {
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIdMap;

    static {
        // Only the icon and edit button are found by id. Slot 0 (root) and slot 1 (title text) are
        // found by their tags, which the constructor clears.
        SparseIntArray map = new SparseIntArray();
        map.put(R.id.profileGoalIcon, 2);
        map.put(R.id.profileGoalEditButton, 3);
        viewIdMap = map;
    }

    public ProfileGoalFormBinding(DataBindingComponent ev, View v) {
        // The layout's views are looked up once and handed to the private constructor.
        this(ev, v, ViewDataBinding.mapBindings(ev, v, 4, null, viewIdMap));
    }

    private ProfileGoalFormBinding(DataBindingComponent ev, View v, Object[] bindings) {
        super(ev, v,
                (ImageButton) bindings[3],
                (TextView) bindings[1]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        v.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String goal = this.goal;

        // 3 covers bit 1 (goal changed) and bit 2 (full refresh). Example: after construction the
        // flags are 2, so the current goal is written, which is null if it was never set.
        if ((flags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, goal);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void setGoal(String goal) {
        this.goal = goal;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 21 is the property id that observers receive for the goal.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
