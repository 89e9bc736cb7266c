/*
 * Holds the session overview screen's views and declares setters for its bound values. The
 * constructor stores each view in a public field. Several field names differ from the views they
 * hold, so the constructor's parameter names show which view each field holds. The six abstract
 * setters take the values bound into the layout, and the protected fields of the same names hold
 * those values.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding of the library session overview: the hero image, the start and download controls,
 * the texts and the element list. The field names are the ones the overview screen reads.
 */
public abstract class FragmentLibrarySessionOverviewBinding extends ViewDataBinding {
    public final ImageView backdropImage;
    public final TextView titleText;
    /** The download button. */
    public final Button congigure;
    public final ImageView downloadIcon;
    /** Download progress, in percent. */
    public final ProgressBar Progress;
    /** The session image. */
    public final ImageView autoStart;
    public final RecyclerView librarySessionOverviewRecyclerView;
    /** The start button. */
    public final FrameLayout filters;
    public final TextView descriptionText;
    public final ProgressBar progressBar;

    protected String title;
    protected String subtitle;
    /**
     * The flags are boxed, so each can be null until a value is set.
     */
    protected Boolean downloaded;
    protected Boolean showDetails;
    protected Boolean loading;
    protected String description;

    /**
     * Callers must pass the views in this order; for example startButton ends up in filters and
     * downloadButton in congigure.
     */
    public FragmentLibrarySessionOverviewBinding(Object bindingComponent, View root, ImageView backdropImage,
            TextView titleText, Button downloadButton, ImageView downloadIcon, ProgressBar downloadProgress,
            ImageView image, RecyclerView recyclerView, FrameLayout startButton, TextView descriptionText,
            ProgressBar progressBar) {
        // A count of zero means the binding tracks no observable fields of its own.
        super(bindingComponent, root, 0);
        this.backdropImage = backdropImage;
        this.titleText = titleText;
        this.congigure = downloadButton;
        this.downloadIcon = downloadIcon;
        this.Progress = downloadProgress;
        this.autoStart = image;
        this.librarySessionOverviewRecyclerView = recyclerView;
        this.filters = startButton;
        this.descriptionText = descriptionText;
        this.progressBar = progressBar;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setDownloaded(Boolean downloaded);

    public abstract void setShowDetails(Boolean showDetails);

    public abstract void setLoading(Boolean loading);

    public abstract void setDescription(String description);
}
