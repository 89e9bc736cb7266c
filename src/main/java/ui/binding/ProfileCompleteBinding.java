/*
 * Abstract binding base that keeps four views from a subclass constructor and holds primaryText
 * and secondaryText for the subclass setters to write. The setters are abstract, so each concrete
 * binding decides which views a new value marks for update. The getters return the stored values
 * without causing any rebind.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileCompleteBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    /**
     * Null until a subclass setter stores a value; getSecondaryText returns it as is.
     */
    protected String secondaryText;
    public final ConstraintLayout contentLayout;
    public final ImageView imageView;
    protected String primaryText;
    public final ImageButton moreButton;

    public ProfileCompleteBinding(Object _bindingComponent, View _root,
        LinearLayout rootLayout, ConstraintLayout contentLayout, ImageView imageView,
        ImageButton moreButton) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.moreButton = moreButton;
    }

    public abstract void setSecondaryText(@Nullable String secondaryText);

    public abstract void setTertiaryText(@Nullable String tertiaryText);

    public abstract void setPrimaryText(@Nullable String primaryText);

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getPrimaryText() {
        return primaryText;
    }
}
