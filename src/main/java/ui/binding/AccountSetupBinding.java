/*
 * Holds direct references to the views of an account setup screen and exposes each of them a
 * second time under a survey name, so code written against either set of names reaches the same
 * view objects. Nothing here is observed or bound: the constructor passes zero observed fields to
 * ViewDataBinding, and the class declares no variables or setters, so all work on these views is
 * done by whatever code holds the binding.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import life.ongo.android.app.view.AccountSetupProgressIndicator;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class AccountSetupBinding extends ViewDataBinding {

  @NonNull public final MaterialButton backButton;
  @NonNull public final MaterialButton continueButton;
  @NonNull public final AppCompatEditText inputField;
  @NonNull public final AppCompatTextView titleView;
  @NonNull public final RecyclerView listView;
  @NonNull public final AccountSetupProgressIndicator progressIndicator;
  @NonNull public final LinearLayoutCompat container;
  @NonNull public final TextView messageView;
  @NonNull public final TextView helperView;
  @NonNull public final AppCompatTextView actionView;


  // The survey screen's listeners read these by their ids.
  @NonNull public final AppCompatEditText subscriptionCancellationSurveyEditText;
  @NonNull public final RecyclerView subscriptionCancellationSurveyRecyclerView;
  @NonNull public final AccountSetupProgressIndicator subscriptionCancellationSurveyStepIndicator;
  @NonNull public final AppCompatTextView subscriptionCancellationSurveyTitle;
  @NonNull public final TextView subscriptionCancellationSurveySubtitle;
  @NonNull public final LinearLayoutCompat subscriptionCancellationSurveyStepsContainer;
  @NonNull public final TextView subscriptionCancellationSurveyWarning;
  @NonNull public final AppCompatTextView subscriptionCancellationSurveyStepsText;
  @NonNull public final MaterialButton subscriptionCancellationSurveyCTA;
  @NonNull public final MaterialButton subscriptionCancellationSurveyDontCancel;

  // Every alias below is assigned from a constructor parameter rather than from the matching
  // field, so the two names for a view are always one reference
  // (subscriptionCancellationSurveyTitle and titleView, for example), and the order of these
  // assignments does not matter.
  public AccountSetupBinding(Object _bindingComponent, View _root, MaterialButton _backButton,
      MaterialButton _continueButton, AppCompatEditText _inputField, AppCompatTextView _titleView,
      RecyclerView _listView, AccountSetupProgressIndicator _progressIndicator,
      LinearLayoutCompat _container, TextView _messageView, TextView _helperView,
      AppCompatTextView _actionView) {
    super(_bindingComponent, _root, 0);
    this.backButton = _backButton;
    this.continueButton = _continueButton;
    this.inputField = _inputField;
    this.titleView = _titleView;
    this.listView = _listView;
    this.progressIndicator = _progressIndicator;
    this.container = _container;
    this.messageView = _messageView;
    this.helperView = _helperView;
    this.actionView = _actionView;
    this.subscriptionCancellationSurveyEditText = _inputField;
    this.subscriptionCancellationSurveyRecyclerView = _listView;
    this.subscriptionCancellationSurveyStepIndicator = _progressIndicator;
    this.subscriptionCancellationSurveyTitle = _titleView;
    // The subtitle alias points at messageView and the warning alias at helperView, so text set
    // through either name lands in that same TextView.
    this.subscriptionCancellationSurveySubtitle = _messageView;
    this.subscriptionCancellationSurveyStepsContainer = _container;
    this.subscriptionCancellationSurveyWarning = _helperView;
    this.subscriptionCancellationSurveyStepsText = _actionView;
    // The screen enables the back button as the survey's call to action on the text steps.
    this.subscriptionCancellationSurveyCTA = _backButton;
    // The keep-subscription button is continueButton, so each of the two MaterialButton parameters
    // carries two roles.
    this.subscriptionCancellationSurveyDontCancel = _continueButton;


  }


}
