/*
 * Binds a title and a subtitle string to two text views inside a ScrollView, with no id table: all
 * three views are found by their binding tags. Setters store a value, set bit 0x2 for the title or
 * 0x1 for the subtitle, and request a rebind. invalidateAll sets 0x4, which both apply masks
 * include.
 */
package ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

import adapters.BindingAdapters;

public final class ScrollTextBindingImpl extends TitleSubtitleBinding {
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1;

    public ScrollTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private ScrollTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]
        );
        ((ScrollView) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property id 4 before scheduling the pass.
        notifyPropertyChanged(4);
        requestRebind();
    }
    @Override
    public void setSubtitle(java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }

    @Override
    public void executeBindings()  {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and clear happen under the lock, so a setter that runs concurrently
            // marks its bit for a fresh pass.
            mDirtyFlags = 0;
        }
        java.lang.String subtitle = mSubtitle;
        java.lang.String title = mTitle;

        // 0x6 is the title bit plus the all bit. After setTitle alone, dirtyFlags is 0x2, so
        // titleText is rebound; 0x5 & 0x2 is 0, so subtitleText is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindText(this.titleText, title);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.bindText(this.subtitleText, subtitle);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
