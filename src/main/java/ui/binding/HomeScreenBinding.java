/*
 * Holds references to the home screen views: a button, a ViewSwitcher, an image, text views, a
 * progress bar and a RecyclerView. The constructor stores each view once, then stores the image
 * and the button a second time under two more fields, so each of those pairs names one object.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HomeScreenBinding extends ViewDataBinding {
    public final AppCompatButton actionButton;

    public final ViewSwitcher contentSwitcher;

    public final ImageView imageView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final ProgressBar progressBar;

    public final RecyclerView carouselRecyclerView;

    public final TextView headerTitle;

    public final TextView headerSubtitle;

    // Also read under their ids by the greeting holder.
    public final ImageView homeGreetingBackgroundImage;
    public final AppCompatButton btnStartHere;

    /**
     * Takes nine views in field order. Four of the arguments are TextViews, so a swapped argument
     * still compiles and wires the wrong text.
     */
    public HomeScreenBinding(Object bindingComponent, View root, AppCompatButton actionButton, ViewSwitcher contentSwitcher, ImageView imageView, TextView titleView, TextView subtitleView, ProgressBar progressBar, RecyclerView carouselRecyclerView, TextView headerTitle, TextView headerSubtitle) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.contentSwitcher = contentSwitcher;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.progressBar = progressBar;
        this.carouselRecyclerView = carouselRecyclerView;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        // These are plain reference assignments, so no second view exists and either name reaches
        // the same widget.
        this.homeGreetingBackgroundImage = imageView;
        this.btnStartHere = actionButton;
    }

}
