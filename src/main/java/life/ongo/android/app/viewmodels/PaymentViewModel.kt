/*
 * Turns the paywall's plan choice into disclaimer text, a parameter map and a purchase request to
 * OGPaymentManager. selectPlan keeps selectedPlan and selectedPlanLiveData in step and rebuilds
 * disclaimerText. startPurchaseFlow reads selectedPlan, so a plan must be selected before a
 * purchase can start. Both methods call analyticsParams, which includes the current
 * paywallContext.
 */
package life.ongo.android.app.viewmodels

import androidx.compose.material.x
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ongo.client.android.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.fragments.payments.PaywallContext
import life.ongo.android.app.managers.OGPaymentManager
import logging.ErrorLogger
import org.threeten.bp.Period

/**
 * <h1>PaymentViewModel</h1>
 *
 * Module    : Paywall
 * <p>
 * This class support all payment functions
 */
class PaymentViewModel(
        val paymentManager: OGPaymentManager
) : ViewModel() {

    var selectedPlan: SkuDetails? = null
    val billingState = paymentManager.availableProducts
    val selectedPlanLiveData = MutableLiveData<SkuDetails?>(null)
    val disclaimerText = MutableLiveData<String>("")
    var isPurchasable = true
    var paywallContext: PaywallContext = PaywallContext.UNKNOWN

    /**
     * Duration is the ISO-8601 subscription period in whole months, so P1Y gives 12 and P3M gives
     * 3; a period that fails to parse is logged and reported as -1.
     */
    fun analyticsParams(plan: SkuDetails): Map<String, Any> {
        val hasFreeTrial = plan.freeTrialPeriod != ""
        val duration = try { Period.parse(plan.subscriptionPeriod).toTotalMonths() } catch (error: Exception) {
            ErrorLogger.logException(error); -1L
        }

        return mapOf(
            "context" to paywallContext.context,
            "planIdentifier" to plan.sku,
            "plan" to plan.title,
            "durationInMonths" to duration,
            "isFreeTrial" to hasFreeTrial
        )
    }

    fun selectPlan(plan: SkuDetails?) {
        selectedPlan = plan
        selectedPlanLiveData.value = plan

        if (plan != null) {
            val context = OGApplication.getAppContext()
            val endDisclaimer = context.getString(R.string.payments_disclaimer_end)
            val period = try { Period.parse(plan.subscriptionPeriod) } catch (error: Exception) { ErrorLogger.logException(error); null }
            // Only the days part of the parsed trial period counts, so P7D gives 7; without a
            // trial the count stays 0.
            val days = if (plan.freeTrialPeriod.isNotBlank()) Period.parse(plan.freeTrialPeriod).days else 0

            val disclaimer = if (plan.freeTrialPeriod.isNotBlank()) { // if contains trial terms, append disclaimer
                val trialDisclaimer = context.getString(R.string.payments_trial_disclaimer_suffix)
                // Years are checked first, so P1Y reads per year, P1M per month and P6M per 6
                // months; an unparsed period, or one with neither a single year nor any months,
                // leaves the interval empty.
                val interval = when {
                    period?.years == 1 -> { "per year" }
                    period?.months == 1 -> "per month"
                    (period?.months ?: 0) > 1 -> "per ${period?.months} months"
                    else -> ""
                }

                "After the $days-day free trial, this subscription automatically renews for ${plan.price} $interval $trialDisclaimer $endDisclaimer"
            } else {
                "${context.getString(R.string.payments_no_trial_disclaimer)} $endDisclaimer"
            }

            disclaimerText.value = disclaimer
            x.D("paywall-selected-plan", analyticsParams(plan))
        }
        else {
            // A null plan clears the disclaimer and sends nothing to x.D.
            disclaimerText.value = ""
        }
    }

    fun startPurchaseFlow(activity: FragmentActivity) {
        // Purchases are refused unless billing setup returned OK; the listener, if set, gets the
        // message and nothing is launched.
        if (paymentManager.setupResponseCode != BillingClient.BillingResponseCode.OK) {
            paymentManager.listener?.onFailed("Google Play purchases are not available.")
            return
        }

        // The property is copied to a local value so that the null check still holds for the
        // launch below.
        val plan = selectedPlan
        if (plan == null) {
            ErrorLogger.logMessage("Unable to get selected plan!")
            return
        }

        x.D("paywall-purchase-start", analyticsParams(plan))
        // The billing flow runs in viewModelScope, so it is cancelled if this view model is
        // cleared first.
        viewModelScope.launch { paymentManager.launchBillingFlow(activity, plan) }
    }
}
