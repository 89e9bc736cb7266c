package life.ongo.android.app.fragments.community

import life.ongo.android.app.adapters.community.CommunityViewHolderListener.Option

/**
 * Hears the option sheet and the report dialog: the option picked, the report reason entered, and
 * the sheet going away.
 */
interface OptionDialogListener {
    fun onOptionPicked(option: Option)

    fun onValueEntered(value: String)

    fun dismiss()
}
