/*
 * Abstract binding for a layout with an icon, a title and a subtitle, and no data variables.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageView iconImage;

    // Also read under their ids by the session preview's description row.
    public final TextView sessionPreviewDescriptionContent;
    public final ImageView sessionPreviewDescriptionToggleIcon;

    public ImageTextBinding(View root, ImageView iconImage, TextView subtitleText, TextView titleText, Object rootTag) {
        super(rootTag, root, 0);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.iconImage = iconImage;
        // The two alias fields refer to the same view objects as subtitleText and iconImage. A
        // change made through either name shows on the same view.
        this.sessionPreviewDescriptionContent = subtitleText;
        this.sessionPreviewDescriptionToggleIcon = iconImage;
    }
}
