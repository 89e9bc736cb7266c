/*
 * Shows ActivityElementInfoFragment as a dialog over a SessionActivity, using arguments from the
 * generated SessionFragmentDirections action. After idling the main looper, it reads the bound
 * labels and checks the player container.
 */
package life.ongo.android.app.fragments.session.activity

import android.os.Looper
import android.view.View
import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.fragments.session.SessionFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The info sheet of an exercise during a session: its name, its description as rich text, and no
 * player for an exercise without media.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityElementInfoFragmentTest {
    @Test
    fun sheetShowsTheExerciseAndItsDescription() {
        val activity = Robolectric.buildActivity(SessionActivity::class.java).setup().get()
        // The arguments are positional. The empty string and four nulls at the end come with the
        // hidden player checked in the last assertion.
        val directions = SessionFragmentDirections.actionSessionFragmentToActivityElementInfoFragment(
            "61000000-0000-0001-0000-000000000000", "Goblet squats", "<b>Keep</b> your back straight.", "Goblet squat",
            "", null, null, null, null
        )
        val fragment = ActivityElementInfoFragment().apply { arguments = directions.arguments }
        fragment.show(activity.supportFragmentManager, "info")
        // show() commits its transaction asynchronously, so the looper must be drained before
        // binding is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Traced from the arguments: titleLabel shows the fourth, "Goblet squat". durationLabel
        // shows the second, "Goblet squats". timeLabel shows the third with its <b> tags stripped,
        // "Keep your back straight."
        assertEquals("Goblet squat", fragment.binding.titleLabel.text.toString())
        assertEquals("Goblet squats", fragment.binding.durationLabel.text.toString())
        assertEquals("Keep your back straight.", fragment.binding.timeLabel.text.toString())
        assertEquals(View.GONE, fragment.binding.playerContainer.visibility)
    }
}
