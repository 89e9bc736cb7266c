/*
 * Binds two String values, held in superclass fields, to two labels of a download row. Setters
 * raise bit 0 or 1 and invalidateAll sets bit 2. executeBindings reads and clears the flags under
 * the lock before rewriting the affected labels. The progress bar and thumbnail from slots 4 and 3
 * go to the superclass, while the labels are kept here.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

import adapters.BindingAdapters;

public final class SessionDownloadBindingImpl extends SessionDownloadBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    /**
     * Labels from slots 1 and 2 of the five-slot array. executeBindings writes the primary text to
     * the first and the secondary text to the second.
     */
    public final TextView mboundView1;
    public final TextView mboundView2;

    static {
        sViewsWithIds.put(R.id.sessionDownloadThumbnail, 3);
        sViewsWithIds.put(R.id.sessionDownloadProgressBar, 4);
    }

    public SessionDownloadBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private SessionDownloadBindingImpl(DataBindingComponent component, View root, Object[] sparse) {
        super(component, root, (ProgressBar) sparse[4], (ImageView) sparse[3]);
        ((LinearLayout) sparse[0]).setTag((Object) null);
        // One local is reused for both labels. Each label is stored in its field and then has its
        // tag cleared.
        TextView sparse2 = (TextView) sparse[1];
        this.mboundView1 = sparse2;
        sparse2.setTag((Object) null);
        sparse2 = (TextView) sparse[2];
        this.mboundView2 = sparse2;
        sparse2.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Reads both fields once, so the two checks below use the values present at the start of
        // the pass.
        String primaryText = this.primaryText;
        String secondaryText = this.secondaryText;
        // Bit 0: primary text, bit 1: secondary text, bit 2: full rebind.
        long secondaryDirty = dirtyFlags & 6L;
        if ((dirtyFlags & 5L) != 0L) {
            BindingAdapters.setText(this.mboundView1, primaryText);
        }
        if (secondaryDirty != 0L) {
            BindingAdapters.setText(this.mboundView2, secondaryText);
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
            // Assigning 4 drops bits 0 and 1, but masks 5 and 6 both include bit 2, so both labels
            // are still rewritten.
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(69);
        this.requestRebind();

    }

    @Override
    public void setPrimaryText(String primaryText) {
        // A null argument is stored as is and passed to BindingAdapters.setText at the next pass.
        this.primaryText = primaryText;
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
