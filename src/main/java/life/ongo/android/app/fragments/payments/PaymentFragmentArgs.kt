package life.ongo.android.app.fragments.payments

import android.os.Bundle
import androidx.navigation.NavArgs
import life.ongo.android.app.models.local.OGNavDirection

/**
 * The paywall's arguments: where to go once it is passed ("direction"), where it was opened from
 * ("context") and whether the bottom navigation is left as it is ("overrideTabBar").
 */
data class PaymentFragmentArgs(
    val navDirection: OGNavDirection? = null,
    val paywallContext: String = "UNKNOWN",
    val overrideTabBar: Boolean = false,
    val showMembershipDeniedAlert: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentFragmentArgs {
            bundle.classLoader = PaymentFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return PaymentFragmentArgs(
                bundle.getParcelable("direction"),
                bundle.getString("context") ?: "UNKNOWN",
                bundle.getBoolean("overrideTabBar", false),
                bundle.getBoolean("showMembershipDeniedAlert", false)
            )
        }
    }
}
