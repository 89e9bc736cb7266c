package life.ongo.android.app.models.local.subscription

import androidx.annotation.StringRes
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

/**
 * The texts of each step of the cancellation survey: 1 the introduction, 2 to 5 the questions,
 * 6 the thanks and 7 how to cancel with the store. The last step's button comes from the plan.
 */
enum class SubscriptionSurveyUI(
    val step: Int,
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int?,
    @StringRes val ctaRes: Int?
) {
    INTRO(1, R.string.subscription_survey_intro_title, R.string.subscription_survey_intro_subtitle, R.string.subscription_survey_continue),
    CANCEL_REASON(2, R.string.subscription_survey_reason_title, null, null),
    MAIN_BENEFIT(3, R.string.subscription_survey_benefit_title, null, null),
    RECOMMENDATION(4, R.string.subscription_survey_recommend_title, null, R.string.subscription_survey_continue),
    FEEDBACK(5, R.string.subscription_survey_feedback_title, null, R.string.subscription_survey_continue),
    THANKS(6, R.string.subscription_survey_thanks_title, R.string.subscription_survey_thanks_subtitle, R.string.subscription_survey_continue),
    STEPS(7, R.string.subscription_survey_steps_title, null, null)
}
