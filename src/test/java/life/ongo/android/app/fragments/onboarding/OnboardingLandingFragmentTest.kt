package life.ongo.android.app.fragments.onboarding

import android.os.Looper
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The landing screen's server picker stores the chosen endpoint for the API calls that follow.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingLandingFragmentTest {

    @Test
    fun pickingAServerStoresItsEndpoint() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = OnboardingLandingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The spinner's first report is its initial selection, which is not the user's choice.
        shadowOf(Looper.getMainLooper()).idle()

        val spinner = fragment.requireView().findViewById<Spinner>(R.id.onboardingLandingEndpointSpinner)!!
        spinner.setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()

        val endpoint = activity.getSharedPreferences("appPrefs", 0).getString("endpoint", null)
        assertEquals("http://10.0.2.2:9000", endpoint)
    }
}
