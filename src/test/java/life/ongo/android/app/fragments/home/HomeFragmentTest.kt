/*
 * Drives the home screen of MainActivity under Robolectric. start() brings up the harness, builds
 * the app component, stores a user and records one completed session before the activity is set
 * up. The test then waits for the home list to hold three rows and checks the program row and both
 * card rows through row(). row() polls until a bound holder passes its check. Last, it clicks a
 * card and waits for navigation to reach the library destination.
 */
package life.ongo.android.app.fragments.home

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.factory.AppComponent
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.OGApplication
import life.ongo.android.app.StandInHarness
import life.ongo.android.app.activities.MainActivity
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.home.holder.HomeCardViewHolder
import life.ongo.android.app.models.api.session.OGSessionComplete
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * Job 8, the home dashboard from the launcher: the current program's carousel under its title with
 * the sessions done counted, then the server's cards with their texts and images; a card's tap
 * opens its link.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val harness = StandInHarness()
    private lateinit var launched: ActivityController<Activity>
    private val activity get() = launched.get() as OGActivity

    @Before
    fun start() {
        harness.start()
        // Runs before the getComponent() call below, which casts its result to AppComponent to
        // reach the session DAO.
        OGApplication.initComponent()
        harness.storedUser("ben@example.com", "ben-password-1")
        // Ben has done the first session of his program.
        runBlocking {
            (OGApplication.getComponent() as AppComponent).databaseProvider.get().sessionDao().insertSessionComplete(OGSessionComplete().apply {
                objectId = "done-1"; sessionId = "73000000-0000-0001-0000-000000000000"; trackId = "6b000000-0000-0001-0000-000000000000"
            })
        }
        // The activity getter casts whatever controller follow returns to OGActivity on every
        // read, so it always sees the activity launched currently holds.
        launched = harness.follow(Robolectric.buildActivity(MainActivity::class.java).setup())
    }

    @After
    fun stop() = harness.stop()

    /**
     * The !! makes a missing view fail at once instead of comparing against an empty text.
     */
    private fun text(holder: RecyclerView.ViewHolder, id: Int) = holder.itemView.findViewById<TextView>(id)!!.text.toString()

    /** The row at the position once it shows what the check wants; a refresh may bind it anew. */
    private fun row(list: RecyclerView, position: Int, check: (RecyclerView.ViewHolder) -> Boolean): RecyclerView.ViewHolder {
        // Each try scrolls first because findViewHolderForAdapterPosition returns null for rows
        // not laid out. A null holder counts as not ready, since null?.let(check) == true is
        // false.
        harness.await {
            list.scrollToPosition(position)
            list.findViewHolderForAdapterPosition(position)?.let(check) == true
        }
        // Fetched again because the holder that passed may be rebound by a refresh; the !! fails
        // if the row has left the layout.
        return list.findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun homeShowsTheProgramAndTheCardsAndACardOpensItsLink() {
        val list = activity.findViewById<RecyclerView>(R.id.homeRecyclerView)!!
        // Three rows: the program carousel at 0 and the two cards at 1 and 2, the positions the
        // checks below use.
        harness.await { list.adapter?.itemCount == 3 }
        row(list, 0) {
            text(it, R.id.homeProgramCarouselTitle) == "Foundations of Strength" && text(it, R.id.homeProgramCarouselSubtitle) == "1 / 3"
        }

        // Position mapped to a (title, description) pair, compared as one Pair against the two
        // texts read from the card.
        val cards = mapOf(1 to ("Explore the library" to "New programs every month"), 2 to ("Plan your meals" to "Work out your macros"))
        cards.forEach { (position, texts) ->
            row(list, position) {
                val card = (it as HomeCardViewHolder).binding
                (card.titleText.text.toString() to card.descriptionText.text.toString()) == texts &&
                    card.titleText.isShown && card.ctaButton.isShown && card.mediaImage.isShown && card.mediaImage.drawable != null
            }
        }

        // The check { true } only waits until row 1 has a holder; the destination check that
        // follows shows the click opened the card's link.
        row(list, 1) { true }.itemView.performClick()
        harness.await { activity.navController.currentDestination?.id == R.id.libraryFragment }
    }
}
