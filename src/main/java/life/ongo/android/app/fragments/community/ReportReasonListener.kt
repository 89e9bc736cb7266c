/*
 * Handles the reason entered in the report sheet: it dismisses the option sheet and calls
 * reportEntity with the captured item context. Its dismiss clears the fragment's reportDialog so a
 * later report sheet can open.
 */
package life.ongo.android.app.fragments.community

import app.community.CommunityEntity
import life.ongo.android.app.adapters.community.CommunityViewHolderListener.Option
import life.ongo.android.app.models.local.community.CommunityEntityType

class ReportReasonListener(
    private val fragment: CommunityBaseFragment,
    private val id: String,
    private val type: CommunityEntityType,
    private val entity: CommunityEntity?,
    private val position: Int?,
    private val query: Int?,
) : OptionDialogListener {
    /**
     * Picks are ignored here, and only the entered value acts.
     */
    override fun onOptionPicked(option: Option) {

    }

    override fun onValueEntered(value: String) {
        fragment.optionDialog?.dismiss()
        fragment.viewModel.reportEntity(id, type, value, entity, position, query)
    }

    override fun dismiss() {
        fragment.reportDialog = null
    }
}
