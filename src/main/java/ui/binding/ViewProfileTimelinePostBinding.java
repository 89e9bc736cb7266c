/*
 * Binds a profile timeline post row from nine mapped slots. Six views found by id go to the
 * ProfilePostBinding base, while the date and reply text views at slots 3 and 5, found by binding
 * tag, stay here. setPrimaryText and setSecondaryText store their value, set bit 0x1 or 0x2 and
 * request a rebind, and invalidateAll sets 0x4. executeBindings takes and clears the flags and
 * refreshes only the views whose bit, or 0x4, is set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

/**
 * Binds a community post on the profile timeline. primaryText is the date; secondaryText is an
 * answer or comment, and its view is hidden while it is null.
 */
public final class ViewProfileTimelinePostBinding extends databinding.ProfilePostBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profilePostAvatarView, 1);
        sViewsWithIds.put(R.id.profilePostHeadline, 2);
        sViewsWithIds.put(R.id.profilePostContent, 4);
        sViewsWithIds.put(R.id.profilePostImageView, 6);
        sViewsWithIds.put(R.id.profileResponseAvatarView, 7);
        sViewsWithIds.put(R.id.profilePostMoreButton, 8);
    }

    public final TextView dateView;
    public final TextView replyView;
    /**
     * All bits set until the constructor's invalidateAll() narrows them to the full-rebind bit 0x4.
     */
    public long mDirtyFlags = -1L;

    public ViewProfileTimelinePostBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ViewProfileTimelinePostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 5 are left out here because they hold the tag-mapped text views kept below.
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[4], (ImageView) bindings[6],
            (ImageView) bindings[7], (ImageButton) bindings[8]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.dateView = (TextView) bindings[3];
        this.replyView = (TextView) bindings[5];
        this.dateView.setTag(null);
        this.replyView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks of executeBindings, so the pass after construction writes both
            // the date and the reply.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // A setter that runs after this swap sets its bit again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is the date bit 0x1 plus 0x4; a setSecondaryText call alone leaves the flags at 0x2
        // and skips this branch.
        if ((dirtyFlags & 0x5L) != 0) {
            adapters.BindingAdapters.setText(this.dateView, primaryText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            adapters.BindingAdapters.setText(this.replyView, secondaryText);
            // Text and visibility are updated together, so setting secondaryText back to null
            // after a value hides the reply view again.
            this.replyView.setVisibility(secondaryText == null ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every id; the two texts arrive only through their setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
