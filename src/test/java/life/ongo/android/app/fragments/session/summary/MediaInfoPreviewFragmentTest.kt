/*
 * Adds MediaInfoPreviewFragment to a SessionActivity, with a photo's data passed under the
 * fragment's literal argument keys. It then polls the view tree until the title text appears. Its
 * checks are both texts, plus a history list that is GONE when the activity template argument is
 * empty.
 */
package life.ongo.android.app.fragments.session.summary

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import life.ongo.android.app.activities.SessionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Previewing one element's media: its photo, title and text, and no history for an element
 * without an activity.
 */
@RunWith(RobolectricTestRunner::class)
class MediaInfoPreviewFragmentTest {
    @Test
    fun photoElementShowsItsImageAndTextAndNoHistory() {
        val activity = Robolectric.buildActivity(SessionActivity::class.java).setup().get()
        val fragment = MediaInfoPreviewFragment().apply {
            // The keys are spelled out literally and must match exactly what the fragment reads. A
            // key that does not match leaves that field without its value.
            arguments = bundleOf(
                "Arg : Media Type" to "og.photo",
                "Arg : Media Source" to "http://127.0.0.1:1/files/cover.png",
                "Arg : Media Title" to "Your space",
                "Arg : Media Description" to "Set up a quiet corner.",
                "Arg : Media Activity Template" to ""
            )
        }
        // commitNow runs the transaction synchronously, so requireView() right after it has a
        // view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val root = fragment.requireView()
        val texts = mutableListOf<CharSequence>()
        // Recursive walk that collects the text of every TextView under the given view, through
        // any depth of nested groups.
        fun collect(view: View) {
            if (view is TextView) texts.add(view.text)
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        // The texts are set once the history has been asked for on IO.
        val end = System.currentTimeMillis() + 5000
        // Polls for up to 5 seconds. Each pass drains the main looper, clears and collects all
        // texts again, and stops once the title is found or the deadline has passed. The 20 ms
        // sleep gives background work time to post.
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            texts.clear()
            collect(root)
            if (texts.any { it.toString() == "Your space" } || System.currentTimeMillis() > end) break
            Thread.sleep(20)
        }
        // If the loop stopped at the deadline, the failure shows up here, not in the loop.
        assertEquals(true, texts.any { it.toString() == "Your space" })
        assertEquals(true, texts.any { it.toString() == "Set up a quiet corner." })
        // The id comes from the R class in app.ongo.client.android, not the R imported in the
        // sibling test files. history!! throws if the layout has no such view.
        val history = root.findViewById<View>(app.ongo.client.android.R.id.mediaInfoPreviewHistoryRecyclerView)
        assertEquals(View.GONE, history!!.visibility)
    }
}
