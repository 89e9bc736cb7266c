/*
 * Abstract holder for a post view's data binding. It keeps the layout's views, exposes several of
 * them under a second set of names, and declares seven abstract setters whose last values live in
 * protected fields that the getters return. The concrete subclass implements each setter to write
 * its field, mark it dirty and request a rebind, and the rebind copies the fields into the views.
 */
package app.views;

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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class AbstractCommunityPostBinding extends ViewDataBinding {

    // The post and question holders read these views under these names.
    public final TextView communityPostUserName;
    /**
     * Holds the same TextView as communityQuestionCommentNo, and so does postTitleView, so a
     * change made through any of the three names touches one view.
     */
    public final TextView communityQuestionTitleTextView;
    public final TextView postTitleView;
    /**
     * Alias of communityPostDecription, the view the subclass fills from subtitle.
     */
    public final TextView communityPostContentTextView;
    public final CheckBox likeCheckBox;
    public final ImageButton menuButton;
    public final RecyclerView commentRecycler;
    public final LinearLayout commentContainer;
    /**
     * Unlike the other aliases, this one takes its own constructor argument instead of copying
     * another parameter.
     */
    public final TextView commentCountView;

    /**
     * Every view arrives already looked up; the constructor only stores the references and does no
     * null checks.
     */
    public AbstractCommunityPostBinding(Object component, View root,
                                        AppCompatTextView communityPostAllComment,
                                        ConstraintLayout rootLayout,
                                        ImageView communityPostCommentAvatar,
                                        LinearLayout communityPostCommentContainer,
                                        RecyclerView communityPostCommentRecycler,
                                        TextView communityPostDecription,
                                        ImageView communityPostImageView,
                                        CheckBox communityPostLikeButton,
                                        FrameLayout communityPostMediaContainer,
                                        ImageButton communityPostMenuButton,
                                        ImageView communityPostUserAvatar,
                                        TextView communityPostUserQuestion,
                                        StyledPlayerView communityPostVideoView,
                                        TextView communityQuestionCommentNo,
                                        TextView communityTypePostLabel,
                                        TextView communityTypeQuestionLabel,
                                        ProgressBar communityPostProgressBar,
                                        TextView commentCountView) {
        // The 0 tells ViewDataBinding that there are no observable local fields, which matches the
        // subclass's onFieldChange, which always returns false.
        super(component, root, 0);

        this.communityPostAllComment = communityPostAllComment;
        this.rootLayout = rootLayout;
        this.communityPostCommentAvatar = communityPostCommentAvatar;
        this.communityPostCommentContainer = communityPostCommentContainer;
        this.communityPostCommentRecycler = communityPostCommentRecycler;
        this.communityPostDecription = communityPostDecription;
        this.communityPostImageView = communityPostImageView;
        this.communityPostLikeButton = communityPostLikeButton;

        this.communityPostMediaContainer = communityPostMediaContainer;
        this.communityPostMenuButton = communityPostMenuButton;
        this.communityPostUserAvatar = communityPostUserAvatar;
        this.communityPostUserQuestion = communityPostUserQuestion;
        this.communityPostVideoView = communityPostVideoView;
        this.communityQuestionCommentNo = communityQuestionCommentNo;
        this.communityTypePostLabel = communityTypePostLabel;
        this.communityTypeQuestionLabel = communityTypeQuestionLabel;
        this.communityPostProgressBar = communityPostProgressBar;
        // The alias fields are final, so each must be assigned here. The user-name alias points at
        // communityPostUserQuestion, which the subclass fills from postTitle.
        this.communityPostUserName = communityPostUserQuestion;
        this.communityQuestionTitleTextView = communityQuestionCommentNo;
        this.postTitleView = communityQuestionCommentNo;
        this.communityPostContentTextView = communityPostDecription;
        this.likeCheckBox = communityPostLikeButton;
        this.menuButton = communityPostMenuButton;
        this.commentRecycler = communityPostCommentRecycler;
        this.commentContainer = communityPostCommentContainer;
        this.commentCountView = commentCountView;
    }

    /**
     * In the subclass each setter stores its value and requests a rebind, and the getters below
     * return what was last stored.
     */
    public abstract void setLiked(Boolean liked);
    public abstract void setPostTitle(String text);
    public abstract void setSubtitle(String text);
    public abstract void setTagText(String text);
    public abstract void setTimeLabel(String text);
    public abstract void setCommentCount(String text);
    public abstract void setUserName(String text);

    /**
     * These fields start as null, and the subclass reads them during a rebind; a null String given
     * to a TextView shows as empty text.
     */
    protected String postTitle;

    protected String timeLabel;

    protected String tagText;

    protected String userName;

    /**
     * Boxed, so it is null until set; the subclass unboxes null as false.
     */
    protected Boolean liked;

    protected String commentCount;

    protected String subtitle;

    public final AppCompatTextView communityPostAllComment;

    public final ConstraintLayout rootLayout;

    public final ImageView communityPostCommentAvatar;

    public final LinearLayout communityPostCommentContainer;

    public final RecyclerView communityPostCommentRecycler;

    public final TextView communityPostDecription;

    public final ImageView communityPostImageView;

    public final CheckBox communityPostLikeButton;

    public final FrameLayout communityPostMediaContainer;

    public final ImageButton communityPostMenuButton;

    public final ImageView communityPostUserAvatar;

    public final TextView communityPostUserQuestion;

    /**
     * Stored but not touched by the subclass's executeBindings.
     */
    public final StyledPlayerView communityPostVideoView;

    public final TextView communityQuestionCommentNo;

    public final TextView communityTypePostLabel;

    public final TextView communityTypeQuestionLabel;

    public final ProgressBar communityPostProgressBar;

    /**
     * The getters only return the stored fields and never read back from the views.
     */
    public String getPostTitle() {
        return postTitle;
    }

    public String getTimeLabel() {
        return timeLabel;
    }

    public String getTagText() {
        return tagText;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returns null until setLiked has been called, and isLiked below returns the same field.
     */
    public Boolean getLiked() {
        return liked;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /** The post holder's name for the liked flag. */
    public Boolean isLiked() {
        return liked;
    }
}
