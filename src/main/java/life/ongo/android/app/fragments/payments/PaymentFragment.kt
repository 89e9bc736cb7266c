/*
 * Shows the subscription paywall: it lists the billing plans, starts a purchase for the chosen one
 * and reacts to the purchase result. onCreateView must run first, since it sets the lateinit view
 * model and binding and registers the fragment as the payment manager's listener. The coroutine in
 * init runs once the fragment is started and fills the plan list from the billing flow. Only after
 * that flow ends does it observe the selected plan and the disclaimer text. The listener callbacks
 * move between the subscribe button and the error and progress views, and onDestroyView removes
 * the listener and restores the activity's toolbar and bottom navigation.
 */
package life.ongo.android.app.fragments.payments

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.r_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.material.r0_2
import androidx.compose.material.x
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.factory.AppComponent
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.managers.MigrationCallback
import life.ongo.android.app.managers.PaymentException
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.viewmodels.PaymentViewModel
import logging.ErrorLogger
import org.threeten.bp.Period
import theme.ColorHelper
import ui.binding.FragmentPaymentBinding
import ui.spacing.VerticalSpacingDecoration

/**
 * Implements MigrationCallback so the payment manager can report purchase start, completion and
 * failure back to the screen.
 */
class PaymentFragment : Fragment(), MigrationCallback {

    /**
     * Supplies the paywall context string, the direction to follow after leaving and whether the
     * tab bar is left hidden on exit.
     */
    val navArgs : PaymentFragmentArgs by navArgs()
    lateinit var viewModel: PaymentViewModel
    lateinit var authenUtil: AuthUtil
    lateinit var binding: FragmentPaymentBinding

    /**
     * Stays null until the billing flow emits its first plan list, so code that reads it uses safe
     * calls.
     */
    var planAdapter: PaymentPlanAdapter? = null

    init {

        // Collecting billingState suspends until the flow ends, so the selectedPlanLiveData and
        // disclaimerText observers below are registered only after that.
        // Started, not created: the view model and the view it fills are set in onCreateView.
        this.lifecycleScope.launchWhenStarted {
            // A PaymentException replaces the subscribe button with its error message. Any other
            // exception is only logged, with no change to the views. Either way the flow then
            // ends, so the observers below get registered.
            viewModel.billingState.catch { e ->
                if (e is PaymentException) {
                    binding.apply {
                        paymentsFragmentErrorContainer.visibility = View.VISIBLE
                        paymentsFragmentSubscribeButton.visibility = View.GONE
                        paymentsFragmentErrorText.apply {
                            setText(e.msgStrId)
                            movementMethod = LinkMovementMethod.getInstance()
                        }
                        paymentsFragmentProgressBar.visibility = View.GONE
                    }
                } else {
                    ErrorLogger.log(e)
                }
            }.collect { availablePlans ->
                planAdapter = PaymentPlanAdapter(availablePlans, viewModel)
                binding.paymentsFragmentPlanList.adapter = planAdapter
                binding.paymentsFragmentSubscribeButton.visibility = View.VISIBLE
                binding.paymentsFragmentSubheader.visibility =
                    if (availablePlans.size <= 1) View.GONE else View.VISIBLE
                // Pushes the adapter's default selection into the view model, so the selected-plan
                // observer fires even before the user taps a plan.
                viewModel.selectPlan(planAdapter?.selectedPlan?.value)
                binding.paymentsFragmentProgressBar.visibility = View.GONE
                // Removes earlier observers first, so a second plan list does not stack a second
                // loading observer on the same owner.
                viewModel.paymentManager.loadingState.removeObservers(viewLifecycleOwner)
                viewModel.paymentManager.loadingState.observe(
                    viewLifecycleOwner,
                    Observer { loading ->
                        binding.paymentsFragmentSubscribeButton.visibility =
                            if (loading == true) View.GONE else View.VISIBLE
                    }
                )
            }

            viewModel.selectedPlanLiveData.observe(
                viewLifecycleOwner,
                Observer { sku ->
                val selectedIndex = planAdapter?.plans?.map { it.second }?.indexOf(sku) ?: -1
                planAdapter?.apply {
                    this.selectedIndex = selectedIndex
                    notifyDataSetChanged()
                }
                // When the sku has no free trial period, the button keeps whatever text it already
                // had.
                sku?.freeTrialPeriod?.run {
                    // Period.parse reads ISO-8601 text. "P7D" gives 7 days, and "P1W" also gives 7
                    // days. "P1M" parses to 1 month and 0 days, so it falls through to the plain
                    // subscribe label. Text that cannot be parsed is logged and also gets that
                    // label.
                    val period = try {
                        Period.parse(this)
                    } catch (e: Exception) {
                        ErrorLogger.log(e)
                        null
                    }
                    if (period != null && period.days > 0) {
                        binding.paymentsFragmentSubscribeButton.text =
                            StringBuilder()
                                .append("Start your ")
                                .append(period.days)
                                .append("-day free trial")
                                .toString()
                    } else {
                        binding.paymentsFragmentSubscribeButton.setText(R.string.payments_screen_subscribe)
                    }
                }
            })

            viewModel.disclaimerText.observe(viewLifecycleOwner,
                Observer {
                    binding.paymentsFragmentPaymentDisclaimer.apply {
                        // The spans go on a copy of the same text, so the match offsets found in
                        // it line up with the builder.
                        val sb = SpannableStringBuilder(it)
                        addClickableLinks(sb, it, getString(R.string.onboarding_pp), "https://api.company.example/privacy")
                        addClickableLinks(sb, it, getString(R.string.onboarding_tos), "https://api.company.example/tos")
                        this.text = sb
                        movementMethod = LinkMovementMethod.getInstance()
                    }
            })
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Every match of linkText inside text becomes a clickable span that opens url
    private fun addClickableLinks(sb: SpannableStringBuilder, text: String, linkText: String, url: String) {
        // linkText is compiled as a regular expression, so each region it matches in the text gets
        // a span.
        val matcher = Pattern.compile(linkText).matcher(text)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
            sb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    r_2.G(this@PaymentFragment, url)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    // Onboarding continues into the main activity; otherwise the paywall is popped and the pending direction followed
    private fun navigateAway() {
        // paywallContext is parsed again from the nav args on every read.
        if (paywallContext == PaywallContext.ONBOARDING) {
            startActivity(Intent(context, OGActivity::class.java))
            activity?.finish()
        } else {
            // The direction is read before popping, then navigated to from the screen under the
            // paywall.
            val dst = navArgs.navDirection
            this.findNavController().popBackStack()
            if (dst != null) {
                r0_2.j(findNavController(), dst)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model and auth helper come from the application component. They must exist
        // before the started-state coroutine in init touches them.
        val component = (OGApplication.getComponent() as AppComponent)
        viewModel = component.subscriptionStateProvider.get()
        authenUtil = component.authUtilProvider.get()
        binding = DataBindingUtil.inflate<FragmentPaymentBinding>(
            inflater,
            R.layout.fragment_payment,
            container,
            false
        )
        binding.paymentsFragmentPlanList.apply {
            setHasFixedSize(false)
            val manager = LinearLayoutManager(this@PaymentFragment.context)
            layoutManager = manager

            // Keeps at most one spacing decoration on the list. Without a context the spacing
            // falls back to 0.
            if (itemDecorationCount < 1)
                addItemDecoration(
                    VerticalSpacingDecoration(
                        this@PaymentFragment.context?.let { e_2.F(8, it) } ?: 0,
                        false
                    )
                )
        }
        binding.paymentsFragmentBackButton.setOnClickListener { findNavController().popBackStack() }
        binding.paymentsFragmentSubscribeButton.setOnClickListener {
            // The membership check runs on the IO dispatcher, and the view changes hop back to
            // Main.
            lifecycleScope.launch(Dispatchers.IO) {
                // An existing member leaves the paywall at once and no purchase is started.
                if (authenUtil.checkMembership()) {
                    withContext(Dispatchers.Main) { navigateAway() }
                } else if (viewModel.selectedPlan != null &&
                    viewModel.paymentManager.loadingState.value != true &&
                    activity != null
                ) {
                    viewModel.startPurchaseFlow(requireActivity())
                    withContext(Dispatchers.Main) {
                        // The button stays hidden until onStarted or onFailed shows it again.
                        binding.paymentsFragmentSubscribeButton.visibility = View.GONE
                    }
                }
            }
        }
        // Cleared in onDestroyView, so callbacks do not reach a destroyed view.
        viewModel.paymentManager.listener = this

        val primary = ContextCompat.getColor(binding.root.context, R.color.colorPrimary)
        val textColor = ColorHelper.resolveColor(binding.root.context, primary, R.color.white, R.color.ogGray6)
        val dimTextColor = ColorHelper.resolveColor(binding.root.context, primary, R.color.white_40a, R.color.ogGray6)
        binding.paymentsFragmentTitle.setTextColor(textColor)
        binding.paymentsFragmentSubheader.setTextColor(textColor)
        binding.paymentsFragmentPaymentDisclaimer.setTextColor(dimTextColor)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val container = viewModel.paymentManager
        val activity = (activity as? OGActivity)
        container.listener = null
        // The bottom navigation that onViewCreated hid is shown again unless the args ask to leave
        // it hidden.
        if (!navArgs.overrideTabBar) {
            activity?.setBottomNavigationVisible(true)
        }
        // isPurchasable records whether the action bar was showing when the paywall opened. The
        // toolbar is restored only in that case.
        if (viewModel.isPurchasable) activity?.setToolbarContainerVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? OGActivity)?.apply {
            // With no action bar this defaults to true, so the toolbar container is shown again on
            // exit.
            viewModel.isPurchasable = supportActionBar?.isShowing ?: true
            setToolbarContainerVisible(false)
            setBottomNavigationVisible(false)
            viewModel.paywallContext = paywallContext
            // The one-entry map holds the paywall context string. The onboarding branch passes
            // null in its first call.
            with (mapOf("context" to paywallContext.context)) {
                if (paywallContext == PaywallContext.ONBOARDING) {
                    x.D("initial-present-onboarding-paywall", null)
                } else {
                    x.D("paywall-presented", this)
                }
                x.E("paywall", this)
            }
        }
    }

    // The purchase went through and was handed to the server.
    override fun onCompleted() {
        // With no selected plan there is nothing to report, so the paywall is only popped.
        val plan = viewModel.selectedPlan
        if (plan == null) {
            findNavController().popBackStack()
            return
        }
        // A failure in either the report or the navigation is logged and not rethrown.
        lifecycleScope.launch {
            try {
                x.D("paywall-purchase-complete", viewModel.analyticsParams(plan))
                navigateAway()
            } catch (error: Exception) {
                ErrorLogger.log(error)
            }
        }
    }

    override fun onFailed(prompt: String?) {
        // The failure is recorded only when a plan is selected.
        viewModel.selectedPlan?.also { x.D("paywall-purchase-fail", viewModel.analyticsParams(it)) }
        this.lifecycleScope.launch {
            r_2.U(this@PaymentFragment, context?.getString(R.string.error), prompt)
        }
        // Shows the button hidden when the purchase started, and hides the progress bar so the
        // user can try again.
        binding.paymentsFragmentSubscribeButton.visibility = View.VISIBLE
        binding.paymentsFragmentProgressBar.visibility = View.GONE
    }

    // The user left the purchase screen without buying: the paywall stays.
    override fun onStarted() {
        binding.paymentsFragmentSubscribeButton.visibility = View.VISIBLE
    }

    /**
     * Computed on every read from the nav args string, never cached.
     */
    val paywallContext: PaywallContext
        get() = PaywallContext.fromString(navArgs.paywallContext)
}
