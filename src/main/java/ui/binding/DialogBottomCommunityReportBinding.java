/*
 * Abstract binding for a report dialog layout. It exposes an avatar image and five text views, and
 * holds a dialog fragment instance as its data variable, which a subclass assigns through
 * setCommunity.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import life.ongo.android.app.fragments.community.CommunityReportDialogFragment;

public abstract class DialogBottomCommunityReportBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setCommunity; getCommunity returns it unchanged and returns null
     * before any set.
     */
    protected CommunityReportDialogFragment community;

    public final AppCompatImageView avatarImage;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;
    public final AppCompatTextView fourthText;
    public final AppCompatTextView fifthText;

    public DialogBottomCommunityReportBinding(Object rootTag, View root, AppCompatImageView avatarImage, AppCompatTextView firstText,
                                 AppCompatTextView secondText, AppCompatTextView thirdText, AppCompatTextView fourthText, AppCompatTextView fifthText) {
        // Declares four observed local fields, whereas the other abstract bindings here pass zero.
        super(rootTag, root, 4);
        this.avatarImage = avatarImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    public abstract void setCommunity(CommunityReportDialogFragment community);

    public CommunityReportDialogFragment getCommunity() {
        return community;
    }
}
