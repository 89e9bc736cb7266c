/*
 * Holds final references to a header container, a header image, a header text and a preview
 * RecyclerView for a program pack layout, each set once by the constructor from views
 * ProgramPackBindingImpl supplies; the 0 given to ViewDataBinding means no observable fields are
 * watched.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgramPackBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat headerContainer;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final RecyclerView previewRecycler;

  public ProgramPackBinding(Object _bindingComponent, View _root,
      LinearLayoutCompat headerContainer, AppCompatImageView headerImage,
      AppCompatTextView headerText, RecyclerView previewRecycler) {
    super(_bindingComponent, _root, 0);
    this.headerContainer = headerContainer;
    this.headerImage = headerImage;
    this.headerText = headerText;
    this.previewRecycler = previewRecycler;
  }
}
