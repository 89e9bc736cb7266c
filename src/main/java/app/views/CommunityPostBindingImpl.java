/*
 * Concrete binding for the post layout. The constructor gets the views from mapBindings, passes
 * them to the superclass, then marks everything dirty. Each setter stores its value, sets its
 * dirty bit under the lock, notifies listeners and requests a rebind. executeBindings later takes
 * and clears the bits in one locked step and pushes only the affected values into their TextViews
 * and into the progress bar's visibility.
 */
package app.views;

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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ongo.client.android.R;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Bit layout of dirtyFlags: 0x1 userName, 0x2 postTitle, 0x4 timeLabel, 0x8 commentCount, 0x10
 * subtitle, 0x20 liked, 0x40 tagText, and 0x80 marks a full rebind. Every mask in executeBindings() is a field
 * bit ORed with 0x80. For example, 0xa0 = 0x20 | 0x80, so a full rebind refreshes every view.
 */
public final class CommunityPostBindingImpl extends AbstractCommunityPostBinding {

    /**
     * Maps each listed view id to its slot in the 24-slot array from mapBindings. These fill slots
     * 8 to 23, while slots 0 to 7 are the views whose tags the constructor clears.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x80.
     */
    public long dirtyFlags = -1L;
    /**
     * timeLabelView and tagTextView come from slots 3 and 6, which the superclass never receives;
     * userNameView is slot 7, the same object passed up as commentCountView.
     */
    public final TextView timeLabelView;
    public final TextView tagTextView;
    public final TextView userNameView;

    static {
        viewIdMap.put(R.id.communityProgramCardRibbon, 8);
        viewIdMap.put(R.id.communityPostUserAvatar, 9);
        viewIdMap.put(R.id.communityPostHeaderContainer, 10);
        viewIdMap.put(R.id.communityTypePostLabel, 11);
        viewIdMap.put(R.id.communityTypeQuestionLabel, 12);
        viewIdMap.put(R.id.communityPostMenuButton, 13);
        viewIdMap.put(R.id.communityTagRecycler, 14);
        viewIdMap.put(R.id.communityPostMediaContainer, 15);
        viewIdMap.put(R.id.communityPostVideoView, 16);
        viewIdMap.put(R.id.communityPostImageView, 17);
        viewIdMap.put(R.id.communityPostActionsContainer, 18);
        viewIdMap.put(R.id.communityPostLikeButton, 19);
        viewIdMap.put(R.id.communityPostAllComment, 20);
        viewIdMap.put(R.id.communityPostCommentRecycler, 21);
        viewIdMap.put(R.id.communityPostCommentContainer, 22);
        viewIdMap.put(R.id.communityPostCommentAvatar, 23);
    }

    public CommunityPostBindingImpl(DataBindingComponent component,
                                    View root) {
        // Asks for 24 slots, one more than the highest index read, 23.
        this(component, root, ViewDataBinding.mapBindings(component,
                root, 24, null,
                viewIdMap));
    }

    // The views are looked up once and then handed to the superclass
    private CommunityPostBindingImpl(DataBindingComponent component,
                                     View root, Object[] bindings) {
        super(component, root,
                (AppCompatTextView) bindings[20],
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[23],
                (LinearLayout) bindings[22],
                (RecyclerView) bindings[21],
                (TextView) bindings[5],
                (ImageView) bindings[17],
                (CheckBox) bindings[19],
                (FrameLayout) bindings[15],
                (ImageButton) bindings[13],
                (ImageView) bindings[9],
                (TextView) bindings[2],
                (StyledPlayerView) bindings[16],
                (TextView) bindings[4],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (ProgressBar) bindings[1],
                (TextView) bindings[7]);

        this.rootLayout.setTag(null);
        this.communityPostDecription.setTag(null);
        this.communityPostUserQuestion.setTag(null);
        this.communityQuestionCommentNo.setTag(null);
        this.timeLabelView = (TextView) bindings[3];
        this.timeLabelView.setTag(null);
        this.tagTextView = (TextView) bindings[6];
        this.tagTextView.setTag(null);
        this.userNameView = (TextView) bindings[7];
        this.userNameView.setTag(null);
        this.communityPostProgressBar.setTag(null);

        // Stores this binding on the root view so it can be found again from that view.
        root.setTag(R.id.dataBinding, this);

        // Schedules the first full rebind, so every view is filled even if no setter is ever
        // called; unset text shows as empty and the progress bar as GONE.
        invalidateAll();
    }

    @Override
    public void setLiked(Boolean liked) {
        this.liked = liked;
        // The field is written outside the lock, while the bit is set under it. executeBindings() reads the bits
        // and clears them in one locked step.
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        // Each setter passes its own property id, here 27, so listeners can tell which property
        // changed.
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
        synchronized (this) {

            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        // Bits accumulate, so several setter calls before the scheduled pass are all handled by
        // one executeBindings.
        requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {

            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }

    @Override
    public void setTagText(String tagText) {
        this.tagText = tagText;
        synchronized (this) {

            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(41);
        requestRebind();
    }

    @Override
    public void setTimeLabel(String timeLabel) {

        this.timeLabel = timeLabel;
        synchronized (this) {

            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        requestRebind();
    }

    @Override
    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
        synchronized (this) {

            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
        synchronized (this) {

            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Snapshot and reset happen together, so a setter that runs after this point sets a
            // bit that the next pass will see.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String userName = "";
        String postTitle = "";
        String timeLabel = "";
        String commentCount = "";
        String subtitle = "";
        Boolean liked = null;
        int likedViewVISIBLEViewGONE = 0;
        String tagText = "";
        long dirtyFlagsall = dirtyFlags;
        boolean likedBoolean1 = false;

        // All values except tagText are read unconditionally, but each reaches its view only if
        // its mask below matches.
        userName = this.userName;
        postTitle = this.postTitle;
        timeLabel = this.timeLabel;
        commentCount = this.commentCount;
        subtitle = this.subtitle;
        liked = this.liked;

        // For example, after setLiked(true) alone the bits are 0x20, 0x20 & 0xa0 is nonzero,
        // safeUnbox gives true, and the progress bar becomes VISIBLE. A null liked unboxes to
        // false and gives GONE.
        if ((dirtyFlagsall & 0xa0L) != 0) {
            likedBoolean1 = ViewDataBinding.safeUnbox(liked);

            if ((dirtyFlagsall & 0xa0L) != 0) {
                dirtyFlagsall |= likedBoolean1 ? 0x200L : 0x100L;
            }

            likedViewVISIBLEViewGONE = likedBoolean1 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlagsall & 0xc0L) != 0) {
            tagText = this.tagText;
        }

        // For example, after setTimeLabel alone the bits are 0x4, and only the 0x84 test passes,
        // so only timeLabelView is written. TextViewBindingAdapter.setText also leaves a view
        // alone when its text is unchanged.
        if ((dirtyFlagsall & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.communityPostDecription, subtitle);
        }
        if ((dirtyFlagsall & 0x82L) != 0) {
            // postTitle goes to communityPostUserQuestion, the view the superclass also names
            // communityPostUserName.
            TextViewBindingAdapter.setText(this.communityPostUserQuestion, postTitle);
        }
        if ((dirtyFlagsall & 0x88L) != 0) {
            // commentCount goes to communityQuestionCommentNo, which postTitleView and
            // communityQuestionTitleTextView also name in the superclass.
            TextViewBindingAdapter.setText(this.communityQuestionCommentNo, commentCount);
        }
        if ((dirtyFlagsall & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.timeLabelView, timeLabel);
        }
        if ((dirtyFlagsall & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.tagTextView, tagText);
        }
        // userNameView is the same TextView as the superclass's commentCountView, so that view
        // shows userName.
        if ((dirtyFlagsall & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.userNameView, userName);
        }

        if ((dirtyFlagsall & 0xa0L) != 0) {

            this.communityPostProgressBar.setVisibility(likedViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including 0x80 and the initial all-ones value.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of ORing drops any pending field bits. Nothing is lost, because
            // 0x80 matches every mask in executeBindings.
            this.dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int varyId) {
        // Nothing observable is registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for every id means values arrive only through the typed setters, never
        // by variable id.
        return false;
    }
}
