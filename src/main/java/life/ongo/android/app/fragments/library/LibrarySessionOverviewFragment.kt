package life.ongo.android.app.fragments.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import life.ongo.android.app.viewmodels.LibraryViewModel

class LibrarySessionOverviewFragment : Fragment() {
    lateinit var libraryViewModel: LibraryViewModel

    /**
     * libraryViewModel must be set before this runs. The coroutine is cancelled when the fragment
     * lifecycle is destroyed.
     */
    private fun queueSessionDownload() {
        lifecycleScope.launch {
            val session = libraryViewModel.sessionLiveData.d()
            session?.title
            session?.coverImage?.imageUrl
        }
    }
}
