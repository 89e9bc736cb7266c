package life.ongo.android.app.services.retrofit

/**
 * One answer of the cancellation survey: the survey run's id, the step and the answer.
 */
class SubscriptionCancellationSurveyBody(
    val sessionId: String,
    val step: String?,
    val value: String?
)
