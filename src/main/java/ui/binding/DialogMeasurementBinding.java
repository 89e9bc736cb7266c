/*
 * Binds a measurement dialog: mapBindings gathers its views into an 11-slot array, and eight of
 * them are handed to FormBaseBinding by slot number. No view content is bound here, so
 * invalidateAll sets one bit and executeBindings only clears it, ending the pending state that
 * hasPendingBindings reports.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class DialogMeasurementBinding extends FormBaseBinding  {

    /**
     * Slots 1 to 10 come from these ids, and slot 0 is read without one. The super call picks
     * views by these numbers, so renumbering an entry changes which parent field receives which
     * view.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.dialogMeasurementHeader, 1);
        viewIds.put(R.id.dialogMeasurementInputTitle, 2);
        viewIds.put(R.id.dialogMeasurementInputEditText, 3);
        viewIds.put(R.id.dialogMeasurementControls, 4);
        viewIds.put(R.id.dialogMeasurementCancelButton, 5);
        viewIds.put(R.id.dialogMeasurementUnitContainer, 6);
        viewIds.put(R.id.dialogMeasurementUnitMetric, 7);
        viewIds.put(R.id.dialogMeasurementUnitSwitch, 8);
        viewIds.put(R.id.dialogMeasurementUnitImperial, 9);
        viewIds.put(R.id.dialogMeasurementDoneButton, 10);
    }

    public long dirtyFlags = -1L;

    public DialogMeasurementBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private DialogMeasurementBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Order follows the parent's parameters, not the slots: slot 5 goes first and slot 10
        // second. Each cast must match the view's class or construction throws ClassCastException.
        super(bindingComponent, view,
                ((Button) bindings[5]),
                ((Button) bindings[10]),
                ((AppCompatEditText) bindings[3]),
                ((TextView) bindings[2]),
                ((LinearLayout) bindings[6]),
                ((TextView) bindings[9]),
                ((TextView) bindings[7]),
                ((SwitchCompat) bindings[8]));

        final LinearLayout dialogMeasurementControls = ((LinearLayout) bindings[4]);
        final FrameLayout dialogMeasurementHeader = ((FrameLayout) bindings[1]);
        final ConstraintLayout mboundView0 = ((ConstraintLayout) bindings[0]);
        // Only slot 0 has its tag reset; the id-mapped views keep theirs.
        mboundView0.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the one bit this class uses.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The bits are cleared without being read because no view depends on them.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
