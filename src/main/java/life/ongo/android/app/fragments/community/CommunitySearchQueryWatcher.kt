package life.ongo.android.app.fragments.community

import android.text.Editable
import android.text.TextWatcher

import androidx.compose.animation.core.r_2
import androidx.compose.material.x

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Community Search Query Watcher is the custom implementation for the [TextWatcher]
 * that listens on the search query inputted by the user
 *
 * [onTextChanged] does not resend a search query to the server if the user has inputted the same
 * query. This reduces the possibility of processing the same query twice
 */
class CommunitySearchQueryWatcher(private val fragment: CommunitySearchFragment) : TextWatcher {

    /**
     * Last inputted query by the user
     */
    var lastQuery = ""


    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Does Nothing
    }

    /**
     * Listen on every character the user has entered into the search field
     * @param p0            CharSequence this is the query entered by the user
     * @param start         Int value of where the change starts
     * @param before        Int value of the number of replaced characters
     * @param count         Int value of the number of new characters
     */
    override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
        // Trimming makes "cat " and "cat" the same query, so spaces at either end never start a
        // search.
        val newQuery = p0.toString().trim()

        // If the new query is the same as the last query, prevent the search from being executed again
        if (newQuery == lastQuery) {
            // An unchanged query also leaves the clear button as it is.
            return
        }

        // The last query is updated at once, so any job still waiting sees a different query and
        // stops.
        lastQuery = newQuery

        // Show the clear button only while there is a query
        fragment.binding.clearButton.visibility = r_2.v(newQuery.isNotEmpty())

        // Each change launches its own job. A search runs only when the query is unchanged after
        // 500 ms. For example, typing "ca" then "cat" within 500 ms drops the "ca" job.
        r_2.t(fragment).launch(Dispatchers.Default) {
            delay(500)
            if (newQuery != lastQuery) {
                return@launch
            }
            // The query did not change during the delay, so run the search
            fragment.viewModel.run {
                // The query is stored before refresh, so the refresh searches with it.
                searchQuery = newQuery
                x.D("community-search-enter-query", null)
                refresh()
            }
        }
    }

    override fun afterTextChanged(p0: Editable?) {
        // Does Nothing
    }
}
