/*
 * When the user picks entry index in a dialog, the listener stores index + 1 as the view model's
 * pageNumber, so entry 0 gives 1. It then passes pageNumber and pageNumberData to s.u0 and calls
 * refresh().
 */
package life.ongo.android.app.fragments.community

import android.content.DialogInterface
import androidx.activity.s

class CommunitySearchSortListener(private val fragment: CommunitySearchFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, index: Int) {
        val viewModel = fragment.viewModel
        viewModel.pageNumber = (index + 1)
        s.u0(viewModel.pageNumberData, viewModel.pageNumber)
        viewModel.refresh()
    }
}
