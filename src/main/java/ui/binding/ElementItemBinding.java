/*
 * Base for an element item binding that holds a title, an icon, a subtitle and the OGElement being
 * shown. Subclasses implement setElement, and getElement returns whatever was last stored.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import life.ongo.android.app.models.api.session.OGElement;

public abstract class ElementItemBinding extends ViewDataBinding {

        @NonNull
      public final TextView titleText;
        @NonNull
      public final ImageView iconView;
        @NonNull
      public final TextView subtitleText;
    // Also read under its id by the session preview's element list: the duration label.
    public final TextView sessionPreviewExpectationItemDuration;
    @Nullable
      protected OGElement mElement;
    /**
     * Unlike the other bases here, this one takes the root first and the binding component last,
     * so callers must pass the arguments in that order.
     */
    public ElementItemBinding(View _root, ImageView iconView,
            TextView titleText,
            TextView subtitleText,
            Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        // This field holds the same TextView object as titleText, so text or visibility set
        // through either name changes the one view.
        this.sessionPreviewExpectationItemDuration = titleText;
    }
    public abstract void setElement(@Nullable OGElement element);

    public OGElement getElement() {
        return mElement;
    }
}
