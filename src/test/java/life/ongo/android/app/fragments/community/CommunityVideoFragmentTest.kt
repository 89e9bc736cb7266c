package life.ongo.android.app.fragments.community

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import kohii.v1.exoplayer.Kohii
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The full-screen video of a post.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityVideoFragmentTest {

    @Test
    fun playsThePostsVideoInItsPlayerView() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        val activity = controller.get()
        val fragment = CommunityVideoFragment().apply {
            arguments = bundleOf("entityId" to "6f000000-0000-0001-0000-000000000000", "videoUrl" to "https://media.example/run.mp4")
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val playback = Kohii[activity].managers.single { it.fragment === fragment }.playbacks.single()
        assertEquals("https://media.example/run.mp4", playback.media.uri.toString())
        assertEquals("6f000000-0000-0001-0000-000000000000", playback.tag)
        assertEquals(activity.findViewById<View>(R.id.communityVideoFragmentPlayerView), playback.container)
    }
}
