/*
 * Checks the community report sheet in a themed bare activity. reasonSent builds a fresh activity
 * and sheet on each call, so no earlier choice carries over. It swaps the sheet's optionSheet for
 * a listener that only records values from onValueEntered. It then taps one binding view as the
 * option and firstText as Send, and asserts the sheet has been removed.
 */
package life.ongo.android.app.fragments.community

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.adapters.community.CommunityViewHolderListener.Option
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.binding.DialogBottomCommunityReportBinding

/**
 * The report sheet: the option tapped decides the reason sent, and sending closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityReportDialogFragmentTest {

    /** Shows the sheet, taps the option (if any) and Send, and returns what the listener got. */
    private fun reasonSent(option: (DialogBottomCommunityReportBinding) -> View?): List<String> {
        // The theme is set before setup runs onCreate, so the sheet inflates under AppTheme.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        val sent = ArrayList<String>()
        val dialog = CommunityReportDialogFragment()
        // The listener is set before show, so anything the sheet sends on Send reaches this
        // recorder.
        dialog.optionSheet = object : OptionDialogListener {
            override fun onOptionPicked(option: Option) {}
            override fun onValueEntered(value: String) {
                sent.add(value)
            }
            override fun dismiss() {}
        }
        dialog.show(controller.get().supportFragmentManager, "report")
        // Runs the show transaction now, so the dialog's binding exists for the taps below.
        controller.get().supportFragmentManager.executePendingTransactions()

        option(dialog.binding)?.performClick()
        // Flushes pending data binding, so Send reflects the choice before it is tapped.
        dialog.binding.executePendingBindings()
        dialog.binding.firstText.performClick()
        controller.get().supportFragmentManager.executePendingTransactions()
        // The sheet must have dismissed itself after sending.
        assertFalse(dialog.isAdded)
        return sent
    }

    @Test
    fun eachOptionSendsItsReason() {
        // Each expected list has exactly one value, so one Send delivers one reason; here
        // avatarImage maps to "offensive".
        assertEquals(listOf("offensive"), reasonSent { it.avatarImage })
        assertEquals(listOf("inappropriate"), reasonSent { it.thirdText })
        assertEquals(listOf("spam"), reasonSent { it.secondText })
        assertEquals(listOf("other"), reasonSent { it.fifthText })
    }

    @Test
    fun sendIsEnabledOnlyOnceAnOptionIsChosen() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        val dialog = CommunityReportDialogFragment()
        dialog.show(controller.get().supportFragmentManager, "report")
        controller.get().supportFragmentManager.executePendingTransactions()
        dialog.binding.executePendingBindings()
        // With no option chosen yet, Send starts disabled.
        assertFalse(dialog.binding.firstText.isEnabled)

        dialog.binding.thirdText.performClick()
        dialog.binding.executePendingBindings()
        assertTrue(dialog.binding.firstText.isEnabled)
    }
}
