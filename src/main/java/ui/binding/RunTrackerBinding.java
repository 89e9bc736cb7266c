/*
 * Declares typed view references and seven nullable display values for a run tracker screen. The
 * setters are abstract, so a subclass decides how a new value is stored and pushed to the views;
 * the getters here only return the last stored value. The constructor tells ViewDataBinding that
 * one local field is observed, and RunTrackerBindingImpl handles that field's change events for
 * the included binding.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * DataBinding-Klasse für den RunTracker mit eingebundenem include_audio_runner.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public abstract class RunTrackerBinding extends ViewDataBinding {

  // Child binding of the included layout. The subclass invalidates it, checks it for pending work
  // and executes it together with its own views.
  public final AudioRunnerBinding includedBinding;

  @NonNull public final ViewSwitcher controlsSwitcher;
  @NonNull public final AppCompatTextView countdownText;
  @NonNull public final LinearLayout controlsContainer;
  @NonNull public final FloatingActionButton locationButton;
  @NonNull public final FloatingActionButton pauseButton;
  @NonNull public final FloatingActionButton playButton;
  @NonNull public final FloatingActionButton stopButton;
  @NonNull public final FloatingActionButton volumeButton;

  @Nullable protected Boolean audioVisible;
  @Nullable protected String caloriesText;
  @Nullable protected String countdownValue;
  // A nullable Integer; RunTrackerBindingImpl sets the progress bar to 0 when it is null.
  @Nullable protected Integer progressValue;
  @Nullable protected String distanceText;
  @Nullable protected String durationText;
  @Nullable protected String paceText;


  public RunTrackerBinding(Object _bindingComponent, View _root, AudioRunnerBinding _includedBinding,
      ViewSwitcher _controlsSwitcher, AppCompatTextView _countdownText, LinearLayout _controlsContainer,
      FloatingActionButton _locationButton, FloatingActionButton _pauseButton, FloatingActionButton _playButton,
      FloatingActionButton _stopButton, FloatingActionButton _volumeButton) {
    // 1 is the count of observed local fields; the subclass receives their change events as
    // localFieldId 0.
    super(_bindingComponent, _root, 1);
    this.includedBinding = _includedBinding;
    this.controlsSwitcher = _controlsSwitcher;
    this.countdownText = _countdownText;
    this.controlsContainer = _controlsContainer;
    this.locationButton = _locationButton;
    this.pauseButton = _pauseButton;
    this.playButton = _playButton;
    this.stopButton = _stopButton;
    this.volumeButton = _volumeButton;


  }


  public abstract void setPaceText(@Nullable String paceText);

  public abstract void setCaloriesText(@Nullable String caloriesText);

  public abstract void setAudioVisible(@Nullable Boolean audioVisible);

  public abstract void setCountdownValue(@Nullable String countdownValue);

  public abstract void setProgressValue(@Nullable Integer progressValue);

  public abstract void setDistanceText(@Nullable String distanceText);

  public abstract void setDurationText(@Nullable String durationText);

  public Boolean getAudioVisible() {
    return audioVisible;
  }

  public String getCaloriesText() {
    return caloriesText;
  }

  public String getCountdownValue() {
    return countdownValue;
  }

  public Integer getProgressValue() {
    return progressValue;
  }

  public String getDistanceText() {
    return distanceText;
  }

  public String getDurationText() {
    return durationText;
  }

  public String getPaceText() {
    return paceText;
  }
}
