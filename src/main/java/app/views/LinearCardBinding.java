package app.views;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Holds the views of one linear card. Values are stored exactly as given, with no lookup or null
 * check.
 */
public final class LinearCardBinding {
    public final LinearLayoutCompat rootView;

    public final ImageView captionImage;

    public final ImageView captionText;

    public final TextView captionToast;

    public LinearCardBinding(LinearLayoutCompat rootView, ImageView captionImage,
           ImageView captionText, TextView captionToast) {
        this.rootView = rootView;
        this.captionImage = captionImage;
        this.captionText = captionText;
        this.captionToast = captionToast;
    }
}
