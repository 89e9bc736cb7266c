package life.ongo.android.app.fragments.payments

/**
 * Where the paywall was opened from. context is the value the navigation argument "context"
 * carries and the analytics events report.
 */
enum class PaywallContext(val context: String) {
    UNKNOWN("UNKNOWN"),
    ONBOARDING("ONBOARDING"),
    LIBRARY_SINGLE("LIBRARY_SINGLE"),
    LIBRARY_PROGRAM("LIBRARY_PROGRAM"),
    COMMUNITY_SEARCH("COMMUNITY_SEARCH"),
    COMMUNITY_QUESTION("COMMUNITY_QUESTION");

    companion object {
        // A missing or unknown value is UNKNOWN.
        @JvmStatic
        fun fromString(value: String?): PaywallContext = values().firstOrNull { it.context == value } ?: UNKNOWN

        @JvmStatic
        fun fromName(name: String?): PaywallContext = values().firstOrNull { it.name == name } ?: UNKNOWN
    }
}
