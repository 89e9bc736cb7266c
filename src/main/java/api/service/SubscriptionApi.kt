package api.service

import life.ongo.android.app.models.api.subscription.OGSubscriptionPlan
import life.ongo.android.app.services.retrofit.SubscriptionCancellationResponse
import life.ongo.android.app.services.retrofit.SubscriptionCancellationSurveyBody
import life.ongo.android.app.services.retrofit.SubscriptionProcessBody
import life.ongo.android.app.services.retrofit.SubscriptionProcessResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Endpoints around the user's subscription lifecycle (purchase processing, cancellation, plans).
 *
 *  - [process]: POST /api/subscription/google/process — process a Google Play purchase.
 *  - [cancelInfo]: GET /api/subscription/cancellation — fetch cancellation info.
 *  - [sendSurveyInfo]: POST /api/subscription/cancellation/survey — submit the cancellation
 *    survey answers.
 *  - [subscriptionPlans]: GET /api/mobile/subscription/plans — list of subscription plans.
 */
interface SubscriptionApi {

    /**
     * Sends a Google Play purchase to the server for processing. An HTTP error status surfaces as
     * an exception.
     */
    @POST("/api/subscription/google/process")
    suspend fun process(@Body body: SubscriptionProcessBody): SubscriptionProcessResponse

    @GET("/api/subscription/cancellation")
    suspend fun cancelInfo(): SubscriptionCancellationResponse

    /**
     * Answers the cancellation survey. The reply has the same type as cancelInfo, so callers can
     * handle both results the same way.
     */
    @POST("/api/subscription/cancellation/survey")
    suspend fun sendSurveyInfo(@Body body: SubscriptionCancellationSurveyBody): SubscriptionCancellationResponse

    /**
     * Returns the plans as a bare list, with no paging parameters.
     */
    @GET("/api/mobile/subscription/plans")
    suspend fun subscriptionPlans(): List<OGSubscriptionPlan>
}
