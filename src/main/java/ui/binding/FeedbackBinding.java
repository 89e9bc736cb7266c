/*
 * Gives a review dialog typed access to its two buttons and rating bar, plus five nullable values:
 * an enabled flag and four strings. A subclass implements the setters, and the getters here return
 * whatever that subclass last stored. Obtain an instance through inflate, so the layout and its
 * binding are created together.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class FeedbackBinding extends ViewDataBinding {

  @NonNull public final Button startButton;
  @NonNull public final RatingBar ratingBar;
  @NonNull public final Button endButton;

  // This is a nullable Boolean, so callers of getEnabledFlag must handle null as well as true and
  // false.
  @Nullable
  protected Boolean enabledFlag;
  @Nullable
  protected String primaryLabel;
  @Nullable protected String secondaryLabel;
  @Nullable protected String titleText;
  @Nullable
  protected String subtitleText;


  public FeedbackBinding(Object _bindingComponent, View _root, Button _startButton,
      RatingBar _ratingBar, Button _endButton) {
    super(_bindingComponent, _root, 0);
    this.startButton = _startButton;
    this.ratingBar = _ratingBar;
    this.endButton = _endButton;


  }


  public abstract void setEnabledFlag(@Nullable Boolean enabledFlag);

  public abstract void setPrimaryLabel(@Nullable String primaryLabel);

  public abstract void setSecondaryLabel(@Nullable String secondaryLabel);

  public abstract void setTitleText(@Nullable String titleText);

  public abstract void setSubtitleText(@Nullable String subtitleText);

  // Inflates R.layout.dialog_review through DataBindingUtil, which builds the binding for that
  // layout. root and attachToRoot are passed through unchanged, so with false the returned root
  // view is not yet added to root.
  public static FeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_review, root, attachToRoot);
  }

  public Boolean getEnabledFlag() {
    return enabledFlag;
  }

  public String getPrimaryLabel() {
    return primaryLabel;
  }

  public String getSecondaryLabel() {
    return secondaryLabel;
  }

  public String getTitleText() {
    return titleText;
  }

  public String getSubtitleText() {
    return subtitleText;
  }
}
