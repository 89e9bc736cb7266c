/*
 * Base binding for a report form that stores fourteen views and four nullable values: a title, a
 * count and two Boolean flags. Subclasses implement the four setters and refresh. The getters
 * return the protected fields as they stand, so each one is null unless a subclass has assigned
 * it. Two extra public fields give other names to views that are already stored.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ReportFormBinding extends ViewDataBinding {

    /**
     * These are read back unchanged by the getters at the end of the class, and nothing here
     * assigns them.
     */
    protected String mTitle;
    protected Integer mCount;
    protected Boolean mSelectedFlag;
    protected Boolean mEnabledFlag;
        @NonNull
      public final ImageView leftIcon;
        @NonNull
      public final ImageView rightIcon;
        @NonNull
      public final ImageView toggleIcon;
        @NonNull
      public final ImageButton sendButton;
        @NonNull
      public final LinearLayout actionsLayout;
        @NonNull
      public final Button positiveButton;
        @NonNull
      public final Button negativeButton;
        @NonNull
      public final ImageView attachIcon;
        @NonNull
      public final LinearLayout optionsLayout;
        @NonNull
      public final Button submitButton;
        @NonNull
      public final EditText titleInput;
        @NonNull
      public final EditText messageInput;
        @NonNull
      public final TextView counterText;
        @NonNull
      public final EditText tagInput;
        // Also read under their ids by the share screen.
        public final ImageView communityShareScreenAvatar;
        public final Button communityShareUploadButton;

    /**
     * The fourteen views have to be passed in the declared order. Each is stored unchanged, and
     * none is checked for null here.
     */
    public ReportFormBinding(Object _bindingComponent, View _root, ImageView leftIcon,
            ImageView rightIcon,
            ImageView toggleIcon,
            ImageButton sendButton,
            LinearLayout actionsLayout,
            Button positiveButton,
            Button negativeButton,
            ImageView attachIcon,
            LinearLayout optionsLayout,
            Button submitButton,
            EditText titleInput,
            EditText messageInput,
            TextView counterText,
            EditText tagInput) {
        super(_bindingComponent, _root, 0);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.toggleIcon = toggleIcon;
        this.sendButton = sendButton;
        this.actionsLayout = actionsLayout;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.attachIcon = attachIcon;
        this.optionsLayout = optionsLayout;
        this.submitButton = submitButton;
        this.titleInput = titleInput;
        this.messageInput = messageInput;
        this.counterText = counterText;
        this.tagInput = tagInput;
        // communityShareScreenAvatar is the same ImageView as attachIcon, and
        // communityShareUploadButton is the same Button as submitButton, so code using either name
        // acts on one view.
        this.communityShareScreenAvatar = attachIcon;
        this.communityShareUploadButton = submitButton;
    }
    public abstract void setTitle(@Nullable String title);
    public abstract void setSelectedFlag(@Nullable Boolean selectedFlag);
    public abstract void setEnabledFlag(@Nullable Boolean enabledFlag);
    public abstract void setCount(@Nullable Integer count);
    /**
     * No field backs this method, so what a refresh does is left entirely to the subclass.
     */
    public abstract void refresh();

    public String getTitle() {
        return mTitle;
    }

    public Integer getCount() {
        return mCount;
    }

    public Boolean getSelectedFlag() {
        return mSelectedFlag;
    }

    public Boolean getEnabledFlag() {
        return mEnabledFlag;
    }
}
