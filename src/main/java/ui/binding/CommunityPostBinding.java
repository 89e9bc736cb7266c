/*
 * Binds a community post layout: mapBindings sorts the inflated views into a 19-slot array, two
 * slots go up to TitleBaseBinding and four more are kept here. A long of dirty bits, guarded by
 * the object's lock, records which views need writing. invalidateAll sets a bit shared by all of
 * them and asks for a rebind, and executeBindings takes and clears the bits, then updates just the
 * views whose masks match. Those writes cover the progress bar's visibility and four text views.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android.R;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import adapters.BindingAdapters;

public final class CommunityPostBinding extends TitleBaseBinding  {

    /**
     * Maps view ids to slots 6 to 18, while slots 0 to 5 have no entry here but are still read by
     * the constructor. The 19 given to mapBindings is the array size, so a new slot number must
     * stay below it or the count must grow.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.communityPostUserAvatar, 6);
        viewIds.put(R.id.communityPostHeaderContainer, 7);
        viewIds.put(R.id.communityPostMenuButton, 8);
        viewIds.put(R.id.communityPostContentTextView, 9);
        viewIds.put(R.id.communityPostMediaContainer, 10);
        viewIds.put(R.id.communityPostVideoView, 11);
        viewIds.put(R.id.communityPostImageView, 12);
        viewIds.put(R.id.communityPostActionsContainer, 13);
        viewIds.put(R.id.communityPostLikeButton, 14);
        viewIds.put(R.id.communityPostAllComment, 15);
        viewIds.put(R.id.communityPostCommentRecycler, 16);
        viewIds.put(R.id.communityPostCommentContainer, 17);
        viewIds.put(R.id.communityPostCommentAvatar, 18);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x20 before any pass
     * runs.
     */
    public long dirtyFlags = -1L;
    public final ProgressBar mboundView1;
    public final TextView postCountText;
    public final TextView postLabelText;
    public final TextView postActionText;

    public CommunityPostBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private CommunityPostBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 becomes the parent's container and slot 2 its titleText; a cast throws
        // ClassCastException if the layout holds another view class at that slot.
        super(bindingComponent, view,
                ((ConstraintLayout) bindings[0]),
                ((TextView) bindings[2]));

        final LinearLayout communityPostActionsContainer = ((LinearLayout) bindings[13]);
        final AppCompatTextView communityPostAllComment = ((AppCompatTextView) bindings[15]);
        final ImageView communityPostCommentAvatar = ((ImageView) bindings[18]);
        final LinearLayout communityPostCommentContainer = ((LinearLayout) bindings[17]);
        final RecyclerView communityPostCommentRecycler = ((RecyclerView) bindings[16]);
        final TextView communityPostContentTextView = ((TextView) bindings[9]);
        final LinearLayout communityPostHeaderContainer = ((LinearLayout) bindings[7]);
        final ImageView communityPostImageView = ((ImageView) bindings[12]);
        final CheckBox communityPostLikeButton = ((CheckBox) bindings[14]);
        final FrameLayout communityPostMediaContainer = ((FrameLayout) bindings[10]);
        final ImageButton communityPostMenuButton = ((ImageButton) bindings[8]);
        final ImageView communityPostUserAvatar = ((ImageView) bindings[6]);
        final StyledPlayerView communityPostVideoView = ((StyledPlayerView) bindings[11]);
        // The six views read from slots 0 to 5 have their tags reset to null once stored; the
        // id-mapped views keep theirs.
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.mboundView1 = ((ProgressBar) bindings[1]);
        this.mboundView1.setTag(null);
        this.postCountText = ((TextView) bindings[3]);
        this.postCountText.setTag(null);
        this.postLabelText = ((TextView) bindings[4]);
        this.postLabelText.setTag(null);
        this.postActionText = ((TextView) bindings[5]);
        this.postActionText.setTag(null);
        // Lets the data binding library find this binding from the root view, as
        // DataBindingUtil.getBinding does.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0x21, 0x22, 0x24, 0x28, 0x30) contains 0x20, so
                // this one bit refreshes all five views. Assigning rather than OR-ing drops only
                // per-view bits that 0x20 already covers.
                dirtyFlags = 0x20L;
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
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during the view updates
        // sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long processingDirty = dirtyFlags & 0x28L;
        int processingVisibility = 0;
        if (processingDirty != 0) {
            // The progress bar is hidden unless processing is set.
            boolean processing = ViewDataBinding.safeUnbox((Boolean) null);
            if (processingDirty != 0) {
                dirtyFlags |= processing ? 0x80L : 0x40L;
            }
            if (!processing) {
                processingVisibility = View.GONE;
            }
        }
        long labelDirty = 0x30L & dirtyFlags;
        // Each text view checks its own bit joined with 0x20: titleText 0x02, postCountText 0x04,
        // postLabelText 0x10 via labelDirty, and postActionText 0x01. Each of them passes null to
        // BindingAdapters.setText.
        if ((0x22L & dirtyFlags) != 0) {
            BindingAdapters.setText(this.titleText, null);
        }
        // Uses the same 0x28 mask as processingDirty, so visibility is written exactly when it was
        // computed.
        if ((0x28L & dirtyFlags) != 0) {
            this.mboundView1.setVisibility(processingVisibility);
        }
        if ((0x24L & dirtyFlags) != 0) {
            BindingAdapters.setText(this.postCountText, null);
        }
        if (labelDirty != 0) {
            BindingAdapters.setText(this.postLabelText, null);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            BindingAdapters.setText(this.postActionText, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
