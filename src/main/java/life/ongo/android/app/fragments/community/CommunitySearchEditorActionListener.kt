/*
 * Runs a community search when the keyboard's search action fires. The edit text's content becomes
 * the view model's query, and x.D is called with a fixed event name. The list is then refreshed,
 * and finally r_2.z is given the fragment.
 */
package life.ongo.android.app.fragments.community

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.compose.animation.core.r_2
import androidx.compose.material.x

class CommunitySearchEditorActionListener(
        private val editText: EditText,
        private val fragment: CommunitySearchFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return customizedListener(actionId = actionId)
    }

    private fun customizedListener(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            val queryText = editText.text.toString()
            // Empty text becomes null, so "" stores no query, while "  " is kept because it is not
            // empty.
            val query = queryText.takeIf { it.isNotEmpty() }

            fragment.viewModel.searchQuery = query
            x.D("community-search-enter-query", null)

            fragment.viewModel.refresh()

            r_2.z(fragment)

            return true
        }

        // Other action ids also return true, so they are reported as handled.
        return true
    }
}
