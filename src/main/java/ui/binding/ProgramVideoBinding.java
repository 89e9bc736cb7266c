/*
 * Binds a program video screen: mapBindings collects six views, five are passed to
 * VideoPlayerBaseBinding by slot number, and the slot-0 view only has its tag reset. Nothing is
 * bound to view content, so invalidateAll sets a single bit and executeBindings clears it without
 * touching any view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class ProgramVideoBinding extends VideoPlayerBaseBinding  {

    /**
     * Slots 1 to 5 come from these ids; the 6 given to mapBindings must stay above the highest
     * slot.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.programVideoImage, 1);
        viewIds.put(R.id.programVideoPlayer, 2);
        viewIds.put(R.id.programVideoClose, 3);
        viewIds.put(R.id.programVideoTitle, 4);
        viewIds.put(R.id.programVideoProgressBar, 5);
    }

    public long dirtyFlags = -1L;

    public ProgramVideoBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private ProgramVideoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent takes slot 3 first, then 1, 2, 5 and 4. Changing a slot number here or in
        // viewIds moves a view into another parent field.
        super(bindingComponent, view,
                ((AppCompatImageView) bindings[3]),
                ((AppCompatImageView) bindings[1]),
                ((StyledPlayerView) bindings[2]),
                ((ProgressBar) bindings[5]),
                ((TextView) bindings[4]));

        final ConstraintLayout mboundView0 = ((ConstraintLayout) bindings[0]);
        mboundView0.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the bit that keeps hasPendingBindings true until the next pass.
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
        // Clearing is the whole pass, since no view depends on the bits.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
