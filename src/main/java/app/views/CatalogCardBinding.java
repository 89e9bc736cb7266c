/*
 * Holds the six views of a card and builds itself by inflating view_catalog_card without a parent,
 * then checking each required child in turn. Each lookup sets id before its null test, so the
 * thrown NullPointerException names the first missing view's resource.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ongo.client.android.R;

public final class CatalogCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView image;

    public final TextView premiumBadge;

    public final TextView subtitleLabel;

    public final TextView timeTagLabel;

    public final TextView titleLabel;

    // The card holder reads these two under their ids.
    public final TextView catalogCardPremiumBadge;
    /**
     * Both aliases are the same objects as premiumBadge and timeTagLabel.
     */
    public final TextView catalogCardTimeTagLabel;

    public CatalogCardBinding(ConstraintLayout rootView, ImageView image,
            TextView premiumBadge, TextView subtitleLabel, TextView timeTagLabel,
            TextView titleLabel) {
        this.rootView = rootView;
        this.image = image;
        this.premiumBadge = premiumBadge;
        this.subtitleLabel = subtitleLabel;
        this.timeTagLabel = timeTagLabel;
        this.titleLabel = titleLabel;
        this.catalogCardPremiumBadge = premiumBadge;
        this.catalogCardTimeTagLabel = timeTagLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CatalogCardBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached and no parent
        // supplies its layout params; the caller adds it to a container.
        View rootView = inflater.inflate(R.layout.view_catalog_card, null, false);

        int id;
        // A break out of this labeled block skips the constructor call and falls to the error
        // below, with id still holding the missing view's resource.
        missingId: {
            id = R.id.catalogCardImage;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.catalogCardPremiumBadge;
            TextView premiumBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (premiumBadge == null) {
                break missingId;
            }
            id = R.id.catalogCardSubtitleLabel;
            TextView subtitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleLabel == null) {
                break missingId;
            }
            id = R.id.catalogCardTimeTagLabel;
            TextView timeTagLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeTagLabel == null) {
                break missingId;
            }
            id = R.id.catalogCardTitleLabel;
            TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }
            id = R.id.catalogIcon;
            // catalogIcon must exist for inflation to succeed, yet it is neither passed to the
            // constructor nor kept in a field.
            ConstraintLayout catalogIcon = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (catalogIcon == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new CatalogCardBinding((ConstraintLayout) rootView, image, premiumBadge,
                    subtitleLabel, timeTagLabel, titleLabel);
        }
        // For example, if catalogCardSubtitleLabel is absent, id still holds that resource when
        // the block breaks, and its full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
