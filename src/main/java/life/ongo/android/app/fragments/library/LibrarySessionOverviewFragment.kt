/*
 * Builds a session overview screen from the session LiveData of LibraryViewModel. onCreateView
 * pulls the library view model and a DownloadDataSource from the app component and inflates the
 * binding. It then sets up a fixed-size list with nested scrolling turned off, attaches click
 * listeners to the filters and configure views, and registers a CallbackDispatcher as the session
 * observer. onViewCreated then adjusts the chrome of the host OGActivity.
 */
package life.ongo.android.app.fragments.library

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.material.x
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import databinding.FragmentLibrarySessionOverviewBinding


import kotlinx.coroutines.launch

import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.downloads.DownloadDataSource
import life.ongo.android.app.fragments.community.CommunityClickListener
import life.ongo.android.app.viewmodels.LibraryViewModel
import app.factory.AppComponent
import app.dispatch.CallbackDispatcher

class LibrarySessionOverviewFragment : Fragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var libraryViewModel: LibraryViewModel
    lateinit var binding: FragmentLibrarySessionOverviewBinding
    lateinit var downloader: DownloadDataSource
    lateinit var recyclerView: RecyclerView

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws if the component is not an AppComponent; the view model and the
        // downloader below both come from it.
        val component = OGApplication.getComponent() as AppComponent

        libraryViewModel = component.libraryViewModelProvider.get()
        downloader = component.downloadManagerProvider.get()

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_library_session_overview,
            container,
            false
        )
        // Clips the autoStart view's content to its outline, so children do not draw past its
        // shape.
        binding.autoStart.clipToOutline = true

        recyclerView = binding.librarySessionOverviewRecyclerView

        with(recyclerView) {
            // The list's size does not change with adapter updates, and the list does not pass
            // scroll events to a scrolling parent.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
        }

        // The filters and configure views each get their own listener object, built from this
        // fragment and an integer argument.
        binding.filters.setOnClickListener(CommunityClickListener(this, 2))
        binding.congigure.setOnClickListener(io.intercom.android.sdk.helpcenter.articles.a_2(this, 3))

        // Progress values are measured against this maximum, so a value of 25 fills a quarter of
        // it.
        binding.Progress.max = 100

        // Session updates go to a CallbackDispatcher built with this fragment; because it is bound
        // to viewLifecycleOwner, it stops receiving them once the view is destroyed.
        libraryViewModel.sessionLiveData.observe(viewLifecycleOwner, CallbackDispatcher(this, 6))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity as? OGActivity
        // Hides the logo and bottom navigation that HomeFragment and LibraryFragment turn on, and
        // shows the toolbar container that LibraryFragment hides.
        activity?.apply {
            setToolbarLogoVisible(false)
            setToolbarContainerVisible(true)
            setBottomNavigationVisible(false)
        }

        // Reports the screen view
        x.E("session-overview", emptyMap<String, String>())
    }

    private fun queueSessionDownload() {
        lifecycleScope.launch {
            val session = libraryViewModel.sessionLiveData.value
            session?.title
            session?.coverImage?.imageUrl
        }
    }

    fun onRefresh() {
    }

}
