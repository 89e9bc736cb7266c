/*
 * Holds final references to an add-button image, a media grid RecyclerView and title and subtitle
 * TextViews for a session summary layout, each stored once by the constructor; the 0 passed up
 * means no observable fields are watched.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SessionSummaryMediaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addButton;

  @NonNull
  public final RecyclerView mediaGrid;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public SessionSummaryMediaBinding(Object _bindingComponent, View _root,
      ImageView addButton, RecyclerView mediaGrid, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, 0);
    this.addButton = addButton;
    this.mediaGrid = mediaGrid;
    this.subtitle = subtitle;
    this.title = title;
  }
}
