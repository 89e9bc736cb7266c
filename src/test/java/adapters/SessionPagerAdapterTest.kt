/*
 * Builds a SessionPagerAdapter on a real FragmentActivity from Robolectric and feeds it five
 * elements with different type strings. It then checks which fragment class each position creates
 * and which arguments that fragment carries. elements and itemKeys are set separately, and the
 * count matches the six keys rather than the five elements. The sixth position, keyed
 * "sessionComplete", has no element behind it and yields the completion fragment.
 */
package adapters

import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.ExoPlayer
import life.ongo.android.app.fragments.session.ElementCompleteFragment
import life.ongo.android.app.fragments.session.activity.CountdownElementFragment
import life.ongo.android.app.fragments.session.activity.StrengthElementFragment
import life.ongo.android.app.fragments.session.info.SessionInfoFragment
import life.ongo.android.app.fragments.session.userInput.MultipleChoiceElementFragment
import life.ongo.android.app.fragments.session.userInput.YesNoElementFragment
import life.ongo.android.app.models.api.session.OGActivityMetric
import life.ongo.android.app.models.api.session.OGActivityTemplate
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.api.session.OGElementContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The session pager: one page per element, of the element's kind, with what that page reads,
 * and a last page that completes the session.
 */
@RunWith(RobolectricTestRunner::class)
class SessionPagerAdapterTest {

    /**
     * Builds a bare element whose title comes from its id, so "e1" gets "Title of e1"; content
     * stays null unless passed, which the strength element relies on since its data sits in
     * activityTemplates instead.
     */
    private fun element(id: String, type: String, content: OGElementContent? = null) = OGElement().apply {
        objectId = id
        this.type = type
        title = "Title of $id"
        this.content = content
    }

    @Test
    fun pagesFollowTheElementTypesAndTheLastPageCompletesTheSession() {
        // setup() drives the activity through create, start and resume, so its fragment manager
        // and lifecycle are ready before the adapter uses them.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = SessionPagerAdapter(ExoPlayer.Builder(activity).build(), activity.supportFragmentManager, activity.lifecycle, true)
        // One template with one capture metric, which surfaces on the strength page as
        // "activityTemplateId" "a1" and a one-element "captureMetrics" array.
        val squat = element("e2", "og.activity").apply {
            activityTemplates = listOf(OGActivityTemplate().apply {
                objectId = "a1"
                captureMetrics = listOf(OGActivityMetric("repetitions", true, 10))
            })
        }
        adapter.elements = listOf(
            element("e1", "og.countdown", OGElementContent(duration = 30.0)),
            squat,
            element("e3", "og.user-input.yes-no", OGElementContent(variable = "feels_ready")),
            element("e4", "og.user-input.multiple-choice", OGElementContent(variable = "mood", options = listOf("Calm", "Restless"))),
            element("e5", "og.quote", OGElementContent(quote = "Motion is lotion.", author = "Coach Ada"))
        )
        // The keys are the element ids in order plus one extra key at the end; position 5 has no
        // element, so what it shows comes from the key alone.
        adapter.itemKeys = listOf("e1", "e2", "e3", "e4", "e5", "sessionComplete")

        assertEquals(6, adapter.itemCount)
        // Each cast throws ClassCastException if a type string maps to another fragment class, so
        // the casts are part of the assertions.
        val countdown = adapter.createFragment(0) as CountdownElementFragment
        // The countdown's content duration of 30.0 is passed through as "timerLength"; the delta
        // of 0.0 demands exact equality.
        assertEquals(30.0, countdown.requireArguments().getDouble("timerLength"), 0.0)
        assertEquals(0, countdown.elementIndex)
        val strength = adapter.createFragment(1) as StrengthElementFragment
        assertEquals("a1", strength.requireArguments().getString("activityTemplateId"))
        assertEquals(1, strength.requireArguments().getParcelableArray("captureMetrics")!!.size)
        assertEquals("feels_ready", (adapter.createFragment(2) as YesNoElementFragment).requireArguments().getString("variableName"))
        val choice = adapter.createFragment(3) as MultipleChoiceElementFragment
        assertEquals(listOf("Calm", "Restless"), choice.requireArguments().getStringArray("itemValues")!!.toList())
        // "og.quote" is shown by SessionInfoFragment, whose "description" argument receives the
        // quote text.
        assertEquals("Motion is lotion.", (adapter.createFragment(4) as SessionInfoFragment).requireArguments().getString("description"))
        assertTrue(adapter.createFragment(5) is ElementCompleteFragment)

        // Each page key keeps one stable id.
        assertNotEquals(adapter.getItemId(0), adapter.getItemId(1))
        assertEquals(adapter.getItemId(0), adapter.getItemId(0))
    }
}
