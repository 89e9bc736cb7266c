/*
 * On the keyboard search action, this sends the search field's text to the fragment's view model
 * as the query, and empty text is sent as null.
 */
package life.ongo.android.app.fragments.settings

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.compose.animation.core.r_2

class PreviewTracksEditorActionListener(val searchView: EditText, val fragment: PreviewTracksFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            with(searchView.text.toString()) {
                fragment.viewModel.updateSearchQuery(if (isEmpty()) null else this)
            }

            r_2.z(fragment)
        }

        // True is returned for every action id, not only for search.
        return true
    }
}
