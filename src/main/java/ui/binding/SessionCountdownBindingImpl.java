/*
 * Applies two String variables to two labels of a countdown layout. Each setter stores its value,
 * ORs its own bit into mDirtyFlags under the lock, notifies property observers and asks for a
 * rebind. executeBindings later snapshots and clears the flags, then rewrites only the labels
 * whose own bit or the full-rebind bit is set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import adapters.BindingAdapters;

public final class SessionCountdownBindingImpl extends SessionCountdownBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // The four id entries fill slots 3 to 6. The labels in slots 1 and 2 have no entry here.
        sViewsWithIds.put(R.id.sessionCountdownPlayer, 3);
        sViewsWithIds.put(R.id.sessionCountdownImage, 4);
        sViewsWithIds.put(R.id.sessionCountdownHud, 5);
        sViewsWithIds.put(R.id.sessionCountdownProgressBar, 6);
    }

    public SessionCountdownBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private SessionCountdownBindingImpl(DataBindingComponent component, View root, Object[] sparse) {
        // The superclass order is image (slot 4), primary label (1), player (3), progress bar (6),
        // secondary label (2).
        super(component, root, (ImageView) sparse[4], (TextView) sparse[1], (StyledPlayerView) sparse[3],
                (ProgressBar) sparse[6], (TextView) sparse[2]);
        View hud = (View) sparse[5];
        ((ConstraintLayout) sparse[0]).setTag((Object) null);
        this.primaryLabel.setTag((Object) null);
        this.secondaryLabel.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String primaryValue = this.primaryValue;
        String secondaryValue = this.secondaryValue;

        // Bit 0: primary value, bit 1: secondary value, bit 2: full rebind.
        long secondaryDirty = dirtyFlags & 6L;
        // Mask 5 is bit 0 plus bit 2. After setPrimaryValue alone the flags are 1, so only the
        // primary label is rewritten; after invalidateAll they are 4, so both labels are.
        if ((dirtyFlags & 5L) != 0L) {
            BindingAdapters.setText(this.primaryLabel, primaryValue);
        }

        if (secondaryDirty != 0L) {
            BindingAdapters.setText(this.secondaryLabel, secondaryValue);
        }
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            return dirtyFlags != 0L;
        }
    }


    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with 4, discarding pending setter bits. This is enough because
            // both label masks include bit 2.
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setSecondaryValue(String secondaryValue) {
        this.secondaryValue = secondaryValue;
        synchronized(this) {
            // The OR keeps any other pending bit, so calling both setters before one pass rewrites
            // both labels in that pass.
            this.mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(70);
        this.requestRebind();

    }

    public void setPrimaryValue(String primaryValue) {
        this.primaryValue = primaryValue;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(73);
        this.requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
