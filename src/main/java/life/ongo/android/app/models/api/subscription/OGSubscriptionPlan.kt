package life.ongo.android.app.models.api.subscription

import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

/**
 * A subscription plan the community sells; productId is the store's product id. Read and written
 * by OGSubscriptionPlanJsonAdapter, where objectId travels as "_id".
 */
@JsonClass(generateAdapter = true)
data class OGSubscriptionPlan(
    val objectId: String? = null,
    val community: String? = null,
    val name: String? = null,
    val productId: String? = null,
    val freeTrialDays: Int? = null,
    val durationInMonths: Int? = null,
    val badge: String? = null,
    val isDefault: Boolean? = null,
    val isActive: Boolean? = null,
    val createdAt: ZonedDateTime? = null,
    val updatedAt: ZonedDateTime? = null
)
