package life.ongo.android.app.fragments.library

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 12, the program's intro video: the screen is titled with the program, its player view
 * plays through the screen's player, and the close button leaves the screen.
 */
@RunWith(RobolectricTestRunner::class)
class ProgramVideoFragmentTest {

    @Test
    fun introVideoShowsTheProgramAndLeavesOnClose() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ProgramVideoFragment().apply {
            arguments = bundleOf(
                "urlImage" to null,
                "urlVideo" to "http://127.0.0.1:1/intro/master.m3u8",
                "title" to "Foundations of Strength"
            )
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val view = fragment.requireView()
        assertEquals("Foundations of Strength", view.findViewById<TextView>(R.id.programVideoTitle)!!.text.toString())
        assertSame(fragment.exoPlayer, view.findViewById<StyledPlayerView>(R.id.programVideoPlayer)!!.player)

        view.findViewById<android.view.View>(R.id.programVideoClose)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
