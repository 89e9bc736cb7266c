/*
 * Abstract binding base for a toggle with two buttons, an icon and a label, all supplied by a
 * subclass constructor. It also holds a nullable Boolean flagValue whose setter each concrete
 * binding implements.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleBinding extends ViewDataBinding {
    public final Button firstButton;
    protected Boolean flagValue;
    public final Button secondButton;
    public final AppCompatImageView iconView;
    public final AppCompatTextView labelView;

    public ToggleBinding(Object _bindingComponent, View _root,
        Button firstButton, Button secondButton, AppCompatImageView iconView,
        AppCompatTextView labelView) {
        super(_bindingComponent, _root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public abstract void setFlagValue(@Nullable Boolean flagValue);

    /**
     * Returns the stored flag as is, null until a value is set.
     */
    public Boolean getFlagValue() {
        return flagValue;
    }
}
