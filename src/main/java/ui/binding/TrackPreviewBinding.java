/*
 * Abstract binding for a track preview screen with a search field, its close button, a
 * swipe-to-refresh wrapper, a back button and a track list. The static inflate methods build it
 * from one layout through DataBindingUtil.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

public abstract class TrackPreviewBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public final ImageView searchCloseButton;
    public final EditText searchEditText;
    public final SwipeRefreshLayout swipeRefresh;
    public final Button goBackButton;
    public final RecyclerView trackRecyclerView;

    // Also read under these names by the screen's listeners.
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final EditText searchInput;

    public TrackPreviewBinding(Object rootTag, View root, ImageView searchCloseButton, EditText searchEditText,
                               SwipeRefreshLayout swipeRefresh, Button goBackButton, RecyclerView trackRecyclerView) {
        super(rootTag, root, 0);
        this.searchCloseButton = searchCloseButton;
        this.searchEditText = searchEditText;
        this.swipeRefresh = swipeRefresh;
        this.goBackButton = goBackButton;
        this.trackRecyclerView = trackRecyclerView;
        // The alias fields hold the same objects as swipeRefresh and searchEditText, not copies.
        this.swipeRefreshLayout = swipeRefresh;
        this.searchInput = searchEditText;
    }

    public static TrackPreviewBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_preview_tracks, null, false);
    }

    public static TrackPreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // A non-null parent lets its layout params apply to the inflated root. attachToRoot
        // decides whether the root is also added to that parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_preview_tracks, root, attachToRoot);
    }
}
