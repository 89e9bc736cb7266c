package life.ongo.android.app.fragments.community

/** The option sheet's and report dialog's listener, under the name the dialogs give it. */
typealias CommunityOptionSheet = OptionDialogListener
