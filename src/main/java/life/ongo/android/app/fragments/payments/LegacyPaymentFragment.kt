/*
 * Shows a subscription paywall that registers itself as the payment manager's listener and
 * collects the manager's available products, turning a PaymentException into an on-screen error
 * that hides the subscribe button. While the paywall is visible it hides the action bar and,
 * unless overrideTabBar is set, the bottom navigation; onPause restores both from state saved in
 * onViewCreated. Leaving the paywall goes through exitPaywall, which branches on the paywall
 * context taken from the navigation arguments. The manager and auth helper are fetched in
 * onCreateView, so every other member depends on that having run first.
 */
package life.ongo.android.app.fragments.payments

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.s
import androidx.appcompat.app.AlertDialog
import androidx.compose.animation.core.m_2
import androidx.compose.animation.core.r_2
import androidx.compose.material.r0_2
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.factory.AppComponent
import app.ongo.client.android.R
import com.android.billingclient.api.SkuDetails
import graphics.ColorContrast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.managers.MigrationCallback
import life.ongo.android.app.managers.OGPaymentManager
import life.ongo.android.app.managers.PaymentException
import life.ongo.android.app.utils.AuthUtil
import logging.ErrorLogger
import org.threeten.bp.Period
import resources.ColorResources
import ui.binding.FragmentPaymentBinding

class LegacyPaymentFragment : Fragment(), MigrationCallback {
    private val navArgs: PaymentFragmentArgs by navArgs()
    private lateinit var binding: FragmentPaymentBinding
    lateinit var paymentManager: OGPaymentManager
    private lateinit var authUtil: AuthUtil

    /**
     * Defaults to true, so the action bar is shown again on pause when no action bar could be
     * queried.
     */
    private var actionBarWasShown: Boolean = true

    var paywallContext = PaywallContext.UNKNOWN

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_payment, container, false
        )

        val appComponent =
            (OGApplication.getComponent() as AppComponent)

        authUtil = appComponent.authUtilProvider.get()
        paymentManager = appComponent.paymentManagerProvider.get()

        // Parsed before the close button is wired up, because exitPaywall reads this value to
        // choose its exit path.
        paywallContext = PaywallContext.fromName(navArgs.paywallContext)

        binding.paymentsFragmentCloseButton.setOnClickListener {
            exitPaywall(this)
        }

        val context = requireContext()
        val textColor =
            requireContext().getColor(R.color.colorPrimary)
        val spanColor =
            ColorResources.ColorResolver.getColor(context, R.color.white_50a)
        val strikeThroughColor =
            ColorResources.ColorResolver.getColor(context, R.color.ogGray6_50a)

        ColorContrast.contrast(spanColor, textColor)
        ColorContrast.contrast(strikeThroughColor, textColor)

        // The listener set here is cleared again in onStop.
        paymentManager.listener = this
        paymentManager.loadingState.observe(viewLifecycleOwner) {
        }

        r_2.t(this).launch {
            // catch only sees failures from the upstream flow; after it handles one, collection
            // ends and no further product lists arrive.
            paymentManager.availableProducts
                .catch { exception ->
                    if (exception is PaymentException) {
                        binding.paymentsFragmentErrorContainer.isVisible = true
                        binding.paymentsFragmentSubscribeButton.isVisible = false
                        binding.paymentsFragmentErrorMessage.apply {
                            setText(exception.msgStrId)
                            // LinkMovementMethod makes any links inside the error string respond
                            // to taps.
                            movementMethod = LinkMovementMethod.getInstance()
                        }
                    } else {
                        // Exceptions other than PaymentException leave the error container hidden
                        // and are only logged.
                        ErrorLogger.error(exception)
                    }
                }
                .collect {
                    it.filterNotNull()
                }
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        val activity = activity as? OGActivity
        val navArgs = navArgs
        // Mirrors onResume: the bottom navigation is restored only in the case where onResume hid
        // it.
        if (!navArgs.overrideTabBar) {
            activity?.setBottomNavigationVisible(true)
        }
        if (actionBarWasShown) {
            activity?.supportActionBar?.show()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!navArgs.overrideTabBar) {
            val activity = activity as? OGActivity
            activity?.setBottomNavigationVisible(false)
        }

        androidx.compose.material.x.D("paywall-presented", s.m0(Pair("context", paywallContext.context)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as? OGActivity
        val supportActionBar = activity?.supportActionBar
        // Captured before hide() so that onPause can bring back only an action bar that was
        // visible on arrival.
        actionBarWasShown = supportActionBar?.isShowing ?: true
        supportActionBar?.hide()

        if (paywallContext == PaywallContext.ONBOARDING) {
            androidx.compose.material.x.D("initial-present-onboarding-paywall", null)
        }

        androidx.compose.material.x.E("paywall", s.m0(Pair("context", paywallContext.context)))
    }

    override fun onFailed(prompt: String?) {
        r_2.t(this).launch(Dispatchers.Main) {
            // requireContext throws IllegalStateException once the fragment is detached; the catch
            // logs that instead of crashing.
            try {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.error)
                    .setMessage(prompt)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            } catch (e: Exception) {
                ErrorLogger.error(e)
            }
        }
    }

    override fun onStarted() {
        m_2.C(this).popBackStack()
    }

    override fun onCompleted() {}

    private fun subscriptionSuccessful(purchasedPlan: SkuDetails) {
        r_2.t(this).launch {
            try {
                // If login fails, the method returns before the purchase event is sent and before
                // exitPaywall, so the user stays on the paywall.
                authUtil.facebookLogin()
            } catch (e: Exception) {
                ErrorLogger.error(e)
                return@launch
            }

            try {
                // Track successful completion of a paywall subscription
                val planIdentifier = purchasedPlan.sku
                val plan = purchasedPlan.title
                val durationInMonths = run {
                    // Period.parse reads an ISO-8601 period; days are dropped, so "P1Y6M" gives
                    // 1*12+6 = 18 months, while "P1W" parses as 7 days and gives 0.
                    val duration = Period.parse(purchasedPlan.subscriptionPeriod)
                    (duration.years * 12) + duration.months
                }
                val isFreeTrial = purchasedPlan.freeTrialPeriod != ""
                val context = paywallContext.context
                androidx.compose.material.x.D(
                    "paywall-purchase-complete",
                    mapOf(
                        Pair("context", context),
                        Pair("planIdentifier", planIdentifier),
                        Pair("plan", plan),
                        Pair("durationInMonths", durationInMonths),
                        Pair("isFreeTrial", isFreeTrial)
                    )
                )
                // Reached only if parsing and event building succeed; a malformed period throws,
                // is logged below, and the paywall stays open.
                exitPaywall(this@LegacyPaymentFragment)
            } catch (e: Exception) {
                ErrorLogger.error(e)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // After this point the payment manager no longer holds this fragment as its listener.
        paymentManager.listener = null
    }

    private fun onPurchasePressed(plan: SkuDetails) {
        r_2.t(this).launch {
            // The billing flow needs the host activity, so requireActivity throws if the fragment
            // is no longer attached.
            paymentManager.launchBillingFlow(requireActivity(), plan)
        }
    }

    companion object {
        const val defaultValue = 0
        private fun exitPaywall(fragment: LegacyPaymentFragment) {
            // Onboarding has no earlier paywall screen to go back to, so it starts a fresh
            // OGActivity and finishes the current activity.
            if (fragment.paywallContext == PaywallContext.ONBOARDING) {
                fragment.startActivity(
                    Intent(
                        fragment.context,
                        OGActivity::class.java
                    )
                )
                fragment.activity?.finish()
            } else {
                // The optional follow-up destination is read from the arguments before popping;
                // when it is null, exiting only pops.
                val request = fragment.navArgs.navDirection
                m_2.C(fragment).popBackStack()
                if (request != null) {
                    r0_2.j(m_2.C(fragment), request)
                }
            }
        }
    }
}
