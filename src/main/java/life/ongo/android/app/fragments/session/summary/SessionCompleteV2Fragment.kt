/*
 * Shows the summary for a completed session as a scrolling list and lets the user reload it, share
 * its first card as an image, finish, or attach photos and videos from the camera or gallery.
 * onCreateView gets the view model and review manager from the application component and builds
 * the media helper around that same view model. It then registers the four media launchers with
 * the helper's callbacks, inflates and wires the layout, observes the presenter and starts the
 * first load. onResume builds parameters from the optional title and session id, passes them to
 * x.E with "session-outro", and then asks the review manager for a review.
 */
package life.ongo.android.app.fragments.session.summary

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.s
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.m_2
import androidx.compose.animation.core.r_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.material.r0_2
import androidx.compose.material.x
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import ui.binding.SessionSummaryBindingBase
import app.callbacks.MultiCallback
import app.listeners.ActionClickListener
import app.factory.AppComponent as AppComponentImpl
import life.ongo.android.app.OGApplication
import life.ongo.android.app.adapters.session_summary.MediaOptionsActivityResultHelper
import life.ongo.android.app.adapters.session_summary.SessionSummaryListener
import life.ongo.android.app.managers.ReviewContext
import life.ongo.android.app.managers.ReviewManager
import life.ongo.android.app.viewmodels.SessionSummaryViewModel

class SessionCompleteV2Fragment : Fragment(), SessionSummaryListener {

    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: SessionSummaryBindingBase

    private lateinit var activityResultHelper: MediaOptionsActivityResultHelper

    /**
     * Each launcher is created in onCreateView and returns its result to the matching callback of
     * activityResultHelper.
     */
    private lateinit var takePictureResult: ActivityResultLauncher<Uri>
    private lateinit var takeVideoResult: ActivityResultLauncher<Uri>
    private lateinit var galleryImageResult: ActivityResultLauncher<String>
    private lateinit var galleryVideoResult: ActivityResultLauncher<String>

    lateinit var viewModel: SessionSummaryViewModel

    lateinit var reviewManager: ReviewManager

    /**
     * Arguments are read from the fragment's bundle on first access.
     */
    val navArgsLazy: SessionCompleteV2FragmentArgs by navArgs()

    override fun onSessionNoteSaved(sessionId: String, sessionTitle: String) {
        // The summary is read again so the card shows the saved note.
        viewModel.loadSessionSummary(navArgsLazy.sessionCompleteId, true)
    }

    override fun navigateToMediaProgress(sourceUrl: String, sourceType: String) {
        r0_2.j(
            m_2.C(this),
            SessionCompleteFragmentDirections.ActionSessionCompleteFragmentToSessionSummaryProgressMediaFragment(
                sourceUrl,
                sourceType
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Holds the activity cast to AppCompatActivity, not an action bar, and is null for any
        // other host, so every step below is skipped.
        val actionBar = (activity as? AppCompatActivity)
        if (actionBar != null) {
            m_2.k0(actionBar, requireContext(), R.string.session_complete)
        }
        actionBar?.supportActionBar?.show()
        // Zero clears all system UI visibility flags, so the status and navigation bars show
        // again.
        actionBar?.window?.decorView?.systemUiVisibility = 0
        actionBar?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Dependencies come from the application-wide component
        val component = OGApplication.appComponent() as AppComponentImpl
        viewModel = component.sessionSummaryViewModelProvider.get()
        reviewManager = component.reviewManagerProvider.get()

        // The helper gets the same view model, so media picked through its callbacks can reach
        // this screen's state.
        activityResultHelper = MediaOptionsActivityResultHelper(requireContext(), viewModel)

        // AndroidX requires registerForActivityResult to run before the fragment is started, which
        // onCreateView satisfies.
        takePictureResult = registerForActivityResult(
                ActivityResultContracts.TakePicture(),
                activityResultHelper.takePictureCallback
        )
        takeVideoResult = registerForActivityResult(
                ActivityResultContracts.CaptureVideo(),
                activityResultHelper.takeVideoCallback
        )
        galleryImageResult = registerForActivityResult(
                ActivityResultContracts.GetContent(),
                activityResultHelper.galleryImageCallback
        )
        galleryVideoResult = registerForActivityResult(
                ActivityResultContracts.GetContent(),
                activityResultHelper.galleryVideoCallback
        )

        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_session_summary, container, false
        )

        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        val controlsHeight = e_2.F(144, binding.recyclerView.context)
        // The bottom padding of controlsHeight lets the last item scroll clear of that space, and
        // clipToPadding false lets items draw into the padding while scrolling.
        binding.recyclerView.clipToPadding = false
        binding.recyclerView.setPadding(0, 0, 0, controlsHeight)

        binding.reloadButton.setOnClickListener {
            // Clears the view model's state before reloading. The reload passes true, while the
            // first load below passes false.
            viewModel.reset()
            viewModel.loadSessionSummary(
                    navArgsLazy.sessionCompleteId,
                    true
            )
        }

        binding.doneButton.setOnClickListener {
            ActionClickListener(this, 9).onClick(it)
        }
        // Each summary loaded gives the list a new adapter; loading and offline have none.
        viewModel.sessionSummaryPresenter.observe(viewLifecycleOwner, MultiCallback(this, 5))

        viewModel.loadSessionSummary(navArgsLazy.sessionCompleteId, false)

        // Without this the fragment's options menu callbacks below are never called.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onCreateOptionsMenu(
            menu: Menu,
            inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.menu_session_summary, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the view holder at adapter position 0 is captured. If it is not laid out, nothing
        // is shared, but the item still counts as handled.
        if (item.itemId == R.id.menuSessionSummaryShare) {
            (binding.recyclerView.findViewHolderForAdapterPosition(0))?.itemView?.let {
                // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1200 card needs 1080 × 1200 × 4 =
                // 5,184,000 bytes, about 5.2 MB.
                val bitmap =
                        Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                it.draw(canvas)
                // No activity starts when the helper returns null.
                activityResultHelper.createShareIntent(bitmap)?.let { shareIntent ->
                    startActivity(shareIntent)
                }
            }
            return true
        }
        // Returning false leaves other items to other handlers.
        return false
    }

    override fun onResume() {
        super.onResume()

        val sessionTitle = navArgsLazy.sessionTitle
        val id = navArgsLazy.sessionId
        // Keys are added only for non-null arguments: a null title and an id "abc" give
        // {"session": "abc"}.
        val params = mutableMapOf<String, String>()
        sessionTitle?.let { params["title"] = it }
        id?.let { params["session"] = it }
        x.E(
                "session-outro",
                params
        )
        // This runs on every resume, including the return from the camera, gallery or share
        // screens.
        reviewManager.requestReview(m_2.C(this), ReviewContext.SESSION_COMPLETION, id)
    }

    override fun onHealthDataSelected(healthDataId: String) {
        viewModel.selectHealthData(healthDataId)
    }

    override fun addCameraVideo() {
        // launchWhenStarted delays the block until the lifecycle reaches STARTED. CaptureVideo
        // writes into the URI it is given, so the URI is created first.
        r_2.t(this).launchWhenStarted {
            val file = activityResultHelper.createMediaUri(
                    "videos", ".mp4"
            )
            s.u0(viewModel.mediaUri, file)
            takeVideoResult.launch(file)
        }
    }

    override fun addCameraPhoto() {
        // TakePicture writes into the URI it is given, so the file URI under "images" is created
        // before the launch.
        r_2.t(this).launchWhenStarted {
            val file = activityResultHelper.createMediaUri(
                    "images", ".png"
            )
            s.u0(viewModel.mediaUri, file)
            takePictureResult.launch(file)
        }
    }

    override fun pickGalleryImage() {
        // GetContent opens a picker limited to image MIME types, and galleryImageCallback receives
        // the chosen Uri, or null if the user cancels.
        galleryImageResult.launch("image/*")
    }

    override fun pickGalleryVideo() {
        galleryVideoResult.launch("video/*")
    }

    private companion object {

        const val INITIAL_STATE = 0
    }
}
