/*
 * Holds the session preview screen's views and makes each of them reachable under a second name
 * matching its id, with the loading indicator also reachable under a third. The constructor
 * observes no fields and the class has no variables, so it only carries references.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class SessionPreviewBinding extends ViewDataBinding {

  @NonNull public final MaterialButton primaryButton;
  @NonNull public final ProgressBar loadingIndicator;
  @NonNull public final LinearLayout offlineContainer;
  @NonNull public final RecyclerView recyclerView;
  // reloadButton has no second name.
  @NonNull public final Button reloadButton;
  @NonNull public final MaterialButton startButton;


  // Also read under their ids (and the loading indicator as loadingView) by the preview screen's listeners.
  public final RecyclerView sessionPreviewRecyclerView;
  public final ProgressBar sessionPreviewLoadingIndicator;
  public final ProgressBar loadingView;
  public final LinearLayout sessionPreviewOfflineContainer;
  public final MaterialButton sessionMarkAsCompletedButton;
  public final MaterialButton sessionPreviewStartButton;

  public SessionPreviewBinding(Object _bindingComponent, View _root, MaterialButton _primaryButton,
      ProgressBar _loadingIndicator, LinearLayout _offlineContainer, RecyclerView _recyclerView,
      Button _reloadButton, MaterialButton _startButton) {
    super(_bindingComponent, _root, 0);
    this.primaryButton = _primaryButton;
    this.loadingIndicator = _loadingIndicator;
    this.offlineContainer = _offlineContainer;
    this.recyclerView = _recyclerView;
    this.reloadButton = _reloadButton;
    this.startButton = _startButton;
    // The aliases read the fields assigned just above, so they must stay after those lines;
    // reading a final field before it is assigned would not compile. sessionMarkAsCompletedButton
    // is primaryButton.
    this.sessionPreviewRecyclerView = recyclerView;
    this.sessionPreviewLoadingIndicator = loadingIndicator;
    this.loadingView = loadingIndicator;
    this.sessionPreviewOfflineContainer = offlineContainer;
    this.sessionMarkAsCompletedButton = primaryButton;
    this.sessionPreviewStartButton = startButton;
  }


}
