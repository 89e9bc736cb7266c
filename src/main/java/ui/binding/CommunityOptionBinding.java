/*
 * Holds the four views of the community options sheet, handed in by a subclass, as final public
 * fields for the sheet's code to read; it declares no observable fields and writes nothing to the
 * views itself.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding of the community options sheet: the member's avatar and name, the option list and
 * the cancel row.
 */
public abstract class CommunityOptionBinding extends ViewDataBinding {
    public final AppCompatImageView dialogBottomComunityImageAvarta;
    public final RecyclerView optionList;
    public final AppCompatTextView cancelButton;
    public final AppCompatTextView fullNameText;

    public CommunityOptionBinding(Object bindingComponent, View root, AppCompatImageView avatarImage,
            RecyclerView optionList, AppCompatTextView cancelButton, AppCompatTextView fullNameText) {
        super(bindingComponent, root, 0);
        // The avatarImage parameter is stored in dialogBottomComunityImageAvarta, the only field
        // whose name differs from its parameter.
        this.dialogBottomComunityImageAvarta = avatarImage;
        this.optionList = optionList;
        this.cancelButton = cancelButton;
        this.fullNameText = fullNameText;
    }
}
