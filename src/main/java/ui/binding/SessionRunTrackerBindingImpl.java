/*
 * Binds two strings, title and subtitle, to two text views. Each setter stores its string, ORs a
 * bit into dirtyFlags under the lock (0x1 for title, 0x2 for subtitle), notifies observers and
 * requests a rebind. executeBindings() later copies and clears the flags, then pushes only the
 * strings whose bits are set through BindingAdapters.setText.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import adapters.BindingAdapters;

public final class SessionRunTrackerBindingImpl extends AbstractSessionRunTrackerBinding {
    /**
     * Only the start button and header image are found by id. Slots 1 and 2, the title and
     * subtitle views, have no entry here; mapBindings finds them through their view tags, which
     * the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sessionRunTrackerStartButton, 3);
        sViewsWithIds.put(R.id.sessionRunTrackerHeaderImage, 4);
    }

    public SessionRunTrackerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root, the title view (1), the subtitle view (2), the start button (3) and
        // the header image (4).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SessionRunTrackerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((TextView) bindings[2]),
            ((ImageView) bindings[4]),
            ((AppCompatButton) bindings[3]),
            ((TextView) bindings[1]));

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tags on the two bound text views once they have been mapped.
        subtitleView.setTag(null);
        titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            // Copying and clearing happen in one locked step. A setter that runs after this point
            // sets a fresh bit and gets a later pass of its own.
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are read after the lock is released. A value set between the copy and these
        // reads is shown now and shown again on the next pass.
        String title = this.title;
        String subtitle = this.subtitle;

        // Example: after only setSubtitle(), dirtyFlagsLocal is 0x2. 0x2 & 0b0110 is nonzero, so
        // the subtitle is set, while 0x2 & 0b0101 is zero, so the title view is left alone.
        if ((dirtyFlagsLocal & 0b0110) != 0) {
            BindingAdapters.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlagsLocal & 0b0101) != 0) {
            BindingAdapters.setText(this.titleView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * 0x4 is in both masks in executeBindings(), so the first pass sets both texts even if neither setter was
     * called.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    public final void setSubtitle(String subtitle) {
        // The string is stored before the flag is set, so the pass that requestRebind() schedules
        // sees the new value.
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Passes a fixed property id to observers of this binding before the rebind is requested.
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        // Same order as setSubtitle(): the value first, then bit 0x1, then notification and
        // rebind.
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // title and subtitle change only through their own setters; this generic path accepts no
        // variable id.
        return false;
    }
}
