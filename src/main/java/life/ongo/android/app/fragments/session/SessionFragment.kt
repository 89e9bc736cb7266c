/*
 * Hosts a paged session player: a ViewPager2 over a SessionPagerAdapter that shares one ExoPlayer,
 * driven by the OGSessionManager held in the PlaybackPositionViewModel. onCreateView wires the
 * pager and sets observers for completion, found progress, status and elements. It also registers
 * a broadcast receiver that restores the page and seek position, then starts the session.
 * Selecting a page saves progress and refreshes the set overlay and the info action. Pages call
 * back through the controller methods to store track variables, re-evaluate elements, advance,
 * queue samples and complete the session. onDestroyView releases the player and receiver and,
 * unless state was saved since the last resume, resets the session state.
 */
package life.ongo.android.app.fragments.session

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.m_2
import androidx.compose.animation.core.r_2
import androidx.compose.material.r0_2
import androidx.compose.material.x
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2

import adapters.SessionPagerAdapter

import animation.ProgressBarAnimation

import app.ongo.client.android.R

import ui.binding.ProgressPagerBinding

import com.google.android.exoplayer2.ExoPlayer

import app.bundle2.CallbackDispatcher
import app.dispatch.ObserverCallback
import app.factory.AppComponent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import life.ongo.android.app.OGApplication
import life.ongo.android.app.fragments.community.FragmentClickListener
import life.ongo.android.app.managers.OGSessionManager
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.api.sync.OGSyncType
import life.ongo.android.app.services.android.OGSessionService
import life.ongo.android.app.viewmodels.PlaybackPositionViewModel

import app.models.OGDataSample

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Acts as the SessionController for the pages, so every callback goes through the manager and view
 * model fetched in onCreateView; calling them earlier throws because those properties are
 * lateinit.
 */
class SessionFragment : Fragment(), SessionController {

    /**
     * Stays -1 until onCreateView copies the view model's playback index.
     */
    var currentPage = -1
    /**
     * Set only when the stored index is above 0, so a session saved on its first page counts as
     * having no resume position.
     */
    var hasResumePosition = false

    lateinit var viewPager: ViewPager2
    lateinit var viewAdapter: SessionPagerAdapter
    lateinit var exoPlayer: ExoPlayer
    lateinit var viewBinding: ProgressPagerBinding

    lateinit var playbackViewModel: PlaybackPositionViewModel
    val navArgs : SessionFragmentArgs by navArgs()

    /**
     * Holds the navigation to the info screen for the selected page, or null when that page offers
     * no info.
     */
    var sessionInfo : NavDirections? = null

    lateinit var viewIndicator : ProgressBar
    lateinit var setOverlay : LinearLayout
    lateinit var setTextView : TextView
    lateinit var setRoundsTextView : TextView
    lateinit var infoImageButton : ImageButton

    /**
     * Cleared when the instance state is saved; the session is only torn down while set
     */
    var isActive = true

    /**
     * Saves the selected page, animates the progress indicator and updates the set overlay
     * and the info action for the element on that page.
     */

    val pageListener = object : ViewPager2.OnPageChangeCallback() {
        // Each selection first stores the index in the view model and persists it through the
        // session manager, before any of the UI below is touched.
        override fun onPageSelected(position: Int) {
            viewModel.playbackIndex = position
            viewModel.sessionManager.saveSessionProgress(position)

            val animationStart = viewIndicator.progress
            // The bar's progress is 100 per page, so selecting position 2 animates from the
            // current value to 300.
            val animationEnd = 100 * (position + 1)
            val animation = ProgressBarAnimation(viewIndicator, animationStart.toFloat(), animationEnd.toFloat())
            animation.duration = 300L
            viewIndicator.startAnimation(animation)

            val index = viewModel.playbackIndex
            val graphTraversal = getSessionManager().sessionGraph.graphTraversal
            // A session played by ordering has no traversal; its pages are the elements in order.
            // An index outside both gives no element id, so no element matches below.
            val elementId = if (index in graphTraversal.indices) graphTraversal[index]
                else getSessionManager().elementsLiveData.value?.getOrNull(index)?.objectId
            // Metadata is indexed like the pages; an index past its end gives null, which hides
            // the set title and rounds.
            val metaData = getSessionManager().sessionGraph.graphMetaData.getOrNull(index)

            val hasSet = !metaData?.setTitle.isNullOrBlank()
            val setTitle = metaData?.setTitle
            val currentRound = metaData?.setCurrentRound ?: -1
            val maxRounds = metaData?.setMaxRounds ?: -1
            // A page in round 2 of 3 shows "2 of 3"; a missing or non-positive round or maximum
            // gives null and hides the rounds text.
            val roundsText = if (currentRound > 0 && maxRounds > 0) "$currentRound of $maxRounds" else null

            // The element is looked up by id in the manager's element list, which is treated as
            // empty when null.
            val element = (getSessionManager().elements ?: emptyList()).firstOrNull { it.objectId == elementId }
            val activityTemplateId = element?.activityTemplates?.firstOrNull()?.objectId ?: ""
            val infoTitle = element?.infoTitle ?: ""
            val infoDescription = element?.infoDescription ?: ""
            val infoMediaType = element?.content?.infoMediaType
            val imageUrl = element?.infoResourceFile?.imageUrl
            val streamUrl = element?.infoResourceFile?.streamUrl
            val thumbnailUrl = element?.infoResourceFile?.thumbnailUrl
            // Photos use the file's local URL; every other media type uses its download URL.
            val localUrl = if (infoMediaType == "photo") {
                element?.infoResourceFile?.localUrl
            } else {
                element?.infoResourceFile?.downloadUrl
            }

            // Timers always offer the info screen, other elements only when they have info text
            val hasInfo: Boolean
            if (infoTitle.isBlank() && infoDescription.isBlank()
                && element?.type != "og.stopwatch" && element?.type != "og.countdown"
            ) {
                sessionInfo = null
                hasInfo = false
            } else {
                // Missing strings are passed as empty strings, while the resource URLs are passed
                // through and may be null.
                sessionInfo = SessionFragmentDirections.actionSessionFragmentToActivityElementInfoFragment(
                    activityTemplateId, infoTitle, infoDescription, element?.title ?: "",
                    infoMediaType ?: "", imageUrl, streamUrl, localUrl, thumbnailUrl
                )
                hasInfo = true
            }

            // The set title is made invisible rather than gone, so it keeps its space in the
            // overlay, while the rounds text and the info button collapse.
            setTextView.visibility = if (hasSet) View.VISIBLE else View.INVISIBLE
            setRoundsTextView.visibility = if (!roundsText.isNullOrBlank()) View.VISIBLE else View.GONE
            infoImageButton.visibility = if (hasInfo) View.VISIBLE else View.GONE
            // The overlay is hidden only when the page has neither a set title nor info.
            setOverlay.visibility = if (!hasSet && !hasInfo) View.GONE else View.VISIBLE

            if (setTitle == null) {
                // the default title is looked up but not shown
                getString(R.string.session_set_default)
            }
            setTextView.text = setTitle
            setRoundsTextView.text = roundsText
        }
    }

    /**
     * Restores the page and the seek position after the session was suspended in the background
     */

    val playbackReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Both extras default to -1, so a broadcast that omits one skips that step; page 0 is
            // still a valid index.
            val currentItemIndex = intent.getIntExtra("currentItemIndex", -1)
            if (currentItemIndex > -1) {
                // The page change waits for the next layout pass, while the seek below runs at
                // once.
                viewPager.viewTreeObserver.apply {
                    addOnGlobalLayoutListener(
                        ScrollToPageListener(
                            this@SessionFragment,
                            currentItemIndex,
                            this
                        )
                    )
                }
            }

            val currentItemSeekTime = intent.getLongExtra("currentItemSeekTime", -1L)
            if (currentItemSeekTime > -1L) {
                exoPlayer.seekTo(currentItemSeekTime)
            }
        }
    }

    /**
     * Returns the view model fetched from the app component in onCreateView.
     */
    override fun getViewModel(): PlaybackPositionViewModel = playbackViewModel

    fun getSessionManager(): OGSessionManager = viewModel.sessionManager

    /**
     * The JVM name keeps this getter from clashing with the getSessionManager() function, which
     * would have the same signature.
     */
    @get:JvmName("sessionManagerValue")
    val sessionManager: OGSessionManager
        get() = getSessionManager()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new player is built for each view and handed to the adapter; onDestroyView releases
        // it.
        val component = OGApplication.getComponent() as AppComponent
        playbackViewModel = component.appStateProvider.get()
        exoPlayer = ExoPlayer.Builder(component.appContext).build()

        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_session_pager, container, false)

        // The live data starts out false, so only a posted true completes the session.
        getSessionManager().sessionCompletedLiveData.observe(viewLifecycleOwner) { completed ->
            if (completed) complete()
        }

        getSessionManager().progressFoundLiveData.observe(viewLifecycleOwner) { found ->
            showResumePrompt(this, found)
        }

        // The pager and the set overlay above it
        viewPager = viewBinding.sessionViewPager
        viewIndicator = viewBinding.sessionColorIndicator
        setOverlay = viewBinding.sessionSetOverlay
        setTextView = viewBinding.sessionSetTextView
        setRoundsTextView = viewBinding.sessionSetRoundsTextView
        infoImageButton = viewBinding.sessionSetInfoButton

        // The adapter receives the view model's auto-resume flag and a weak reference back to this
        // fragment.
        viewAdapter = SessionPagerAdapter(exoPlayer, childFragmentManager, viewLifecycleOwner.lifecycle, viewModel.autoResume)
        viewAdapter.hostFragment = WeakReference(this)
        // Keeps one page on each side of the current one created.
        viewPager.offscreenPageLimit = 1
        viewPager.registerOnPageChangeCallback(pageListener)
        viewPager.adapter = viewAdapter
        infoImageButton.setOnClickListener(FragmentClickListener(this, 5))

        // A missing session id becomes an empty string for both the reload listener and the
        // session start.
        val sessionId = navArgs.sessionId ?: ""
        viewBinding.sessionStatusReload.setOnClickListener(SessionClickListener(this, sessionId, navArgs.isExpert))
        getSessionManager().statusLiveData.observe(viewLifecycleOwner, CallbackDispatcher(this, 5))
        getSessionManager().elementsLiveData.observe(viewLifecycleOwner, ObserverCallback(this, 7))
        // Observers are registered before the session is initialized, so the status and elements
        // it posts reach them.
        getSessionManager().initializeSession(sessionId, navArgs.isExpert)

        currentPage = viewModel.playbackIndex
        if (currentPage > 0) {
            hasResumePosition = true
        }

        /**
         * Register a resume listener
         */

        val intentFilter = IntentFilter().apply {
            addAction("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.SESSION_BACKGROUND_SUSPENDED")
        }

        // Registered as not exported, so only broadcasts sent from within the app reach the
        // receiver; nothing is registered when the fragment has no activity.
        activity?.let { ContextCompat.registerReceiver(it, playbackReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED) }

        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The receiver and the player are released on every view teardown, whether or not the
        // session state is reset below.
        activity?.unregisterReceiver(playbackReceiver)
        exoPlayer.release()

        // False after onSaveInstanceState until the next onResume; a view destroyed in that window
        // keeps the session manager and view model state.
        if (isActive) {
            val intent = Intent(context, OGSessionService::class.java)

            /**
             * Stop any running services
             */

            context?.stopService(intent)

            /**
             * Cleanup the view model
             */

            val sessionManager = viewModel.sessionManager
            // Posted values are applied later on the main thread; they restore the defaults the
            // observers in onCreateView expect, such as LOADING status and no elements.
            sessionManager.elementsLiveData.postValue(null)
            sessionManager.progressFoundLiveData.postValue(false)
            sessionManager.sessionCompletedLiveData.postValue(false)
            sessionManager.statusLiveData.postValue(OGSessionManager.Status.LOADING)
            sessionManager.currentSession = null
            sessionManager.currentTrack = null
            sessionManager.elements = null
            sessionManager.sessionProgress = null
            // Resetting the index to 0 means the next onCreateView sets no resume position.
            viewModel.playbackIndex = 0
            viewModel.isInitialLoad = true
            viewModel.elementCache = ConcurrentHashMap()
        }
    }

    override fun onStart() {
        super.onStart()
        val sessionId = navArgs.sessionId ?: ""
        x.E("session-started", mapOf(
            "session" to sessionId
        ))
    }

    override fun onResume(){
        super.onResume()
        // Re-arms the teardown in onDestroyView after a state save.
        isActive = true
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    override fun onSaveInstanceState(outState: Bundle) {
        isActive = false
        super.onSaveInstanceState(outState)
    }

    override fun next() {
        // Posting defers the page change until after pending work on the pager's message queue.
        viewPager.post {
            viewPager.currentItem = viewPager.currentItem + 1
        }
    }

    /**
     * Switches to the main thread, so it can be awaited from coroutines on any dispatcher; false
     * does nothing.
     */
    suspend fun advanceNextIfNeeded(advance: Boolean) {
        if (advance) {
            withContext(Dispatchers.Main) {
                next()
            }
        }
    }

    /**
     * Controller interface
     */

    override fun complete() {
        // Swiping is turned off before completion starts, so the user cannot leave the last page
        // while it runs.
        viewPager.isUserInputEnabled = false

        r_2.t(this).launch(Dispatchers.IO) {
            // The id and title are read before completeSession runs, and all three values are
            // passed to the completion screen.
            val sessionId = getSessionManager().currentSession?.objectId
            val sessionTitle = getSessionManager().currentSession?.title
            val session = getSessionManager().completeSession()

            /**
             * Navigate to the session complete screen
             */

            withContext(Dispatchers.Main) {
                val action = SessionFragmentDirections.actionSessionFragmentToSessionCompleteFragment(
                    session, sessionId, sessionTitle
                )

                r0_2.j(m_2.C(this@SessionFragment), action)
            }
        }
    }

    /**
     * Queues a mindfulness duration sample that ends now and lasts the given number of milliseconds.
     */

    override fun recordMindfulnessDuration(variable: String?, value: String?, duration: Double?) {
            val sessionManager = getSessionManager()

            // A fractional duration is truncated, and a null duration gives 0 ms, so start equals
            // end.
            val durationMs = duration?.toLong() ?: 0L

            val dataEnd = ZonedDateTime.now()
            // For a duration of 60000.0 the start is 60 seconds before now, expressed in UTC,
            // while the end keeps the system default zone.
            val dataStart = dataEnd.toInstant().minusMillis(durationMs).atZone(ZoneId.of("Z"))

            val type = OGSyncType.HealthMindfulnessDuration.value

            val sample = OGDataSample().apply {
                objectId = UUID.randomUUID().toString()
                owner = OGUser.currentUserId
                this.type = type
                source = "ongo"
                sourceId = UUID.randomUUID().toString()
                sourceName = "Vantor"
                startDate = dataStart
                endDate = dataEnd
            }

            // Keyed by variable and sync type, so a later sample for the same variable replaces
            // the earlier one; a null variable becomes the text "null" in the key.
            sessionManager.pendingData["$variable:$type"] = sample
    }

    /**
     * Only reports the viewed element with these three values; nothing is stored.
     */
    override fun setNotes(title: String?, type: String?, sessionElementId: String?) {
        x.D("session-element-viewed", mapOf(
            "title" to title,
            "type" to type,
            "sessionElementId" to sessionElementId
        ))
    }

    override fun setActivityLogs(logs: List<OGActivityLog>) {
        getSessionManager().logActivities(logs)
    }

    override suspend fun updateSession(
        variable: String?,
        stringValue: String?,
        numberValue: Double?,
        booleanValue: Boolean?,
        dateTimeValue: ZonedDateTime?,
        shouldAutoAdvance: Boolean
    ) {
        // The track variable update and element evaluation run on the main thread; requireContext
        // throws if the fragment is no longer attached.
        withContext(Dispatchers.Main) {
            getSessionManager().run {
                val context = requireContext()
                // The variable is stored only when the current track has a non-blank id;
                // evaluation below runs either way, after any update.
                currentTrack?.objectId?.run {
                    if (this.isNotBlank()) {
                        trackVariableRepository.updateInstance(
                            context,
                            this,
                            variable, stringValue, numberValue, booleanValue, dateTimeValue
                        )
                    }
                }

                evaluateElements()
            }

            // Already on the main thread here, so advancing happens right after evaluation when
            // auto-advance is requested.
            advanceNextIfNeeded(shouldAutoAdvance)
        }
    }

    companion object {
        /**
         * Offers to resume from the saved page when progress was found for the session.
         */
        fun showResumePrompt(fragment: SessionFragment, found: Boolean?) {
            // Null or false does nothing, which is how the reset posts from the callback and from
            // ResumeDismissTask end the cycle.
            if (found == true) {
                (fragment.activity as? AppCompatActivity)?.let { appCompatActivity ->
                    m_2.q0(
                        appCompatActivity,
                        R.id.sessionActivityTop,
                        "Would you like to resume from where you left off?",
                        true,
                        null,
                        "Resume",
                        5000,
                        true,
                        {
                            val sessionManager = fragment.getSessionManager()
                            // Without stored compact elements the current list is kept and only
                            // the page changes.
                            if (sessionManager.compactElements != null) {
                                val adapter = sessionManager.moshi.adapter(OGElement::class.java)
                                // Replace each element with its stored copy where one exists
                                val elements = sessionManager.elementsLiveData.value?.map { element ->
                                    val compactElement = sessionManager.compactElements
                                        ?.firstOrNull { it.elementId == element.objectId }
                                    if (compactElement?.data != null) {
                                        // A stored copy that decodes to null falls back to the
                                        // current element.
                                        adapter.fromJson(compactElement.data!!) ?: element
                                    } else {
                                        element
                                    }
                                }
                                sessionManager.elementsLiveData.postValue(elements)
                            }
                            // Jumps with animation to the saved page, or to page 0 when no
                            // progress is stored.
                            fragment.viewPager.setCurrentItem(fragment.getSessionManager().sessionProgress?.pageIndex ?: 0, true)
                            // The prompt has been answered.
                            fragment.getSessionManager().progressFoundLiveData.postValue(false)
                        },
                        8
                    )
                }
                // A new timer is created for each prompt and resets the found flag after 5000 ms,
                // even if the prompt was answered.
                Timer().schedule(ResumeDismissTask(fragment), 5000L)
            }
        }
    }
}
