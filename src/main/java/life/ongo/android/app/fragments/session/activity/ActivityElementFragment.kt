/*
 * Shows a run-tracking element of a session and prepares the data a run needs. onCreateView
 * combines track and session titles from the host's session manager with the element's arguments
 * into metaData, then wires the start button. onResume sends the element's notes to the host. A
 * successful result arriving in onActivityResult moves the session to its next element.
 */
package life.ongo.android.app.fragments.session.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.listeners.ActionClickHandler
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.fragments.session.SessionElementFragment
import life.ongo.android.app.models.local.run_tracker.RunTrackerGoal
import life.ongo.android.app.models.local.run_tracker.RunTrackerTrackSessionMetaData
import ui.binding.AbstractSessionRunTrackerBinding

/**
 * A run-tracking element: Start opens the run tracker for the element's goal and audio, and a
 * finished run moves the session on.
 */
class ActivityElementFragment : SessionElementFragment() {

    /**
     * Filled in onCreateView, so it is null until the view exists, and it is rebuilt each time the
     * view is created.
     */
    var metaData: RunTrackerTrackSessionMetaData? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<AbstractSessionRunTrackerBinding>(
            inflater, R.layout.fragment_session_run_tracker_element, container, false)

        val goal = arguments?.getParcelable<RunTrackerGoal>("goal")
        val sessionManager = sessionHost?.getViewModel()?.sessionManager
        val remoteUrl = arguments?.getString("remoteUrl")
        val localUrl = arguments?.getString("localUrl")
        // A downloaded file wins over the stream: localUrl is used when present, otherwise
        // remoteUrl unless it is blank. So a blank remote and no local file give a null audioUrl
        // and isDownload false.
        metaData = RunTrackerTrackSessionMetaData(
            trackId = sessionManager?.currentTrack?.objectId,
            trackTitle = sessionManager?.currentTrack?.title,
            sessionId = arguments?.getString("sessionId"),
            sessionTitle = sessionManager?.currentSession?.title,
            elementId = arguments?.getString("elementId"),
            audioUrl = localUrl ?: remoteUrl?.takeIf { it.isNotBlank() },
            audioTitle = arguments?.getString("title"),
            audioSubtitle = arguments?.getString("description"),
            audioImage = arguments?.getString("thumbnailUrl"),
            isDownload = localUrl != null,
            goal = goal
        )

        binding.setTitle(arguments?.getString("title"))
        binding.setSubtitle(goal?.goalLabel())
        binding.startButton.setOnClickListener(ActionClickHandler(this, 5))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Missing arguments are passed to setNotes as empty strings.
        val title = arguments?.getString("title") ?: ""
        val type = arguments?.getString("elementType") ?: ""
        val elementId = arguments?.getString("elementId") ?: ""
        sessionHost?.setNotes(title, type, elementId)
    }

    @Deprecated("The run tracker is started with startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK advances; a cancelled run leaves the user on this
        // element.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            sessionHost?.next()
        }
    }
}
