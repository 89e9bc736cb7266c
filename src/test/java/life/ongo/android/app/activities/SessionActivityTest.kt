/*
 * Drives the session player through Robolectric, from the same entry points the app uses. Each
 * test stores a user in StandInHarness and opens a session's preview in OGActivity. It then
 * presses Start or "Mark as completed" and builds SessionActivity from the intent that the preview
 * started for a result. The helpers are meant to be chained: preview, then follow, then player,
 * then page. harness.await polls for conditions that settle asynchronously. Assertions read the
 * results back from the app's repositories and DAOs and from the sync objects held in the harness
 * store.
 */
package life.ongo.android.app.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.factory.AppComponent
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.exoplayer2.Player
import holders.SessionSummaryMediaViewHolder
import java.time.Duration
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.OGApplication
import life.ongo.android.app.SessionBackgroundModeObserver
import life.ongo.android.app.StandInHarness
import life.ongo.android.app.adapters.profile.holder.ProfileCompleteViewHolder
import life.ongo.android.app.adapters.session_summary.SessionSummaryMeasurementsAdapter
import life.ongo.android.app.fragments.library.SessionPreviewFragment
import life.ongo.android.app.fragments.profile.ProfileFragment
import life.ongo.android.app.fragments.session.SessionFragment
import life.ongo.android.app.fragments.session.activity.ActivityElementInfoFragment
import life.ongo.android.app.fragments.session.activity.StrengthElementFragment
import life.ongo.android.app.fragments.session.info.AudioElementFragment
import life.ongo.android.app.fragments.session.summary.MeasurementsInputFragment
import life.ongo.android.app.fragments.session.summary.SessionCompleteV2Fragment
import life.ongo.android.app.fragments.session.summary.SessionSummaryFragment
import life.ongo.android.app.fragments.session.summary.SessionSummaryMeasurementsFragment
import life.ongo.android.app.fragments.session.summary.SessionSummaryNotesFragment
import life.ongo.android.app.fragments.session.userInput.ChecklistElementFragment
import life.ongo.android.app.fragments.session.userInput.MultipleChoiceElementFragment
import life.ongo.android.app.fragments.session.userInput.YesNoElementFragment
import life.ongo.android.app.services.android.OGSessionService
import navigation.SessionNavigationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.binding.SessionStrengthBinding

/**
 * Jobs 16 to 21, the session player and what follows it, each from the entry the app itself
 * uses: the session preview's Start and "Mark as completed", which start SessionActivity for a
 * result, and the screens' own buttons from there.
 */
@RunWith(RobolectricTestRunner::class)
class SessionActivityTest {
    private val harness = StandInHarness()
    /**
     * A getter, so it reads appComponent after start() has replaced it through initComponent.
     */
    private val component get() = OGApplication.appComponent as AppComponent

    @Before
    fun start() {
        harness.start()
        // Runs after harness.start, so the new component is built for the harness that is already
        // running.
        OGApplication.initComponent()
    }

    @After
    fun stop() = harness.stop()

    private fun signIn(email: String, password: String) {
        // Only stores the user with the harness; no sign-in screen is driven.
        harness.storedUser(email, password)
    }

    /** The main screen on the preview of the session, opened from home as a program opens it. */
    private fun preview(sessionId: String, activity: OGActivity = Robolectric.buildActivity(OGActivity::class.java).setup().get()): OGActivity {
        // Runs the work the activity posted during setup before navigating, so that work is done
        // before the preview opens.
        shadowOf(Looper.getMainLooper()).idle()
        // Takes the arguments from the same navigation helper the app uses, with both flags false
        // and no extra value.
        val program = SessionNavigationHelper.toSessionPreview(sessionId, false, false, null)
        activity.navController.navigate(R.id.sessionPreviewFragment, program.arguments)
        // A click before Start has a listener would do nothing, so the wait ends only once the
        // preview has bound its button.
        harness.await { (previewOf(activity)?.binding?.startButton?.hasOnClickListeners() == true) }
        return activity
    }

    /**
     * Null while the nav host shows any fragment other than the preview, which lets callers poll
     * it.
     */
    private fun previewOf(activity: OGActivity): SessionPreviewFragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as? SessionPreviewFragment

    /** Starts the activity the preview started for a result, as Android does. */
    private fun follow(activity: Activity): Pair<Intent, SessionActivity> {
        // Takes the recorded start off Robolectric's queue, so each call consumes one
        // startActivityForResult made by the preview.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SessionActivity::class.java.name, started.component?.className)
        // Building from the recorded intent gives SessionActivity exactly the extras the preview
        // sent.
        val session = Robolectric.buildActivity(SessionActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return started to session
    }

    private fun current(activity: SessionActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.sessionNavGraphContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** The player, once its pages are there. */
    private fun player(activity: SessionActivity): SessionFragment {
        // The elvis binds tighter than >, so a missing player or adapter counts as zero pages and
        // the wait continues.
        harness.await { (current(activity) as? SessionFragment)?.viewAdapter?.itemCount ?: 0 > 0 }
        return current(activity) as SessionFragment
    }

    /** Start on the session's preview, and the player that it opens. */
    private fun start(sessionId: String): SessionFragment {
        val main = preview(sessionId)
        previewOf(main)!!.binding.startButton.performClick()
        return player(follow(main).second)
    }

    /**
     * Jumps without animation, then waits until a resumed fragment of type T is among the player's
     * children; reified lets the type check run at runtime.
     */
    private inline fun <reified T : Fragment> page(player: SessionFragment, index: Int): T {
        player.viewPager.setCurrentItem(index, false)
        harness.await { player.childFragmentManager.fragments.any { it is T && it.isResumed } }
        return player.childFragmentManager.fragments.first { it is T && it.isResumed } as T
    }

    /** Job 16: Start plays every page of the session, with typed logs and a stored answer. */
    @Test
    fun startPlaysTheSessionWithItsLogsAndAnswerToItsCompletion() {
        signIn("ben@example.com", "ben-password-1")
        val main = preview("73000000-0000-0001-0000-000000000000")
        previewOf(main)!!.binding.startButton.performClick()
        val (intent, activity) = follow(main)
        // Defaults to true, so a missing extra fails the check just as a true value would.
        assertFalse(intent.getBooleanExtra("isMarkAsCompleted", true))
        val player = player(activity)
        // This session has six pages, from 0 to 5; later steps jump to pages 1, 4 and the last.
        assertEquals(6, player.viewAdapter.itemCount)

        // The pages fill the screen below the header, and the strength page has room for its
        // fields: reps and weight are typed, then logged.
        val pages = player.viewPager.parent as View
        // The pager must reach the bottom padding edge of its parent, so it fills the area below
        // the header.
        assertEquals(pages.height - pages.paddingBottom, player.viewPager.bottom)
        val strength = page<StrengthElementFragment>(player, 1)
        val binding = strength.getBinding() as SessionStrengthBinding
        assertTrue(binding.sessionStrengthRepsEditText.height > 0 && binding.logButton.height > 0)
        // Each field gets focus before its text is set, and the weight field loses focus
        // afterwards, in the same order as a user typing.
        binding.sessionStrengthRepsEditText.requestFocus()
        binding.sessionStrengthRepsEditText.setText("12")
        binding.sessionStrengthWeightEditText.requestFocus()
        binding.sessionStrengthWeightEditText.setText("20")
        binding.sessionStrengthWeightEditText.clearFocus()
        binding.logButton.performClick()
        // Logging moves the pager from page 1 to page 2.
        harness.await { player.viewPager.currentItem == 2 }
        val logs = player.sessionManager.activityLogs
        // The test types only reps and weight; the rpe of 7.0 comes from outside these fields. The
        // order of the list is compared as well.
        assertEquals(listOf("repetitions" to 12.0, "rpe" to 7.0, "weight" to 20.0), logs.map { it.type to it.value })

        // The question's No and Yes; Yes is stored as the track's variable.
        val question = page<YesNoElementFragment>(player, 4)
        val buttons = question.requireView()
        assertEquals("No", buttons.findViewById<Button>(R.id.sessionYesNoElementNoButton)!!.text.toString())
        buttons.findViewById<Button>(R.id.sessionYesNoElementYesButton)!!.performClick()
        val variables = component.trackVariableRepositoryProvider.get()
        // The repository calls are suspend functions, so each poll blocks on them until the stored
        // instance of feels_ready is true.
        harness.await {
            runBlocking {
                val variable = variables.withNameAndTrack("feels_ready", "6b000000-0000-0001-0000-000000000000")
                variables.instanceForVariable(variable?.objectId)?.booleanValue == true
            }
        }

        // The last page completes the session; its progress is gone, so the next play starts anew.
        harness.await { current(activity)?.javaClass?.simpleName == "SessionCompleteV2Fragment" }
        val progress = runBlocking {
            component.sessionDataRepositoryProvider.get().getSessionProgressWithElements("75000000-0000-0002-0000-000000000000", "73000000-0000-0001-0000-000000000000")
        }
        // An empty progress list means the next play starts from the first page.
        assertEquals(0, progress!!.size)
    }

    /** Job 16: a checklist's items and a choice are stored as the track's variables, which the completions sync. */
    @Test
    fun checklistAndChoiceAnswersAreStoredAndReachTheServer() {
        // Ada's membership opens the premium Five-Minute Reset.
        signIn("ada@example.com", "ada-password-1")
        // Starts the session, lets answer act on the player, then jumps to the last page and waits
        // for the completion screen.
        fun play(sessionId: String, answer: (SessionFragment) -> Unit) {
            val player = start(sessionId)
            answer(player)
            player.viewPager.setCurrentItem(player.viewAdapter.itemCount - 1, false)
            harness.await { current(player.requireActivity() as SessionActivity)?.javaClass?.simpleName == "SessionCompleteV2Fragment" }
        }
        val variables = component.trackVariableRepositoryProvider.get()
        // Null when either the variable or an instance of it is not stored yet.
        fun stored(name: String) = runBlocking {
            variables.instanceForVariable(variables.withNameAndTrack(name, "6b000000-0000-0001-0000-000000000000")?.objectId)
        }
        play("73000000-0000-0002-0000-000000000000") { player ->
            val checklist = page<ChecklistElementFragment>(player, 1).requireView()
            val items = checklist.findViewById<RecyclerView>(R.id.sessionChecklistElementRecyclerView)!!
            // Rows 0 and 2 are tapped and row 1 is left alone, which is why the expected map holds
            // true, false and true for the three checklist variables.
            listOf(0, 2).forEach { items.getChildAt(it).performClick() }
            checklist.findViewById<View>(R.id.sessionChecklistElementButton)!!.performClick()
            // Waits for the pager to advance and for the first tapped item's variable to be stored
            // as true.
            harness.await { player.viewPager.currentItem == 2 && stored("tight_shoulders")?.booleanValue == true }
        }
        play("73000000-0000-0003-0000-000000000000") { player ->
            val choices = page<MultipleChoiceElementFragment>(player, 2).requireView().findViewById<RecyclerView>(R.id.sessionMultipleChoiceElementRecyclerView)!!
            // The first choice is the one stored as "Calm".
            choices.getChildAt(0).performClick()
            harness.await { stored("mood_after")?.stringValue == "Calm" }
        }

        // By variable id: Hips, Hamstrings and Shoulders of the checklist, and the choice.
        val expected = mapOf(
            "76000000-0000-0002-0000-000000000000" to "true",
            "76000000-0000-0004-0000-000000000000" to "false",
            "76000000-0000-0005-0000-000000000000" to "true",
            "76000000-0000-0006-0000-000000000000" to "Calm"
        )
        // Reads the store under its own lock because it can change while the completions sync. The
        // sync objects that carry a variable are mapped to booleanValue, or else stringValue, as
        // text. The whole map must equal expected, so a missing or extra variable keeps the wait
        // going.
        harness.await {
            synchronized(harness.standIn.store) {
                harness.standIn.store.syncObjects.values.map { it.obj }.filter { it.has("variable") }
                    .associate { it.get("variable").asString to (it.get("booleanValue") ?: it.get("stringValue")).asString } == expected
            }
        }
    }

    /** Job 17: the video plays the media the server holds, and goes on in the background. */
    @Test
    fun videoPagePlaysItsMediaAndKeepsPlayingWhenTheAppLeavesTheForeground() {
        signIn("ben@example.com", "ben-password-1")
        val player = start("73000000-0000-0002-0000-000000000000")
        val video = page<AudioElementFragment>(player, 0)
        // The fragment's player must already exist once the page is resumed.
        val exoPlayer = video.player!!
        // The player works on its own thread, by the clock.
        harness.await {
            // Moves the main looper's clock by 10 ms on every poll, so timed messages run while
            // the player becomes ready.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            exoPlayer.playbackState == Player.STATE_READY
        }
        // Ready with no error and a positive duration shows that the media was loaded from the
        // server.
        assertEquals(null, exoPlayer.playerError)
        assertTrue(exoPlayer.duration > 0)

        // The app goes to the background: the session service takes the video over. The test
        // built the app's component anew for the stand-in's address, so the observer that the
        // app's start registers is registered with it too.
        ProcessLifecycleOwner.get().lifecycle.addObserver(SessionBackgroundModeObserver(component.appHelperProvider.get()))
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).apply {
            handleLifecycleEvent(Lifecycle.Event.ON_START)
            handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
        // The service is started on the application, so it is read from the harness's app rather
        // than from the activity.
        val service = shadowOf(harness.app).nextStartedService
        assertEquals(OGSessionService::class.java.name, service.component?.className)
        assertEquals("73000000-0000-0002-0000-000000000000", service.getStringExtra("sessionId"))
        assertEquals("65000000-0000-0201-0000-000000000000", service.getStringExtra("currentElement"))
        // Index 0 matches the video page, which is page 0, and currentElement names the element on
        // that page.
        assertEquals(0, service.getIntExtra("startingElementIndex", -1))
    }

    /** Job 18: the info button of an exercise shows its text and the logs made of it. */
    @Test
    fun infoButtonShowsTheExerciseWithItsHistory() {
        signIn("ben@example.com", "ben-password-1")
        val player = start("73000000-0000-0001-0000-000000000000")
        val activity = player.requireActivity()
        val strength = page<StrengthElementFragment>(player, 1)
        (strength.getBinding() as SessionStrengthBinding).logButton.performClick()
        harness.await { player.viewPager.currentItem == 2 }
        // Goes back to page 1, so the info button refers to the strength exercise.
        page<StrengthElementFragment>(player, 1)

        assertEquals(View.VISIBLE, player.infoImageButton.visibility)
        player.infoImageButton.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.sessionNavGraphContainer) as NavHostFragment
        harness.await { host.childFragmentManager.fragments.any { it is ActivityElementInfoFragment && it.isResumed } }
        // Opened in the activity's nav host, not inside the player.
        val info = host.childFragmentManager.fragments.first { it is ActivityElementInfoFragment } as ActivityElementInfoFragment
        assertEquals("Goblet squats", info.binding.titleLabel.text.toString())
        // durationLabel holds the exercise's name and timeLabel its instructions.
        assertEquals("Goblet squat", info.binding.durationLabel.text.toString())
        assertEquals("Hold the weight at your chest and keep your back straight.", info.binding.timeLabel.text.toString())
        // At least one history row must appear, coming from the log made above.
        harness.await { (info.binding.itemList.adapter?.itemCount ?: 0) > 0 }
    }

    /** Job 19: the completion screen. */
    @Test
    fun completionScreenSavesANoteAndAPhotoAndDoneReturnsToThePreview() {
        signIn("ben@example.com", "ben-password-1")
        val main = preview("73000000-0000-0001-0000-000000000000")
        previewOf(main)!!.binding.startButton.performClick()
        val (intent, activity) = follow(main)
        val player = player(activity)
        // Jumping to the last page completes the session and opens the completion screen.
        player.viewPager.setCurrentItem(player.viewAdapter.itemCount - 1, false)
        harness.await { (current(activity) as? SessionCompleteV2Fragment)?.viewModel?.sessionSummaryPresenter?.value != null }
        val complete = current(activity) as SessionCompleteV2Fragment
        // The id of the session complete that the photo and the note attach to.
        val completeId = complete.navArgsLazy.sessionCompleteId

        // A photo from the camera: the camera writes it where it is told, then it is uploaded
        // and attached to the session complete.
        val list = complete.binding.recyclerView
        // Position 2 is the media row; it is scrolled into view so that its holder exists.
        list.scrollToPosition(2)
        harness.await { list.findViewHolderForAdapterPosition(2) != null }
        (list.findViewHolderForAdapterPosition(2) as SessionSummaryMediaViewHolder).binding.addButton.performClick()
        val options = ShadowDialog.getLatestDialog() as AlertDialog
        // The first option starts the camera, which the next wait then finds.
        options.listView.performItemClick(null, 0, 0)
        harness.await { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        // The camera is told where to write through EXTRA_OUTPUT, so the test writes the image to
        // that Uri itself.
        val photo = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        activity.contentResolver.openOutputStream(photo)!!.use {
            // A 4 by 4 PNG is enough to stand as the photo.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The data is null because the image is already at the output Uri.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
        val sessions = component.sessionDaoProvider.get()
        // Waits until the upload has given the session row a resourceFileId.
        harness.await { runBlocking { sessions.getAllSessions() }.any { it.objectId == completeId && it.resourceFileId != null } }
        val attached = runBlocking { sessions.getAllSessions() }.single { it.objectId == completeId }
        assertTrue(attached.imageUrl!!.contains("/files/"))

        // A note, written on its own screen and saved.
        list.scrollToPosition(1)
        harness.await { list.findViewHolderForAdapterPosition(1) != null }
        // Row 1 opens the note on its own screen.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        harness.await { current(activity) is SessionSummaryNotesFragment }
        val notes = current(activity) as SessionSummaryNotesFragment
        notes.binding.notesEditText.setText("Legs are jelly")
        notes.binding.saveButton.performClick()
        // The saved note must reach the completion screen's view model.
        harness.await { complete.viewModel.sessionSummaryPresenter.value?.healthData?.content?.note == "Legs are jelly" }

        // Done ends the session with its result, and the preview closes on it.
        harness.await { current(activity) === complete && complete.view != null }
        complete.binding.doneButton.performClick()
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertTrue(result.getBooleanExtra("isDoneButtonSelected", false))
        // Hands the result back to the preview under the request intent it started with, as
        // Android would.
        shadowOf(main).receiveResult(intent, shadowOf(activity).resultCode, result)
        // Ending with isDoneButtonSelected takes the main activity back to home.
        harness.await { main.navController.currentDestination?.id == R.id.homeFragment }
    }

    /** The preview's "Mark as completed", and the summary it opens. */
    private fun markAsCompleted(main: OGActivity): Pair<Intent, SessionActivity> {
        val preview = previewOf(main)!!
        preview.binding.primaryButton.performClick()
        // The preview creates the completion first; its id appears in the view model once that is
        // done.
        harness.await { !preview.libraryViewModel.completedSessionId.value.isNullOrEmpty() }
        val completeId = preview.libraryViewModel.completedSessionId.value
        val sessions = component.sessionDaoProvider.get()
        // The completion must be stored before the summary opens, or the summary would have
        // nothing to load.
        harness.await { runBlocking { sessions.getAllSessions() }.any { it.objectId == completeId } }
        val (intent, activity) = follow(main)
        // Defaults to false, so only an explicit true passes; sessionId carries the completion's
        // id.
        assertTrue(intent.getBooleanExtra("isMarkAsCompleted", false))
        assertEquals(completeId, intent.getStringExtra("sessionId"))
        harness.await { (current(activity) as? SessionSummaryFragment)?.viewModel?.sessionSummaryPresenter?.value != null }
        return intent to activity
    }

    /** Jobs 15 and 20: the session marked completed, then its past summary. */
    /** Jobs 18 and 20: the past summary of a session marked as completed, and again from the profile timeline. */
    @Test
    fun markAsCompletedOpensThePastSummaryAndTheProfileTimelineOpensItAgain() {
        signIn("ben@example.com", "ben-password-1")
        val main = preview("73000000-0000-0001-0000-000000000000")
        val (intent, activity) = markAsCompleted(main)
        val summary = current(activity) as SessionSummaryFragment
        assertEquals("Full Body Strength", summary.viewModel.sessionSummaryPresenter.value!!.session!!.sessionTitle)
        assertEquals(View.VISIBLE, summary.binding.doneButton.visibility)

        summary.binding.doneButton.performClick()
        assertTrue(activity.isFinishing)
        shadowOf(main).receiveResult(intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        harness.await { main.navController.currentDestination?.id == R.id.homeFragment }

        // Once the completion has reached the server, a tap on its row's title opens the summary.
        harness.await { synchronized(harness.standIn.store) { harness.standIn.store.syncedOf("75000000-0000-0002-0000-000000000000", "tracksessioncomplete").isNotEmpty() } }
        main.bottomNavigationView.findViewById<View>(R.id.profileFragment)!!.performClick()
        val timeline = harness.shown<ProfileFragment>(main).binding.recyclerView
        var title: View? = null
        harness.await {
            // Scrolls to each position in turn and idles so its holder binds, then takes the first
            // ProfileCompleteViewHolder found. It looks in that row for a view with the session's
            // title, and a null result keeps the wait going.
            title = (0 until (timeline.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
                timeline.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                timeline.findViewHolderForAdapterPosition(position) as? ProfileCompleteViewHolder
            }?.binding?.root
                ?.let { row -> ArrayList<View>().also { row.findViewsWithText(it, "Full Body Strength", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }
            title != null
        }
        var target = title!!
        // The title text may not take clicks itself, so the test climbs its parents until it
        // reaches the view that does.
        while (!target.hasOnClickListeners()) target = target.parent as View
        target.performClick()
        harness.await { main.navController.currentDestination?.id == R.id.sessionSummaryFragment }
    }

    /** Job 21: the measurements of a session, in the one community that keeps them, whose member the launcher takes home. */
    @Test
    fun measurementsOpenFromThePastSummaryAndTakeANewValue() {
        signIn("finn@example.com", "finn-password-1")
        // harness.follow carries the launcher on to the activity it opens; for this member that
        // activity is OGActivity, on home.
        val home = harness.follow(Robolectric.buildActivity(MainActivity::class.java).setup()).get() as OGActivity
        assertEquals(R.id.homeFragment, home.navController.currentDestination?.id)
        // Reuses the home activity, so the preview opens on the same screen the launcher reached.
        val main = preview("73000000-0000-0001-0000-000000000000", home)
        val (_, activity) = markAsCompleted(main)
        val summary = current(activity) as SessionSummaryFragment
        val list = summary.binding.recyclerView
        list.scrollToPosition(3)
        // Row 3 shows measurements only when visible, which holds for this member's community.
        harness.await { list.findViewHolderForAdapterPosition(3)?.itemView?.visibility == View.VISIBLE }
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        harness.await { current(activity) is SessionSummaryMeasurementsFragment }
        val measurements = current(activity) as SessionSummaryMeasurementsFragment
        val rows = measurements.binding.recyclerView
        // Three measurement types are listed, and the first row must be bound before it can be
        // clicked.
        harness.await { (rows.adapter?.itemCount ?: 0) == 3 && rows.findViewHolderForAdapterPosition(0) != null }

        // Weight, the first type: a value is entered and shows in the list.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        harness.await { current(activity) is MeasurementsInputFragment }
        val input = current(activity) as MeasurementsInputFragment
        // The label must read "Weight (kg)" before typing, so the value goes to the right type.
        harness.await { input.binding.firstTextView.text.toString() == "Weight (kg)" }
        input.binding.editText.setText("80.5")
        // The second button saves the value and returns to the list.
        input.binding.secondButton.performClick()
        harness.await { current(activity) === measurements && measurements.view != null }
        harness.await {
            val row = measurements.binding.recyclerView.findViewHolderForAdapterPosition(0) as? SessionSummaryMeasurementsAdapter.MeasurementViewHolder
            // The 80.5 that was typed shows with its unit as "80.5 kg".
            row?.binding?.valueText?.text?.toString() == "80.5 kg"
        }
    }
}
