package life.ongo.android.app.models.local.onboarding

/**
 * A choice of the account set-up lists: the label shown, the value saved, and whether it is
 * picked.
 */
data class AccountSetupOption(
    val title: String,
    val value: String,
    var checked: Boolean
)
