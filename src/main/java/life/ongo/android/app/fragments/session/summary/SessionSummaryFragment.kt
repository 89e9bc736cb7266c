/*
 * Shows the summary of a finished session as a list, and lets the user reload it, share a picture
 * of its first row and add photos or videos from the camera or gallery. onCreateView gets the view
 * model and registers four activity-result launchers whose callbacks sit on a
 * MediaOptionsActivityResultHelper. It then observes the view model's presenter and starts the
 * first load, and every emitted presenter goes through showSummary, which switches between
 * loading, offline and list states. The adapter calls back through the SessionSummaryListener
 * methods, which forward to the view model, start a launcher or navigate.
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
import androidx.compose.animation.core.m_2
import androidx.compose.animation.core.r_2
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ongo.client.android.R
import ui.binding.SessionSummaryBindingBase as FragmentSessionSummaryBinding
import app.factory.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.adapters.account_setup.AccountSetupClickListener
import life.ongo.android.app.adapters.session_summary.MediaOptionsActivityResultHelper
import life.ongo.android.app.adapters.session_summary.SessionSummaryListener
import life.ongo.android.app.viewmodels.SessionSummaryViewModel
import life.ongo.android.app.adapters.session_summary.SessionSummaryAdapter
import life.ongo.android.app.adapters.session_summary.SessionSummaryPresenter
import life.ongo.android.app.adapters.session_summary.SessionSummaryPresenters

class SessionSummaryFragment : Fragment(), SessionSummaryListener {

    lateinit var viewModel: SessionSummaryViewModel
    lateinit var binding: FragmentSessionSummaryBinding
    lateinit var activityResultHelper: MediaOptionsActivityResultHelper

    /**
     * Only read as a fallback when the fragment's arguments carry no "sessionId" string.
     */
    val args: SessionSummaryFragmentArgs by navArgs()

    lateinit var takePictureResult: ActivityResultLauncher<Uri>
    lateinit var takeVideoResult: ActivityResultLauncher<Uri>

    lateinit var galleryImageResult: ActivityResultLauncher<String>
    lateinit var galleryVideoResult: ActivityResultLauncher<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = (OGApplication.appComponent as AppComponent).sessionSummaryViewModelProvider.get()

        // The helper is built with the same view model instance the fragment uses, and it supplies
        // the callbacks for all four launchers below.
        activityResultHelper = MediaOptionsActivityResultHelper(
            requireContext(),
            viewModel
        )

        // TakePicture and CaptureVideo write into the Uri they are launched with, so
        // addCameraPhoto and addCameraVideo must create that Uri before launching.
        takePictureResult = registerForActivityResult(
            ActivityResultContracts.TakePicture(),
            activityResultHelper.takePictureCallback
        )

        takeVideoResult = registerForActivityResult(
            ActivityResultContracts.CaptureVideo(),
            activityResultHelper.takeVideoCallback
        )

        // Both gallery launchers use GetContent and differ only in their callback and the MIME
        // filter passed at launch time.
        galleryImageResult = registerForActivityResult(
            ActivityResultContracts.GetContent(),
            activityResultHelper.galleryImageCallback
        )

        galleryVideoResult = registerForActivityResult(
            ActivityResultContracts.GetContent(),
            activityResultHelper.galleryVideoCallback
        )

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_session_summary, container, false)

        binding.recyclerView.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(this@SessionSummaryFragment.context)
        }

        // Observed before the first load is requested; a null value shows the loading state.
        viewModel.sessionSummaryPresenter.observe(viewLifecycleOwner) { showSummary(it) }

        // A plain "sessionId" argument wins over the navigation argument, so the fragment can be
        // opened either with a bundle or through the navigation graph.
        val sessionId = arguments?.getString("sessionId")
            ?: args.sessionCompleteId
        // Reload clears the view model first and then loads again with true, whereas the first
        // load below passes false.
        binding.reloadButton.setOnClickListener {
            viewModel.reset()
            viewModel.loadSessionSummary(sessionId, true)
        }

        //Load UI
        viewModel.loadSessionSummary(sessionId, false)

        binding.doneButton.setOnClickListener(AccountSetupClickListener(this, 4))

        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called, and the share item never appears.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Host-specific chrome: inside OGActivity the toolbar container shows without its logo and
        // the bottom navigation hides. Inside SessionActivity the action bar shows flat with no up
        // button. Any other host is left as it is.
        when (activity) {
            is OGActivity -> {
                (activity as? OGActivity)?.apply {
                    setToolbarLogoVisible(false)
                    setToolbarContainerVisible(true)
                    setBottomNavigationVisible(false)
                }
            }
            is SessionActivity -> {
                (activity as? SessionActivity)?.apply {
                    supportActionBar?.apply {
                        show()
                        // Multiplying by density keeps the dp-to-pixel form, but with 0f the
                        // result is always zero elevation.
                        elevation = 0f * resources.displayMetrics.density
                        setDisplayHomeAsUpEnabled(false)
                    }
                    m_2.k0(this, requireContext(), R.string.session_summary_title)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_session_summary, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuSessionSummaryShare -> {

                // Only the row at adapter position 0 is captured, and only if it is currently laid
                // out; otherwise the holder is null and nothing is shared.
                val viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(0)
                viewHolder?.itemView?.let { view ->
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    view.draw(canvas)
                    val shareIntent = activityResultHelper.createShareIntent(bitmap)
                    // When the helper cannot build an intent, no activity starts, yet the item is
                    // still reported as handled.
                    if (shareIntent != null) {
                        startActivity(shareIntent)
                    }
                }

                true
            }
            else -> false
        }
    }

    override fun onHealthDataSelected(healthDataId: String) {
        viewModel.selectHealthData(healthDataId)
    }

    override fun addCameraVideo() {

        r_2.t(this).launchWhenStarted {
            // The Uri is created with a "videos" location and an ".mp4" suffix and is passed with
            // viewModel.mediaUri to s.u0 before the capture is launched into it.
            val uri = activityResultHelper.createMediaUri("videos", ".mp4")
            s.u0(viewModel.mediaUri, uri)
            takeVideoResult.launch(uri)
        }
    }

    override fun addCameraPhoto() {

        r_2.t(this).launchWhenStarted {
            // Same sequence as addCameraVideo, with an "images" location and a ".png" suffix.
            val uri = activityResultHelper.createMediaUri("images", ".png")
            s.u0(viewModel.mediaUri, uri)
            takePictureResult.launch(uri)
        }
    }

    override fun pickGalleryImage() {
        // The MIME filter limits the picker to images; the result goes to galleryImageCallback.
        galleryImageResult.launch("image/*")
    }

    override fun pickGalleryVideo() {
        galleryVideoResult.launch("video/*")
    }

    /**
     * Loading shows only the indicator; a loaded summary shows the list, an offline one the
     * reload container.
     */
    fun showSummary(presenter: SessionSummaryPresenter?) {
        // The OFFLINE check is an equality comparison against a fixed presenter value. For
        // example, passing OFFLINE hides the indicator, shows the offline container, hides the
        // list and done button and clears the adapter.
        val isLoading = presenter == null
        val isOffline = presenter == SessionSummaryPresenters.OFFLINE
        binding.loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.offlineContainer.visibility = if (isOffline) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (!isLoading && !isOffline) View.VISIBLE else View.GONE
        binding.doneButton.visibility = if (!isLoading && !isOffline) View.VISIBLE else View.GONE
        // A new adapter is built for every loaded presenter, and it is set to null while loading
        // or offline so that no earlier list stays attached.
        binding.recyclerView.adapter = if (presenter != null && !isOffline) SessionSummaryAdapter(presenter, this) else null
    }

    override fun navigateToMediaProgress(sourceUrl : String, sourceType: String) {
        // The keys "sourceUrl" and "sourceType" must match the argument names the
        // sessionSummaryProgressMediaFragment destination reads.
        m_2.C(this).navigate(
            R.id.sessionSummaryProgressMediaFragment,
            bundleOf(
                "sourceUrl" to sourceUrl,
                "sourceType" to sourceType
            ))
    }

}
