/*
 * Declares the views of a home card as final fields that are set once in the constructor, covering
 * text, images, two RecyclerViews, a button and their containers. Four more fields hold second
 * references to views already held, so each of those views is reachable under two names.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HomeCardBinding extends ViewDataBinding {

    public final Button ctaButton;

    public final RecyclerView carouselRecyclerView;

    public final CardView cardContainer;

    public final LinearLayout contentContainer;

    public final TextView descriptionText;

    public final TextView headerText;

    public final FrameLayout imageCardContainer;

    public final ImageView imageView;

    public final AppCompatImageView mediaImage;

    public final RecyclerView tagsRecyclerView;

    public final TextView titleText;

    // Also read under their ids by the card's holder.
    public final LinearLayout homeCardContentContainer;
    public final FrameLayout homeCardImageCardContainer;
    public final AppCompatImageView homeCardMedia;
    public final RecyclerView homeCardCarousel;

    /**
     * The eleven view parameters must arrive in this exact order; HomeCardBindingImpl passes its
     * array slots to match, and the four alias fields get no parameters of their own.
     */
    public HomeCardBinding(Object data, View view, Button ctaButton, RecyclerView carouselRecyclerView, CardView cardContainer, LinearLayout contentContainer, TextView descriptionText, TextView headerText, FrameLayout imageCardContainer, ImageView imageView, AppCompatImageView mediaImage, RecyclerView tagsRecyclerView, TextView titleText) {
        super(data, view, 0);
        this.ctaButton = ctaButton;
        this.carouselRecyclerView = carouselRecyclerView;
        this.cardContainer = cardContainer;
        this.contentContainer = contentContainer;
        this.descriptionText = descriptionText;
        this.headerText = headerText;
        this.imageCardContainer = imageCardContainer;
        this.imageView = imageView;
        this.mediaImage = mediaImage;
        this.tagsRecyclerView = tagsRecyclerView;
        this.titleText = titleText;
        // These aliases point to the same objects as contentContainer, imageCardContainer,
        // mediaImage and carouselRecyclerView, so a change made through either name affects one
        // view.
        this.homeCardContentContainer = contentContainer;
        this.homeCardImageCardContainer = imageCardContainer;
        this.homeCardMedia = mediaImage;
        this.homeCardCarousel = carouselRecyclerView;
    }
}
