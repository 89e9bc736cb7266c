/*
 * Keeps the paywall's views, handed in by a subclass, in final fields for the payment screen to
 * read. These are the navigation buttons, the title texts, the plan list with its progress bar,
 * the error row, the subscribe button and the disclaimer. The constructor receives ten views but
 * fills eleven fields, because the error message is stored twice.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding of the paywall: title, subheader, the plan list, the subscribe button, the
 * disclaimer and an error row. paymentsFragmentErrorMessage and paymentsFragmentErrorText are the
 * same view.
 */
public abstract class FragmentPaymentBinding extends ViewDataBinding {
    public final ImageButton paymentsFragmentBackButton;
    public final ImageButton paymentsFragmentCloseButton;
    public final TextView paymentsFragmentTitle;
    public final TextView paymentsFragmentSubheader;
    public final RecyclerView paymentsFragmentPlanList;
    public final ProgressBar paymentsFragmentProgressBar;
    public final LinearLayout paymentsFragmentErrorContainer;
    public final TextView paymentsFragmentErrorMessage;
    public final TextView paymentsFragmentErrorText;
    public final MaterialButton paymentsFragmentSubscribeButton;
    public final TextView paymentsFragmentPaymentDisclaimer;

    /**
     * Parameter order follows field order, with errorMessage feeding both the eighth and the ninth
     * field.
     */
    public FragmentPaymentBinding(Object bindingComponent, View root, ImageButton backButton, ImageButton closeButton,
            TextView title, TextView subheader, RecyclerView planList, ProgressBar progressBar,
            LinearLayout errorContainer, TextView errorMessage, MaterialButton subscribeButton,
            TextView paymentDisclaimer) {
        // No observable local fields; this class writes no data to these views.
        super(bindingComponent, root, 0);
        this.paymentsFragmentBackButton = backButton;
        this.paymentsFragmentCloseButton = closeButton;
        this.paymentsFragmentTitle = title;
        this.paymentsFragmentSubheader = subheader;
        this.paymentsFragmentPlanList = planList;
        this.paymentsFragmentProgressBar = progressBar;
        this.paymentsFragmentErrorContainer = errorContainer;
        this.paymentsFragmentErrorMessage = errorMessage;
        this.paymentsFragmentErrorText = errorMessage;
        this.paymentsFragmentSubscribeButton = subscribeButton;
        this.paymentsFragmentPaymentDisclaimer = paymentDisclaimer;
    }
}
