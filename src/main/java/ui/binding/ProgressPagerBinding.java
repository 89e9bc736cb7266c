/*
 * Abstract binding base holding two progress bars, a back button, a header layout, four text views
 * and a ViewPager2, all supplied by a subclass constructor. The second group of fields adds no
 * views: each is assigned one of the same constructor parameters, so both names always refer to
 * one widget.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ProgressPagerBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final ProgressBar stepProgressBar;

  @NonNull
  public final TextView pageCountText;

  @NonNull
  public final ViewPager2 pager;

  // Also read under their ids by the session screen's listeners.
  public final ViewPager2 sessionViewPager;
  public final ProgressBar sessionColorIndicator;
  public final LinearLayout sessionSetOverlay;
  public final TextView sessionSetTextView;
  public final TextView sessionSetRoundsTextView;
  public final ImageButton sessionSetInfoButton;
  public final ProgressBar sessionStatusProgressBar;
  public final TextView sessionStatusLabel;
  public final TextView sessionStatusReload;

  public ProgressPagerBinding(Object _bindingComponent, View _root,
      ProgressBar progressBar, ImageButton backButton, LinearLayout headerLayout,
      TextView titleText, TextView subtitleText, TextView counterText,
      ProgressBar stepProgressBar, TextView pageCountText, ViewPager2 pager) {
    super(_bindingComponent, _root, 0);
    this.progressBar = progressBar;
    this.backButton = backButton;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.counterText = counterText;
    this.stepProgressBar = stepProgressBar;
    this.pageCountText = pageCountText;
    this.pager = pager;
    // The pairings are: sessionViewPager is pager, sessionColorIndicator is progressBar,
    // sessionSetOverlay is headerLayout, sessionSetTextView is subtitleText,
    // sessionSetRoundsTextView is titleText, sessionSetInfoButton is backButton,
    // sessionStatusProgressBar is stepProgressBar, sessionStatusLabel is counterText and
    // sessionStatusReload is pageCountText. A change made through one name is seen through its
    // pair.
    this.sessionViewPager = pager;
    this.sessionColorIndicator = progressBar;
    this.sessionSetOverlay = headerLayout;
    this.sessionSetTextView = subtitleText;
    this.sessionSetRoundsTextView = titleText;
    this.sessionSetInfoButton = backButton;
    this.sessionStatusProgressBar = stepProgressBar;
    this.sessionStatusLabel = counterText;
    this.sessionStatusReload = pageCountText;
  }
}
