/*
 * Handles the search key on the library's search field by passing the field's text to the library
 * view model, with empty text sent as null, and then calling r_2.z with the fragment.
 */
package life.ongo.android.app.fragments.library

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.compose.animation.core.r_2

class SearchEditorActionListener(private val searchView: EditText, private val libraryFragment: LibraryFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionID : Int, event: KeyEvent?): Boolean {
        if (actionID == EditorInfo.IME_ACTION_SEARCH) {
            val searchText: String = searchView.getText().toString()
            libraryFragment.viewModel.search(if (searchText.isEmpty()) null else searchText)
            r_2.z(libraryFragment)
        }
        // Returns true for every action, including non-search ones, so the editor always treats
        // the action as handled.
        return true
    }
}
