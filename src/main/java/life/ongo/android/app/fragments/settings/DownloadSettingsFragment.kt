/*
 * Lists the user's session downloads, opens a session when its row is tapped and deletes a
 * download when its row is swiped left. onCreateView gets the download source and DAO from the app
 * component, then sets up the list, the swipe helper and a status observer. The swipe callback
 * reads the row's download and deletes it off the main thread. For completed downloads it also
 * offers an undo that writes the row back through the DAO. While a row is being swiped, a red
 * background and a delete icon are painted behind it.
 */
package life.ongo.android.app.fragments.settings

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.m_2
import androidx.compose.material.r0_2
import androidx.compose.material.x
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.material.snackbar.Snackbar
import app.database.SessionDownloadDao
import app.factory.AppComponent as AppComponentImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.community.holder.MultiActionClickListener
import life.ongo.android.app.downloads.DownloadDataSource
import life.ongo.android.app.downloads.DownloadResult
import life.ongo.android.app.downloads.SessionDownloadState
import observers.DownloadSettingsObserver
import sessiondownloads.SessionAdapter
import sessiondownloads.SessionSelectListener
import sessiondownloads.SessionViewHolder

class DownloadSettingsFragment : Fragment(), SessionSelectListener {

    companion object DownloadActions {
        const val DEFAULT_FLAG = 0x00000000

        // Undo action for a swiped download
        fun launchDeleteCoroutine(
            downloadSettingsFragment: DownloadSettingsFragment,
            download: DownloadResult
        ) {
            // Runs on the IO dispatcher to keep the DAO insert off the main thread. It uses the
            // fragment's lifecycleScope, so the insert is cancelled if the fragment is destroyed
            // first. onCreateView must have run first, because sessionDownlodDao is lateinit.
            downloadSettingsFragment.lifecycleScope.launch(Dispatchers.IO) {
                downloadSettingsFragment.sessionDownlodDao.insertSessionDownload(download)
            }
        }
    }

    /**
     * Both are lateinit and set in onCreateView; using either one before then throws.
     */
    private lateinit var downloadManager: DownloadDataSource
    private lateinit var sessionDownlodDao: SessionDownloadDao

    /**
     * Created with the fragment, so it outlives each view. The fragment registers itself as the
     * select listener, which routes row taps to onSessionSelected.
     */
    val adapter = SessionAdapter().apply {
        listener = this@DownloadSettingsFragment
    }
    private var recyclerView: RecyclerView? = null

    /**
     * A single drawable shared by all swipes; onChildDraw resizes it on every frame.
     */
    private val deleteBackground = ColorDrawable(Color.RED)

    /**
     * Logs the selection, then navigates with arguments built from the row. isDownloaded is true
     * only when the state is COMPLETE, so a failed or unfinished download opens as not downloaded.
     */
    override fun onSessionSelected(download: DownloadResult) {
        val sessionId = download.sessionId

        x.D("settings-downloads-select-session", mapOf("session" to sessionId))

        val isSingle = download.isSingle
        val isDownloaded = download.state == SessionDownloadState.COMPLETE

        val sessionArgs = DownloadSettingsFragmentDirections.sessionArgs(
            sessionId,
            "",
            null,
            isSingle,
            isDownloaded,
            false
        )

        r0_2.j(m_2.C(this), sessionArgs)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The cast to the concrete component is what exposes the providers; it throws if
        // appComponent returns any other type.
        val component = OGApplication.appComponent() as AppComponentImpl

        downloadManager = component.dataSourceProvider.get()
        sessionDownlodDao = component.sessionDownloadDaoProvider.get()

        val v = inflater.inflate(R.layout.fragment_settings_download, container, false)

        recyclerView = v.findViewById(R.id.settingsDownloadRecyclerView)
        recyclerView?.apply {
            // Tells the list that its own size does not depend on item changes, so it can skip
            // full relayouts.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@DownloadSettingsFragment.context)
            adapter = this@DownloadSettingsFragment.adapter

            // disable the change animation on updated rows
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        // Loaded here because it needs a context. If it comes back null, swipes draw only the red
        // background.
        deleteIcon = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_delete
        )

        // Once attached, ItemTouchHelper calls onSwiped and onChildDraw for this list.
        val itemTouchHelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchHelper.attachToRecyclerView(recyclerView)

        val activeOnly = DownloadSettingsObserver(this, 5)

        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and added again for each new view. If the LiveData is null, nothing is observed.
        downloadManager
            .downloadStatusLiveData
            ?.observe(viewLifecycleOwner, activeOnly)

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter belongs to the fragment and outlives the view, so it is detached and the
        // view reference dropped to let the destroyed view be collected.
        recyclerView?.adapter = null
        recyclerView = null

        x.D("settings-downloads-close", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? OGActivity)?.apply {
            setToolbarLogoVisible(false)
            setBottomNavigationVisible(true)
            setToolbarContainerVisible(true)
        }
    }

    private var deleteIcon: Drawable? = null
    private val swipeToDeleteCallback: SwipeToDeleteCallback = SwipeToDeleteCallback()

    /**
     * Only left swipes are enabled and the drag directions are zero, so rows can't be reordered.
     */
    inner class SwipeToDeleteCallback : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
        ): Boolean {
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // A swipe on a row that is not a SessionViewHolder, or that has no download, only
            // puts the row back.
            val download = (viewHolder as? SessionViewHolder)?.download

            if (download != null) {
                when (download.state) {
                    SessionDownloadState.COMPLETE -> {
                        // A null sessionId ends the coroutine without deleting anything. Unlike
                        // the else branch, this branch does not restore the row.
                        lifecycleScope.launch(Dispatchers.IO) {
                            downloadManager.deleteDownload(download.sessionId ?: return@launch)
                        }

                        // Stays on screen for 6000 ms. Its undo action gets the fragment and the
                        // removed download so the row can be written back.
                        Snackbar
                            .make(
                                viewHolder.itemView,
                                "${download.title} download deleted.",
                                6000
                            )
                            .apply {
                                setAction(
                                    R.string.undo,
                                    MultiActionClickListener(this@DownloadSettingsFragment, download, 2)
                                )
                            }
                            .show()
                    }
                    // FAILED and EXPIRED get the same background call as COMPLETE but no snackbar,
                    // so there is no undo. Every other state only puts the row back.
                    SessionDownloadState.FAILED,
                    SessionDownloadState.EXPIRED,
                    -> {
                        lifecycleScope.launch(Dispatchers.IO) {
                            downloadManager.deleteDownload(download.sessionId ?: return@launch)
                        }
                    }
                    else -> adapter.notifyItemChanged(viewHolder.adapterPosition)
                }
            } else {
                adapter.notifyItemChanged(viewHolder.adapterPosition)
            }
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean,
        ) {
            val itemView = viewHolder.itemView

            // dX is negative while swiping left. With the row's right edge at 1080 and dX of -300,
            // the background covers x 780 to 1080 and widens as the swipe continues.
            if (dX < 0f) {
                // Size the red delete background to the swiped area
                deleteBackground.setBounds(
                    itemView.right + dX.toInt(),
                    itemView.top,
                    itemView.right,
                    itemView.bottom
                )

                deleteIcon?.let { icon ->
                    val margin = (itemView.height - icon.intrinsicHeight) / 2
                    deleteIcon?.setBounds(
                        itemView.right - margin - icon.intrinsicWidth,
                        itemView.top + margin,
                        itemView.right - margin,
                        itemView.bottom - margin
                    )
                }
            }

            if (dX < 0f) {
                // Drawn before super, so the row, shifted by dX, is painted on top and the red
                // shows only in the uncovered strip.
                deleteBackground.draw(c)
                deleteIcon?.draw(c)
            }

            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }
}
