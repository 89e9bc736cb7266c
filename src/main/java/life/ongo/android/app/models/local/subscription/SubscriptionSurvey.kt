/*
 * Lists the choices of two survey questions, each with the id sent for it and the string resource
 * shown for it.
 */
package life.ongo.android.app.models.local.subscription

import androidx.annotation.StringRes
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

/**
 * The answers the cancellation survey offers; id is what the server receives.
 */
object SubscriptionSurvey {

    /**
     * Both enums end in OTHER with the id "other" and the same label, so a reason and a benefit
     * can be told apart only by the enum they come from.
     */
    enum class CancelReason(val id: String, @StringRes val labelRes: Int) {
        TOO_EXPENSIVE("too_expensive", R.string.subscription_survey_reason_expensive),
        NOT_USING("not_using", R.string.subscription_survey_reason_not_using),
        MISSING_FEATURES("missing_features", R.string.subscription_survey_reason_features),
        TECHNICAL_ISSUES("technical_issues", R.string.subscription_survey_reason_technical),
        OTHER("other", R.string.subscription_survey_other)
    }

    enum class MainBenefit(val id: String, @StringRes val labelRes: Int) {
        PROGRAMS("programs", R.string.subscription_survey_benefit_programs),
        COMMUNITY("community", R.string.subscription_survey_benefit_community),
        RUN_TRACKER("run_tracker", R.string.subscription_survey_benefit_run_tracker),
        OTHER("other", R.string.subscription_survey_other)
    }
}
