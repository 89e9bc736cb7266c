/*
 * Shows a session preview. onCreateView builds a new SessionPreviewViewModel from the application
 * component's providers and inflates the layout. It then attaches observers that toggle the
 * loading view, set the button texts from completion state, and pass presenter emissions to
 * UiEventHandler, before starting either the expert or the regular load. Download state is
 * observed with observeForever and removed in onDestroyView. The result of the opened summary
 * returns through onActivityResult, which either navigates up or marks the session completed.
 */
package life.ongo.android.app.fragments.library

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.m_2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.handlers.UiEventHandler
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import ui.binding.SessionPreviewBinding
import app.factory.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.session_preview.SessionPreviewAdapter
import life.ongo.android.app.downloads.DownloadDataSource
import life.ongo.android.app.managers.OGSessionManager
import life.ongo.android.app.utils.OGConditionUtil
import life.ongo.android.app.viewmodels.PlayerViewModel
import life.ongo.android.app.viewmodels.SessionPreviewViewModel
import observers.FragmentObserver

class SessionPreviewFragment : Fragment() {
    /**
     * Assigned in onCreateView, so any use before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var libraryViewModel: SessionPreviewViewModel
    lateinit var playerViewModel: PlayerViewModel
    lateinit var binding: SessionPreviewBinding
    lateinit var previewAdapter: SessionPreviewAdapter
    lateinit var downloadManager: DownloadDataSource

    /**
     * Values come from the fragment's arguments Bundle, such as the one written by
     * ActionLibraryFragmentToSessionPreviewFragment under the same key names.
     */
    val navArgs: SessionPreviewFragmentArgs by navArgs()

    // The names the preview's handlers read these by.
    val args: SessionPreviewFragmentArgs
        get() = navArgs
    val sessionPreviewVideoViewModel: PlayerViewModel
        get() = playerViewModel
    var sessionPreviewAdapter: SessionPreviewAdapter
        get() = previewAdapter
        set(value) {
            previewAdapter = value
        }

    /**
     * Kept as a field because removeObserver in onDestroyView needs the exact instance that was
     * passed to observeForever.
     */
    private val downloadObserver = FragmentObserver(this, 4)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent or a missing extra gives false, so every result without the done flag,
        // whatever its request code, marks the session completed.
        if (data?.getBooleanExtra("isDoneButtonSelected", false) == true) {
            m_2.C(this).navigateUp()
        } else {
            libraryViewModel.markAsCompleted(navArgs.sessionId)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Dependencies are taken from the application component
        val component = OGApplication.appComponent as AppComponent
        // Built directly rather than through a ViewModelProvider, so each new view gets a fresh
        // view model and earlier state is not kept.
        libraryViewModel = SessionPreviewViewModel(
            component.downloadManagerProvider.get(),
            component.catalogRepositoryProvider.get(),
            OGSessionManager(
                OGConditionUtil(component.trackVariableRepositoryProvider.get()),
                component.trackVariableRepositoryProvider.get(),
                component.catalogRepositoryProvider.get(),
                component.sessionDataRepositoryProvider.get(),
                component.syncManagerProvider.get(),
                component.sessionSyncStoreProvider.get(),
                component.sessionDaoProvider.get(),
                component.sessionPreferencesProvider.get(),
                component.downloadManagerProvider.get(),
                component.moshiProvider.get()
            )
        )
        playerViewModel = component.playerViewModelProvider.get()
        downloadManager = component.downloadManagerProvider.get()
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_session_preview_v2, container, false
        )

        binding.recyclerView.run {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context)
        }

        // Setup onclick listeners
        binding.reloadButton.setOnClickListener {
            libraryViewModel.loadSessionPreview(navArgs.sessionId, navArgs.isSingle)
        }

        // Runs on every view creation, before the completedSessionId observer is attached. That
        // observer still receives the latest value when it attaches.
        libraryViewModel.markAsCompleted(navArgs.sessionId)

        libraryViewModel.isLoading.observe(viewLifecycleOwner) {
            val showLoadingScreen = it
            // GONE rather than INVISIBLE, so the hidden loading view takes no layout space.
            if (showLoadingScreen) {
                binding.loadingView.visibility = View.VISIBLE
            } else {
                binding.loadingView.visibility = View.GONE
            }
        }

        // If observeTrack returns null, nothing is registered. Otherwise the observer stays active
        // outside the view lifecycle until it is removed.
        downloadManager.observeTrack(navArgs.sessionId)?.observeForever(downloadObserver)

        libraryViewModel.completedSessionId.observe(viewLifecycleOwner, Observer {
            // A null id counts the same as an empty one. For example, null becomes "", so the
            // texts are "mark as completed" and "start".
            if ((it ?: "").isNotEmpty()) {
                binding.primaryButton.setText(R.string.session_completed)
                binding.startButton.setText(R.string.session_restart)
            } else {
                binding.primaryButton.setText(R.string.session_mark_as_completed)
                binding.startButton.setText(R.string.start)
            }

            // The listener is set again on every emission. A session not completed is marked
            // completed; either way its summary opens, and the result comes back here.
            binding.primaryButton.setOnClickListener {
                SessionStartClickListener(this).onClick(it)
            }
        })

        // Elements adapter and start button. Each presenter emission replaces the adapter, so the
        // list is rebuilt rather than updated in place.
        libraryViewModel.presenter.observe(viewLifecycleOwner, UiEventHandler(this, 4))
        // The expert path also receives navArgs.session, which may be null. The regular path uses
        // only the id and the single flag.
        if (navArgs.isExpert) {
            libraryViewModel.loadSessionExpertPreview(navArgs.sessionId, navArgs.isSingle, navArgs.session, )
        } else {
            libraryViewModel.loadSessionPreview(navArgs.sessionId, navArgs.isSingle)

        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removal works only if observeTrack returns the same LiveData for this id as it did in
        // onCreateView.
        downloadManager.observeTrack(navArgs.sessionId)?.removeObserver(downloadObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? OGActivity)?.run {
            setToolbarLogoVisible(false)
            setToolbarContainerVisible(true)
            setBottomNavigationVisible(false)
        }
    }
}
