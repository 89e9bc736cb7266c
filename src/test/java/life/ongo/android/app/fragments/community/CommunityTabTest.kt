package life.ongo.android.app.fragments.community

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.service.CommunityService
import apistandin.Store
import apistandin.StoredFile
import apistandin.jsonArrayOfStrings
import apistandin.jsonOf
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.exoplayer2.ui.StyledPlayerView
import community.adapters.CommunityFeedAdapter
import java.io.File
import kohii.v1.exoplayer.Kohii
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.OGApplication
import life.ongo.android.app.StandInHarness
import life.ongo.android.app.activities.MainActivity
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.fragments.settings.OGSettingsFragment
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.models.api.community.OGCommunityFeedPostResult
import life.ongo.android.app.models.api.community.OGCommunityPost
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 26 to 32 from the Community tab, signed in as a member of the seeded "Everyday Movement"
 * community: Ada (a moderator, author of the welcome post) or Ben (author of the goblet squat
 * question and of the welcome post's comment). The app's own WorkManager sends what is queued.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CommunityTabTest {
    /**
     * One harness per test instance; start and stop bracket every test.
     */
    private val harness = StandInHarness()
    private lateinit var controller: ActivityController<OGActivity>
    private lateinit var activity: OGActivity

    @Before
    fun start() {
        harness.start()
        // Rebuilt after the harness starts, so each test begins from a fresh app component.
        OGApplication.initComponent()
    }

    @After
    fun stop() = harness.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Signs in as a stored user, launches the app, taps the Community tab and closes its first-time tip. */
    private fun openCommunityTab(email: String, password: String) {
        // The user is stored and also logged in on the harness before the app launches.
        harness.storedUser(email, password)
        harness.login(email, password)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        harness.await { main.isFinishing }
        controller = Robolectric.buildActivity(OGActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        activity = controller.get()
        idle()
        // Taps the bottom navigation item with this id.
        activity.findViewById<View>(R.id.communityFragment)!!.performClick()
        closeTip()
        // The seeded welcome post appearing shows the feed's first page has loaded.
        harness.await { row("Welcome! Share the session you finished today.") != null }
    }

    /** Closes the first-time tip that a screen opens over itself, as the back key does. */
    private fun closeTip() {
        idle()
        // Fails at once if the screen opened without its tip, rather than later on a missing row.
        assertEquals(R.id.communityInfoTipDialogFragment, activity.navController.currentDestination?.id)
        (host().childFragmentManager.fragments.last() as DialogFragment).dialog!!.onBackPressed()
        idle()
    }

    private fun host() = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment

    private fun list(id: Int) = activity.findViewById<RecyclerView>(id)!!

    /**
     * Depth-first and in child order; Button, EditText and CheckBox are TextViews too, so their
     * text counts, while other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row of a list showing the text, or null. */
    private fun row(text: String, listId: Int = R.id.communityRecyclerView): View? {
        val recycler = activity.findViewById<RecyclerView>(listId) ?: return null
        // Looks only at attached children, so a row scrolled out of the list is not found and null
        // comes back.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.firstOrNull { text in texts(it) }
    }

    /** Taps the options button of the feed row showing the text, then the option with the label. */
    private fun pickOption(rowText: String, label: String) {
        // The options sheet is found by its tag.
        row(rowText)!!.findViewById<View>(R.id.communityPostMenuButton)!!.performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("Community Option Bottom Dialog") as DialogFragment
        val options = sheet.dialog!!.findViewById<RecyclerView>(R.id.dialogBottomComunityRecyclerOption)!!
        (0 until options.childCount).map { options.getChildAt(it) }.single { texts(it) == listOf(label) }.performClick()
        idle()
    }

    /** Taps the text view showing the text. */
    private fun tap(root: View, text: String) {
        // Returns the first match in depth-first order; the !! below throws if nothing shows the
        // text.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(root)!!.performClick()
        idle()
    }

    /**
     * The cast fails if the newest dialog is not an AppCompat AlertDialog.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun community() = harness.api(CommunityService::class.java)

    /** The feed's posts with the text, loaded or not. */
    private fun feedPosts(text: String): List<OGCommunityPost> {
        val feed = list(R.id.communityRecyclerView).adapter as CommunityFeedAdapter
        // The adapter's last position is left out, and items that are not
        // OGCommunityFeedPostResult are dropped.
        return (0 until feed.itemCount - 1).mapNotNull { (feed.getItem(it) as? OGCommunityFeedPostResult)?.post }.filter { it.text == text }
    }

    @Test
    fun job26FeedListsTheCommunityAndALikeCountsOnTheServer() {
        openCommunityTab("ada@example.com", "ada-password-1")
        val feed = list(R.id.communityRecyclerView)
        assertTrue("Ada Moreno" in texts(feed.getChildAt(0)))
        assertTrue(row("How heavy should goblet squats be?") != null)

        row("How heavy should goblet squats be?")!!.findViewById<CheckBox>(R.id.communityPostLikeButton)!!.performClick()

        // Each await round fetches the question again, until the server reports one upvote.
        harness.await { runBlocking { community().fetchQuestion("71000000-0000-0001-0000-000000000000").upvotes } == 1 }
    }

    @Test
    fun job27APostWithAPhotoIsUploadedAndShowsThePhotoFromTheServer() {
        openCommunityTab("ben@example.com", "ben-password-1")
        // A photo in the gallery, and a gallery app to pick it with.
        val photo = File(activity.filesDir, "images/lighthouse.jpg").apply { parentFile!!.mkdirs() }
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The authority is the package name plus ".fileprovider".
        val photoUri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", photo)
        val gallery = ComponentName("gallery", "gallery.Gallery")
        shadowOf(activity.packageManager).addActivityIfNotPresent(gallery)
        shadowOf(activity.packageManager).addIntentFilterForActivity(gallery, IntentFilter(Intent.ACTION_GET_CONTENT).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/*") })

        // Tapping the feed's first row leads to the share screen, which opens over its own tip.
        list(R.id.communityRecyclerView).getChildAt(0).performClick()
        closeTip()
        val share = host().childFragmentManager.primaryNavigationFragment as CommunityShareFragment
        assertEquals(listOf("Post", "Question"), listOf(share.binding.positiveButton.text.toString(), share.binding.negativeButton.text.toString()))
        assertEquals("A question's title takes up to 160 characters.", share.binding.counterText.text.toString())
        share.binding.titleInput.setText("Ran to the lighthouse")
        share.binding.rightIcon.performClick()
        // Picks the first entry of the source chooser alert, which starts the GET_CONTENT request.
        latestAlert().listView.performItemClick(null, 0, 0)
        // Drains started-for-result intents until the GET_CONTENT one; first throws
        // NoSuchElementException if none is queued.
        val pick = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photoUri))
        // Waits until the view model holds an edit state.
        harness.await { share.viewModel.questionEditState.value != null }
        share.binding.communityShareUploadButton.performClick()

        // Shown at once as pending, on the first page only, then as the server keeps it.
        harness.await { row("Ran to the lighthouse") != null }
        // Exactly one matching post must be in the adapter, so no second copy is listed while it
        // is pending.
        assertEquals(1, feedPosts("Ran to the lighthouse").size)
        harness.await { harness.standIn.store.posts.values.any { it.get("text").asString == "Ran to the lighthouse" } }
        val post = harness.standIn.store.posts.values.single { it.get("text").asString == "Ran to the lighthouse" }
        // The stored post must list exactly one resource file.
        val file = harness.standIn.store.resourceFiles[post.getAsJsonArray("resourceFiles").single().asString]!!
        assertEquals("og.photo", file.get("type").asString)
        // The uploaded bytes must equal the JPEG written above, byte for byte.
        assertTrue(photo.readBytes().contentEquals(harness.standIn.store.files[file.get("filename").asString]!!.bytes))
        // Done once the single post is no longer pending and its image view holds a drawable that
        // is not a plain ColorDrawable.
        harness.await {
            feedPosts("Ran to the lighthouse").let { it.size == 1 && !it[0].isPendingUpload } &&
                row("Ran to the lighthouse")?.findViewById<ImageView>(R.id.communityPostImageView)?.drawable.let { it != null && it !is ColorDrawable }
        }
        // After the upload, the feed shows the imageUrl that the server's resource file carries.
        assertEquals(file.get("imageUrl").asString, feedPosts("Ran to the lighthouse").single().resourceFiles.single().imageUrl)
    }

    @Test
    fun job28ACommentLikeCountsOnTheServer() {
        openCommunityTab("ada@example.com", "ada-password-1")

        row("Welcome! Share the session you finished today.")!!.performClick()
        idle()
        // Tapping the post's row opens the entity screen.
        assertEquals(R.id.communityEntityFragment, activity.navController.currentDestination?.id)
        harness.await { row("Did Full Body Strength, legs are jelly.", R.id.communityEntityDetailRecyclerView) != null }
        row("Did Full Body Strength, legs are jelly.", R.id.communityEntityDetailRecyclerView)!!
            .findViewById<CheckBox>(R.id.communityResponseLikeCheckBox)!!.performClick()

        // The store keys likes by the liked item's id; after Ada's tap, the set holds only her id.
        harness.await { harness.standIn.store.likes["78000000-0000-0001-0000-000000000000"] == setOf("75000000-0000-0001-0000-000000000000") }

        // Ben likes it too; a pull on the post shows the count the server now has.
        synchronized(harness.standIn.store) { harness.standIn.store.likes["78000000-0000-0001-0000-000000000000"]!!.add("75000000-0000-0002-0000-000000000000") }
        val list = activity.findViewById<RecyclerView>(R.id.communityEntityDetailRecyclerView)!!
        // Walks up the list's parents to the nearest SwipeRefreshLayout.
        val refresh = generateSequence(list.parent) { it.parent }.filterIsInstance<SwipeRefreshLayout>().first()
        harness.pull(refresh)
        harness.await {
            val box = row("Did Full Body Strength, legs are jelly.", R.id.communityEntityDetailRecyclerView)?.findViewById<CheckBox>(R.id.communityResponseLikeCheckBox)
            // The count is read from the TextView at index 1 of the like box's parent; the refresh
            // must also have ended.
            !refresh.isRefreshing && ((box?.parent as? ViewGroup)?.getChildAt(1) as? TextView)?.text?.toString() == "2"
        }
    }

    @Test
    fun job29OwnPostIsEditedAtOnceAndDeletedFromItsOptionsSheet() {
        openCommunityTab("ada@example.com", "ada-password-1")

        pickOption("Welcome! Share the session you finished today.", "Edit")
        // The edit dialog's text field is filled and then confirmed with the positive button.
        latestAlert().findViewById<EditText>(R.id.communityDialogEditDescription)!!.setText("Welcome, all of you!")
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        harness.await { row("Welcome, all of you!") != null }
        // The new text is fetched back from the server, not only read from the row.
        assertEquals("Welcome, all of you!", runBlocking { community().fetchPost("6f000000-0000-0001-0000-000000000000").text })

        pickOption("Welcome, all of you!", "Delete")
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        harness.await { row("Welcome, all of you!") == null }
        // Deleting removes the post from the store itself.
        assertFalse(harness.standIn.store.posts.containsKey("6f000000-0000-0001-0000-000000000000"))
    }

    @Test
    fun job29AnothersQuestionIsReportedWithTheReasonPicked() {
        openCommunityTab("ada@example.com", "ada-password-1")

        pickOption("How heavy should goblet squats be?", "Report")
        // The report sheet is found by its tag; its window's decor view lets tap search the whole
        // sheet.
        val report = activity.supportFragmentManager.findFragmentByTag("Community Report Bottom Dialog") as CommunityReportDialogFragment
        val sheet = report.dialog!!.window!!.decorView
        // All these labels must be shown; containsAll ignores order and any extra text.
        assertTrue(texts(sheet).containsAll(listOf("Why are you reporting this?", "It is inappropriate", "It is spam", "Something else", "Report")))
        tap(sheet, "It is spam")
        tap(sheet, "Report")
        // Once reported, the question leaves the visible feed.
        harness.await { row("How heavy should goblet squats be?") == null }
        val filed = harness.standIn.store.reports.single()
        // The one stored report names the question as target and "spam" as reason.
        assertEquals(listOf("71000000-0000-0001-0000-000000000000", "spam"), listOf(filed.get("target").asString, filed.get("reason").asString))
    }

    @Test
    fun job29BlockingAnAuthorTakesTheirContentOutOfTheFeed() {
        openCommunityTab("ben@example.com", "ben-password-1")

        pickOption("Welcome! Share the session you finished today.", "Block")
        // Confirms the block alert with its positive button.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        harness.await { row("Welcome! Share the session you finished today.") == null }
        // The store keys blocks by Ben's id, and the set holds Ada's id alone.
        assertEquals(setOf("75000000-0000-0001-0000-000000000000"), harness.standIn.store.blocks["75000000-0000-0002-0000-000000000000"])
    }

    @Test
    fun job30SearchFindsAQuestionAndOpensIt() {
        // Search is for members; Ada's membership runs.
        openCommunityTab("ada@example.com", "ada-password-1")

        // The search entry has this menu item id; tapping it must open the search screen.
        activity.findViewById<View>(R.id.menuCommunitySearchPremium)!!.performClick()
        idle()
        assertEquals(R.id.communitySearchFragment, activity.navController.currentDestination?.id)
        // The two filter checkboxes read "Posts" and "Questions".
        assertEquals(listOf("Posts", "Questions"), listOf(R.id.communitySearchPublicCheckBox, R.id.communitySearchPrivateCheckBox).map { activity.findViewById<TextView>(it)!!.text.toString() })
        activity.findViewById<EditText>(R.id.communitySearchInput)!!.setText("goblet")
        // Typing into the search field must bring up the question as a row in the search list.
        harness.await { row("How heavy should goblet squats be?", R.id.communitySearchRecyclerView) != null }
        row("How heavy should goblet squats be?", R.id.communitySearchRecyclerView)!!.performClick()
        idle()

        assertEquals(R.id.communityEntityFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun job31AVideoPostOpensFullScreen() {
        // Ada's video post, on the server before Ben looks.
        val store = harness.standIn.store
        val video = "${store.baseUrl()}/files/hill.mp4"
        // An empty MP4 body is enough, since only the URI handed to the player is checked.
        store.files["hill.mp4"] = StoredFile(ByteArray(0), "video/mp4")
        store.resourceFiles["72000000-0000-0009-0000-000000000000"] = jsonOf("_id" to "72000000-0000-0009-0000-000000000000", "type" to "og.video", "streamUrl" to video)
        // Seeded before the tab opens, so the feed's first load includes the post.
        store.posts["6f000000-0000-0009-0000-000000000000"] = jsonOf(
            "_id" to "6f000000-0000-0009-0000-000000000000", "community" to StandInHarness.COMMUNITY_ID, "owner" to "75000000-0000-0001-0000-000000000000",
            "type" to "og.newsfeed-story.resourceFile.video", "text" to "Hill sprints", "resourceFiles" to jsonArrayOfStrings(listOf("72000000-0000-0009-0000-000000000000")),
            "createdAt" to Store.now(), "updatedAt" to Store.now()
        )
        openCommunityTab("ben@example.com", "ben-password-1")

        // Clicking before the row's video view has a listener would do nothing, so the test waits
        // for one.
        harness.await { row("Hill sprints")?.findViewById<View>(R.id.communityPostVideoView)?.hasOnClickListeners() == true }
        row("Hill sprints")!!.findViewById<StyledPlayerView>(R.id.communityPostVideoView)!!.performClick()
        idle()

        assertEquals(R.id.communityVideoFragment, activity.navController.currentDestination?.id)
        val fragment = host().childFragmentManager.primaryNavigationFragment!!
        // The Kohii manager bound to the shown fragment must hold a single playback, and its URI
        // must be the seeded stream URL.
        assertEquals(video, Kohii[activity].managers.single { it.fragment === fragment }.playbacks.single().media.uri.toString())
    }

    @Test
    fun job32ASwitchedCommunityLastsThroughAResumeAndTheNextStart() {
        openCommunityTab("ben@example.com", "ben-password-1")
        // Profile, then Settings, then the switch_community preference lead to the list of the
        // member's communities.
        activity.findViewById<View>(R.id.profileFragment)!!.performClick()
        harness.await { activity.navController.currentDestination?.id == R.id.profileFragment }
        shadowOf(activity).clickMenuItem(R.id.menuProfileSettings)
        harness.shown<OGSettingsFragment>(activity).findPreference<Preference>("switch_community")!!.performClick()
        harness.await { row("Trail Runners", R.id.rvMyCommunities) != null }
        row("Trail Runners", R.id.rvMyCommunities)!!.performClick()
        activity.findViewById<View>(R.id.communityFragment)!!.performClick()
        // The feed showing a Trail Runners post proves the switch took effect.
        harness.await { row("Anyone know a good hill near the river?") != null }

        // Back from the gallery or the run tracker, the main screen logs in again; so does the next start.
        var member = OGCommunityManager.member
        // A full stop and restart of the activity; the test then waits for
        // OGCommunityManager.member to become a new object, compared by identity.
        controller.pause().stop().restart().start().resume()
        harness.await { OGCommunityManager.member !== member }
        assertEquals(TRAIL_RUNNERS, OGCommunityManager.currentCommunityId)
        member = OGCommunityManager.member
        // Requests the user again with true, and the test again waits for a new member object.
        AuthUtil.requestUser(true)
        harness.await { OGCommunityManager.member !== member }
        assertEquals(TRAIL_RUNNERS, OGCommunityManager.currentCommunityId)
        // The reloaded member also carries the goal "Run a 10K".
        assertEquals("Run a 10K", OGCommunityManager.member?.goal)
    }

    companion object {
        const val TRAIL_RUNNERS = "63000000-0000-0002-0000-000000000000"
    }
}
