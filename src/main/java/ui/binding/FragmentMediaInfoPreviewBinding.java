/*
 * Stores the media info preview's seven views, given by a subclass, as final fields. Five of them
 * are also stored under a second id-style name, so both names refer to the same view object. It
 * declares no observable fields and sets no values on the views.
 */
package ui.binding;

import android.view.View;

/**
 * Holds the views of the media info preview for subclasses to fill.
 */
public abstract class FragmentMediaInfoPreviewBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView footerText;
    public final androidx.appcompat.widget.AppCompatTextView headerText;
    public final com.google.android.exoplayer2.ui.PlayerView playerView;
    public final android.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.AppCompatImageView thumbnailImage;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    
    // Also read under their ids by the media preview screen.
    public final com.google.android.exoplayer2.ui.PlayerView mediaInfoPreviewPlayer;
    public final androidx.appcompat.widget.AppCompatImageView mediaInfoPreviewImage;
    public final android.widget.ProgressBar mediaInfoPreviewProgressBar;
    public final androidx.appcompat.widget.AppCompatTextView mediaInfoPreviewTitleHistory;
    public final androidx.recyclerview.widget.RecyclerView mediaInfoPreviewHistoryRecyclerView;

    /**
     * Three parameters are AppCompatTextViews (titleText, headerText, footerText). Their order
     * differs from the field order, and a misordered call still compiles.
     */
    public FragmentMediaInfoPreviewBinding(Object obj, View view, androidx.appcompat.widget.AppCompatTextView titleText, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.AppCompatImageView thumbnailImage, com.google.android.exoplayer2.ui.PlayerView playerView, android.widget.ProgressBar progressBar, androidx.appcompat.widget.AppCompatTextView headerText, androidx.appcompat.widget.AppCompatTextView footerText) {
        // Passes no observable local fields to the base; the views are filled only by whoever
        // holds the binding.
        super(obj, view, 0);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.thumbnailImage = thumbnailImage;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.headerText = headerText;
        this.footerText = footerText;
        // Each alias is assigned from the same parameter as its plain field, so both names always
        // reach the same view.
        this.mediaInfoPreviewPlayer = playerView;
        this.mediaInfoPreviewImage = thumbnailImage;
        this.mediaInfoPreviewProgressBar = progressBar;
        // The history title alias points at footerText, not titleText or headerText, which have no
        // second name.
        this.mediaInfoPreviewTitleHistory = footerText;
        this.mediaInfoPreviewHistoryRecyclerView = recyclerView;
    }
    
}
