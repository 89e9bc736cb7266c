/*
 * Holds the views of a card row that the caller passes in, and exposes the two images a second
 * time as firstIcon and secondIcon. It has no inflate or bind method, so the caller must look up
 * the views itself.
 */
package app.views;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LinearCardBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;

    public final ImageView captionImage;

    public final ImageView captionText;

    public final TextView captionToast;

    // The tag holder reads the image and the selected mark under these names.
    public final ImageView firstIcon;
    /**
     * Same ImageView object as captionText.
     */
    public final ImageView secondIcon;

    public LinearCardBinding(LinearLayoutCompat rootView, ImageView captionImage,
           ImageView captionText, TextView captionToast) {
        this.rootView = rootView;
        this.captionImage = captionImage;
        this.captionText = captionText;
        this.captionToast = captionToast;
        this.firstIcon = captionImage;
        this.secondIcon = captionText;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
