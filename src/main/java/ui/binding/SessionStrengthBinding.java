/*
 * Holds final references to the views of a strength-exercise layout: media views for the element,
 * input rows for reps, RPE and weight, a kg and lbs selector with its buttons and switch, and a
 * log button, all assigned once by the constructor. Three EditTexts are also exposed under a
 * second set of field names that refer to the same objects as repsEditText, rpeEditText and
 * weightEditText. SessionStrengthBindingImpl finds the views and passes them in, and the 0 given
 * to ViewDataBinding means no observable fields are tracked.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class SessionStrengthBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ViewSwitcher buttonSwitcher;

  @NonNull
  public final ImageView elementImage;

  @NonNull
  public final LinearLayout logButton;

  /**
   * Typed as plain View, so the overlay can be any view class in the layout.
   */
  @NonNull
  public final View elementOverlay;

  @NonNull
  public final StyledPlayerView elementPlayer;

  @NonNull
  public final LinearLayout repsContainer;

  @NonNull
  public final LinearLayout rpeContainer;

  @NonNull
  public final LinearLayout weightContainer;

  @NonNull
  public final TextView weightUnit;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText repsEditText;

  @NonNull
  public final EditText rpeEditText;

  @NonNull
  public final Button selectorCancel;

  @NonNull
  public final Button selectorDone;

  @NonNull
  public final TextView selectorKg;

  @NonNull
  public final TextView selectorLbs;

  @NonNull
  public final LinearLayout selectorWeightContainer;

  @NonNull
  public final SwitchCompat selectorWeightSwitch;

  @NonNull
  public final EditText weightEditText;

  // Also read under their ids by the strength screen and its listeners.
  public final EditText sessionStrengthRepsEditText;
  public final EditText sessionStrengthRpeEditText;
  public final EditText sessionStrengthWeightEditText;

  public SessionStrengthBinding(Object _bindingComponent, View _root,
      TextView activityTitle, ViewSwitcher buttonSwitcher, ImageView elementImage,
      LinearLayout logButton, View elementOverlay, StyledPlayerView elementPlayer,
      LinearLayout repsContainer, LinearLayout rpeContainer, LinearLayout weightContainer,
      TextView weightUnit, ProgressBar progressBar, EditText repsEditText, EditText rpeEditText,
      Button selectorCancel, Button selectorDone, TextView selectorKg, TextView selectorLbs,
      LinearLayout selectorWeightContainer, SwitchCompat selectorWeightSwitch,
      EditText weightEditText) {
    // The constructor takes twenty views by position, so swapping two arguments of the same type
    // still compiles but wires the wrong view into a field.
    super(_bindingComponent, _root, 0);
    this.activityTitle = activityTitle;
    this.buttonSwitcher = buttonSwitcher;
    this.elementImage = elementImage;
    this.logButton = logButton;
    this.elementOverlay = elementOverlay;
    this.elementPlayer = elementPlayer;
    this.repsContainer = repsContainer;
    this.rpeContainer = rpeContainer;
    this.weightContainer = weightContainer;
    this.weightUnit = weightUnit;
    this.progressBar = progressBar;
    this.repsEditText = repsEditText;
    this.rpeEditText = rpeEditText;
    this.selectorCancel = selectorCancel;
    this.selectorDone = selectorDone;
    this.selectorKg = selectorKg;
    this.selectorLbs = selectorLbs;
    this.selectorWeightContainer = selectorWeightContainer;
    this.selectorWeightSwitch = selectorWeightSwitch;
    this.weightEditText = weightEditText;
    // These three assignments reuse the references passed for reps, RPE and weight, so each alias
    // and its original field always name the same EditText, and a listener set through either acts
    // on that one view.
    this.sessionStrengthRepsEditText = repsEditText;
    this.sessionStrengthRpeEditText = rpeEditText;
    this.sessionStrengthWeightEditText = weightEditText;
  }
}
