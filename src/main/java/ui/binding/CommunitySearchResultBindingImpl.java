/*
 * Binds a title and a subtitle string to the two text views of a search result row, and passes the
 * avatar image view to the superclass. Each setter stores its value, sets one dirty bit under the
 * object lock and requests a rebind. executeBindings() then takes and clears the bits and writes
 * only the views whose bits are set. Bit 0x1 marks the title, 0x2 the subtitle and 0x4 a full
 * refresh.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;

public final class CommunitySearchResultBindingImpl extends CommunitySearchResultBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the avatar's view id to slot 3 of the array the constructor fills, which is the
        // slot handed to the superclass as the ImageView.
        sViewsWithIds.put(R.id.community_search_result_avatar, 3);
    }

    public final TextView nameText;
    public final TextView detailText;
    /**
     * Each set bit marks a value to write on the next pass; all bits start set until the
     * constructor's invalidateAll() narrows them to 0x4.
     */
    public long mDirtyFlags = -1L;

    public CommunitySearchResultBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree into a four-slot array: slot 0 is the root, slots 1 and
        // 2 are the text views and slot 3 is the avatar.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private CommunitySearchResultBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (ImageView) objects[3]);
        ((LinearLayout) objects[0]).setTag(null);
        this.nameText = (TextView) objects[1];
        this.nameText.setTag(null);
        this.detailText = (TextView) objects[2];
        this.detailText.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets code holding only the view
        // look this binding up.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks in executeBindings() (0x5 and 0x6), so the first pass writes both text
            // views.
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(69);
        requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags under one lock means a setter running during this
            // pass sets its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        String subtitle = this.subtitle;

        // Example: after setTitle alone the flags are 0x1; 0x1 & 0x5 is nonzero and 0x1 & 0x6 is
        // zero, so only nameText is written.
        if ((dirtyFlags & 0x5) != 0) {
            adapters.BindingAdapters.setText(this.nameText, title);
        }
        if ((dirtyFlags & 0x6) != 0) {
            adapters.BindingAdapters.setText(this.detailText, subtitle);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
