/*
 * Abstract binding base for a summary screen with a list, a loading indicator, done and reload
 * buttons and an offline container. Its constructor takes the root first and the binding component
 * last, unlike the other bases here, and forwards both to the superclass in the usual order.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SessionSummaryBindingBase extends ViewDataBinding {
  public final Button doneButton;

  public final ProgressBar loadingIndicator;

  public final LinearLayout offlineContainer;

  public final RecyclerView recyclerView;

  public final Button reloadButton;

  // Also read under their ids by the summary screen's listeners.
  public final RecyclerView sessionSummaryRecyclerView;
  public final ProgressBar sessionSummaryLoadingIndicator;
  public final Button sessionSummaryDoneButton;
  public final LinearLayout sessionSummaryOfflineContainer;

  public SessionSummaryBindingBase(View _root, Button doneButton, Button reloadButton,
      LinearLayout offlineContainer, ProgressBar loadingIndicator, RecyclerView recyclerView,
      Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.doneButton = doneButton;
    this.loadingIndicator = loadingIndicator;
    this.offlineContainer = offlineContainer;
    this.recyclerView = recyclerView;
    this.reloadButton = reloadButton;
    this.sessionSummaryRecyclerView = recyclerView;
    this.sessionSummaryLoadingIndicator = loadingIndicator;
    this.sessionSummaryDoneButton = doneButton;
    this.sessionSummaryOfflineContainer = offlineContainer;
  }
}
