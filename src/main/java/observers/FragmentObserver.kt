package observers

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import life.ongo.android.app.fragments.library.SessionPreviewFragment

/**
 * Observes a value for a screen; kind says which screen and what to do. Kind 4: the session
 * preview's download row changed, so its list is drawn again and its plan header shows the
 * download's state.
 */
class FragmentObserver(private val fragment: Fragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> (fragment as SessionPreviewFragment).binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
