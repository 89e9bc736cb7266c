/*
 * Drives a subscription cancellation flow: it loads the member's plan, then walks a survey whose
 * answers are sent as the user advances. loadSubscriptionPlan turns the membership source into a
 * provider and a management link. nextStep sends the answer for the step being left, then posts
 * the next step. step is the counter and stepState its observable copy. complete resets it to 1 or
 * CLOSED.
 */
package life.ongo.android.app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.service.SubscriptionApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.local.subscription.SubscriptionPlan
import life.ongo.android.app.models.local.subscription.SubscriptionProvider
import life.ongo.android.app.models.local.subscription.SubscriptionSurvey
import life.ongo.android.app.services.retrofit.SubscriptionCancellationSurveyBody
import life.ongo.android.app.utils.SingleEventLiveData
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.BuildConfig
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import support.SupportUtil
import logging.ErrorLogger
import java.util.UUID

class SubscriptionCancellationViewModel(
    private val subscriptionService: SubscriptionApi,
    val supportUtil: SupportUtil,
) : ViewModel() {

    var cancelReason: SubscriptionSurvey.CancelReason? = null
    var mainBenefit: SubscriptionSurvey.MainBenefit? = null
    var recommendation: String? = null
    var generalFeedback: String? = null

    val isLoading = MutableLiveData(false)
    val planState = MutableLiveData(SubscriptionPlan())
    var step = 1
    val stepState = MutableLiveData(0)

    val singleEvent = SingleEventLiveData<Any>()

    /**
     * One random id per view model instance groups every survey answer from this flow. complete
     * does not renew it.
     */
    var sessionId: String = UUID.randomUUID().toString()

    fun loadSubscriptionPlan() {
        viewModelScope.launch (Dispatchers.IO) {
            isLoading.postValue(true)
            try {
                val info = subscriptionService.cancelInfo()
                // A known source maps to its matching provider, an unknown one to OTHER, and no
                // source to NONE.
                val provider = if (info.membershipSource != null) {
                    SubscriptionProvider.values().firstOrNull { provider ->
                        provider.id == info.membershipSource
                    } ?: SubscriptionProvider.OTHER
                } else SubscriptionProvider.NONE

                // Google Play members get the app's own Play link, formatted with the application
                // id. Other providers use the server's URL.
                val url = when (provider) {
                    SubscriptionProvider.GOOGLE_PLAY -> OGApplication.appContext.getString(R.string.settings_subscription_link_google, BuildConfig.APPLICATION_ID)
                    else -> info.url
                }

                planState.postValue(SubscriptionPlan(provider, null, info.membershipExpires, url, null))
            } catch (exc: Exception) {
                // A failure is only logged, so planState keeps its previous value, and loading
                // still ends in finally.
                ErrorLogger.log(exc)
            } finally {
                isLoading.postValue(false)
            }
        }
    }

    fun nextStep() {
        // Only steps 2 to 5 carry an answer, and it is sent only when its field is set. For
        // example, leaving step 3 with mainBenefit chosen sends its id as main_benefit, then step
        // becomes 4.
        if (step in 2..5) {
            val stepName = when (step) {
                2 -> "why_cancel"
                3 -> "main_benefit"
                4 -> "who_to_recommend"
                5 -> "general_feedback"
                else -> null
            }
            stepName?.let {
                val value = when (stepName) {
                    "why_cancel" -> cancelReason?.id
                    "main_benefit" -> mainBenefit?.id
                    "who_to_recommend" -> recommendation
                    "general_feedback" -> generalFeedback
                    else -> null
                }
                if (value != null) {
                    val surveyInfo = SubscriptionCancellationSurveyBody(sessionId, stepName, value)
                    // The send runs on its own coroutine and failures are only logged, so the step
                    // advances without waiting for it.
                    viewModelScope.launch (Dispatchers.IO) {
                        try {
                            subscriptionService.sendSurveyInfo(surveyInfo)
                        } catch (exc: Exception) {
                            ErrorLogger.log(exc)
                        }
                    }
                }
            }
        }
        // Incrementing before posting moves exactly one step per call, including from step 1 or
        // past 5.
        stepState.postValue(++step)
    }

    // Leaves the flow: done closes the cancellation sheet; otherwise the survey starts over.
    fun complete(done: Boolean) {
        step = if (done) CLOSED else 1
        stepState.postValue(step)
    }

    // The member keeps the plan after all.
    fun cancel() = complete(true)

    companion object {
        // The step that closes the sheet.
        const val CLOSED = -1
    }

}
