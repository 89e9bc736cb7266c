/*
 * Walks onboarding through its screens from a MainActivity launch. Each screen's view is reached
 * through the primary navigation fragment of the current activity's NavHostFragment. Helpers tap
 * by id with performClick, or by shown text with a down and up touch pair at the view's centre, so
 * the views' own touch handling decides what happens. awaitScreen waits on the navigation
 * destination. The tests check that leaving and re-entering the landing keeps the endpoint
 * preference while a spinner selection changes it, that login ends on home, that the forgot screen
 * confirms the mail, and that sign-up passes two account setup steps and sets the member's goal.
 */
package life.ongo.android.app.fragments.onboarding

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.telvora.android.ui.input.OGInput
import life.ongo.android.app.OGApplication
import life.ongo.android.app.StandInHarness
import life.ongo.android.app.activities.MainActivity
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.activities.OnboardingActivity
import life.ongo.android.app.managers.OGCommunityManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * Onboarding from the launcher, by taps: the landing's server picker, logging in, resetting a
 * forgotten password, and signing up through account setup to the paywall.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {
    private val harness = StandInHarness()
    private lateinit var launched: ActivityController<Activity>
    /**
     * Reads launched on every use, so reassigning launched, as the sign-up test does, changes the
     * activity every helper sees.
     */
    private val activity get() = launched.get()

    @Before
    fun start() {
        harness.start()
        OGApplication.initComponent()
        launched = harness.follow(Robolectric.buildActivity(MainActivity::class.java).setup())
    }

    @After
    fun stop() = harness.stop()

    /**
     * Fails with a ClassCastException if the current activity's primary navigation fragment is not
     * a NavHostFragment.
     */
    private fun nav(): NavController =
        ((activity as AppCompatActivity).supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

    /**
     * Read anew on each call, so after navigation it returns the new destination's view.
     */
    private fun screen(): View =
        ((activity as AppCompatActivity).supportFragmentManager.primaryNavigationFragment as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView()

    /**
     * The id must be in the current screen's view; otherwise the !! fails.
     */
    private fun tap(id: Int) = screen().findViewById<View>(id)!!.performClick()

    /**
     * Depth-first search in child order, returning the first match. Only shown TextViews whose
     * whole text equals the words match, and Buttons count as TextViews. Views on hidden branches
     * are skipped.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Touches the screen where the words show, as a finger does, for the view there to take. */
    private fun tap(text: String) {
        val root = screen()
        val view = find(root, text)!!
        // Both positions are in window coordinates, and root.dispatchTouchEvent takes root-local
        // ones, so the root's offset is subtracted. Example: root at (0, 200) and a 100 by 60 view
        // at (40, 500) give x = 40 + 50 = 90 and y = 300 + 30 = 330.
        val rootAt = IntArray(2).also { root.getLocationInWindow(it) }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = (at[0] - rootAt[0] + view.width / 2).toFloat()
        val y = (at[1] - rootAt[1] + view.height / 2).toFloat()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // Both events carry time 0, so the up comes with no delay after the down, as a short
            // tap.
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0))
        }
    }

    /**
     * The id must belong to an OGInput; the text goes into its inner EditText.
     */
    private fun type(id: Int, text: String) = screen().findViewById<OGInput>(id)!!.editText.setText(text)

    private fun awaitScreen(id: Int) = harness.await { nav().currentDestination?.id == id }

    // Picks the first option of an account setup step and moves on.
    private fun pickFirstOptionAndGoOn(listId: Int, nextId: Int) {
        // Row 0 must already be laid out, or findViewHolderForAdapterPosition returns null and the
        // !! fails.
        val list = screen().findViewById<RecyclerView>(listId)!!
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.accountSetupOptionRadioButton)!!.performClick()
        harness.await { true }
        tap(nextId)
    }

    @Test
    fun onlyAPickOnTheLandingChangesTheServer() {
        // May be null if no endpoint has been stored yet; the assertion then expects it to stay
        // null.
        val endpoint = activity.getSharedPreferences("appPrefs", 0).getString("endpoint", null)
        tap("Log in")
        awaitScreen(R.id.onboardingLoginFragment)
        // Going back rebuilds the landing, and its spinner reports an initial selection that must
        // not count as a pick.
        activity.onBackPressed()
        awaitScreen(R.id.onboardingLandingFragment)
        // The rebuilt landing's spinner reported its initial selection, which is no pick.
        assertEquals(endpoint, activity.getSharedPreferences("appPrefs", 0).getString("endpoint", null))

        // Index 1 is a real pick, and the preference must then hold that option's endpoint.
        screen().findViewById<Spinner>(R.id.onboardingLandingEndpointSpinner)!!.setSelection(1)
        harness.await { true }
        assertEquals("https://api.dev.example", activity.getSharedPreferences("appPrefs", 0).getString("endpoint", null))
    }

    @Test
    fun logInFromTheLandingReachesHome() {
        // The same words are tapped twice: first on the landing, then on the login screen's
        // button, since find searches only the current screen's shown views.
        tap("Log in")
        awaitScreen(R.id.onboardingLoginFragment)
        type(R.id.onboardingLoginEmailField, "ben@example.com")
        type(R.id.onboardingLoginPasswordField, "ben-password-1")
        tap("Log in")

        // The controller follow returns must hold a MainActivity, and following that one again
        // must give the OGActivity showing home.
        val main = harness.follow(launched)
        assertTrue(main.get() is MainActivity)
        val home = harness.follow(main).get() as OGActivity
        assertEquals(R.id.homeFragment, home.navController.currentDestination?.id)
    }

    @Test
    fun forgottenPasswordSendsTheResetMail() {
        tap("Log in")
        awaitScreen(R.id.onboardingLoginFragment)
        tap("Forgot password?")
        awaitScreen(R.id.onboardingForgotPasswordFragment)
        type(R.id.onboardingForgotEmailField, "ben@example.com")
        tap(R.id.onboardingForgotCTAButton)

        harness.await { screen().findViewById<TextView>(R.id.onboardingForgotTitle)!!.text.toString() == "Check your email" }
        // On success the button is gone, not just disabled.
        assertEquals(View.GONE, screen().findViewById<View>(R.id.onboardingForgotCTAButton)!!.visibility)
    }

    @Test
    fun signUpGoesThroughAccountSetupToThePaywall() {
        tap("Create account")
        awaitScreen(R.id.onboardingCreateAccountFragment)
        type(R.id.onboardingCreateAccountFirstNameField, "Eve")
        type(R.id.onboardingCreateAccountLastNameField, "Evans")
        type(R.id.onboardingCreateAccountEmailField, "eve@example.com")
        type(R.id.onboardingCreateAccountPasswordField, "eve-password-1")
        // The disclaimer is tapped before the create button.
        tap(R.id.onboardingCreateAccountDisclaimer)
        tap(R.id.onboardingCreateAccountCTAButton)

        // launched is replaced, so activity and screen() read the onboarding activity from here
        // on.
        launched = harness.follow(harness.follow(launched))
        assertTrue(activity is OnboardingActivity)
        awaitScreen(R.id.accountSetupExperienceFragment)
        pickFirstOptionAndGoOn(R.id.accountSetupExperienceRecyclerView, R.id.accountSetupExperienceNext)
        awaitScreen(R.id.accountSetupGoalFragment)
        pickFirstOptionAndGoOn(R.id.accountSetupGoalRecyclerView, R.id.accountSetupGoalNext)
        awaitScreen(R.id.onboardingPaymentFragment)
        // The goal set on the member comes from the first goal option picked above.
        assertEquals("lose-weight", OGCommunityManager.currentMember?.goal)
    }
}
