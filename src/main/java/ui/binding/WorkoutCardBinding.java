/*
 * Holds typed references to a workout card's root container, title, icon, subtitle and progress
 * bar. With zero observed fields and no variables, it only carries these views for the code that
 * fills them.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class WorkoutCardBinding extends ViewDataBinding {

  @NonNull public final LinearLayout rootContainer;
  @NonNull public final TextView titleView;
  @NonNull public final ImageView iconView;
  @NonNull public final TextView subtitleView;
  @NonNull public final ProgressBar progressBar;


  public WorkoutCardBinding(Object _bindingComponent, View _root, LinearLayout _rootContainer,
      TextView _titleView, ImageView _iconView, TextView _subtitleView, ProgressBar _progressBar) {
    // 0 tells ViewDataBinding that no local fields are observed.
    super(_bindingComponent, _root, 0);
    this.rootContainer = _rootContainer;
    this.titleView = _titleView;
    this.iconView = _iconView;
    this.subtitleView = _subtitleView;
    this.progressBar = _progressBar;


  }


}
