/*
 * Keeps final references to nine header views: two images, a play image and label, a premium
 * badge, session-count and total-session texts, a title, a subtitle and a type icon. Each is set
 * once from constructor arguments. The first image is also stored under a second final field, so
 * both names reach one ImageView.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractViewHeaderDordaToBinding extends ViewDataBinding {
    public final ImageView image;

    public final AppCompatImageView playImage;

    public final AppCompatTextView play;

    public final TextView premiumBadge;

    public final AppCompatTextView sessionCountLabel;

    public final TextView subtitle;

    public final TextView title;

    public final AppCompatTextView totalSession;

    public final ImageView typeIcon;

    // Also read under its id by the program header's listeners.
    public final ImageView viewHeaderDordaToImage;

    /**
     * ViewHeaderDordaToBindingImpl passes slots 1, 6, 7, 2, 9, 5, 3, 8, 4 in this order.
     * Change both together.
     */
    public AbstractViewHeaderDordaToBinding(Object _bindingComponent, View _root,
            ImageView image, AppCompatImageView playImage, AppCompatTextView play,
            TextView premiumBadge, AppCompatTextView sessionCountLabel, TextView subtitle,
            TextView title, AppCompatTextView totalSession, ImageView typeIcon) {
        // Passing 0 registers no observed local fields with ViewDataBinding.
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.playImage = playImage;
        this.play = play;
        this.premiumBadge = premiumBadge;
        this.sessionCountLabel = sessionCountLabel;
        this.subtitle = subtitle;
        this.title = title;
        this.totalSession = totalSession;
        this.typeIcon = typeIcon;
        this.viewHeaderDordaToImage = image;
    }
}
