/*
 * Binds a create-password layout to the base form class. The constructor finds the views by id and
 * the root FrameLayout by its tag, registers this binding on the root and requests a first pass.
 * There are no bound variables, so executeBindings only clears the dirty state and setVariable
 * returns false for every id.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_app.R;

import com.google.android.material.textfield.TextInputEditText;

public final class CreatePasswordFormBinding extends CreatePasswordBinding {
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 1. executeBindings then sets 0,
     * which hasPendingBindings reports as no pending work.
     */
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIdMap;

    static {
        // Each value is a slot index in the array mapBindings returns; slot 0 is left for the root
        // view, which is found by its tag.
        SparseIntArray map = new SparseIntArray();
        map.put(R.id.savePasswordProgressIndicator, 1);
        map.put(R.id.avatarImageView, 2);
        map.put(R.id.createPasswordUsernameText, 3);
        map.put(R.id.outlinedTextField, 4);
        map.put(R.id.createPasswordEmailEditText, 5);
        map.put(R.id.createPasswordEditText, 6);
        map.put(R.id.createPasswordConfirmEditText, 7);
        map.put(R.id.savePasswordButton, 8);
        viewIdMap = map;
    }

    public CreatePasswordFormBinding(DataBindingComponent ev, View v) {
        // The layout's views are looked up once and handed to the private constructor.
        this(ev, v, ViewDataBinding.mapBindings(ev, v, 9, null, viewIdMap));
    }

    private CreatePasswordFormBinding(DataBindingComponent ev, View v, Object[] bindings) {
        super(ev, v,
                (ImageView) bindings[2],
                (TextInputEditText) bindings[7],
                (TextInputEditText) bindings[6],
                (TextInputEditText) bindings[5],
                (TextView) bindings[3],
                (Button) bindings[8],
                (ProgressBar) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        v.setTag(R.id.dataBinding, this);
        // Runs last, so the first bind pass is requested only after every field is set and the
        // root tag is cleared.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
