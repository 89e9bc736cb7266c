/*
 * Runs PaymentFragment against an ApiStandIn server, whose address is stored as the endpoint
 * preference before the app component is built, with three subscription listings registered on
 * BillingClient. The first test logs in, shows the fragment in a bare AppCompatActivity, and
 * checks which listings reach the plan list and which one is selected. It then taps subscribe,
 * runs the main looper for two seconds, and checks that the paywall stays and nothing is recorded
 * as bought. The second test opens a premium session from a link and reaches the paywall from its
 * start button. It records a purchase on both the server and BillingClient, then waits to return
 * to the preview logged in.
 */
package life.ongo.android.app.fragments.payments

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import api.service.LoginBody
import apistandin.ApiStandIn
import app.factory.AppComponent
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.utils.AuthUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 40: the paywall lists the community's active plans that Google Play sells, a purchase the
 * user does not complete leaves the membership unpaid, and one that goes through opens the premium
 * session that led to the paywall.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val standIn = ApiStandIn()

    @Before
    fun start() {
        // commit() writes the value before returning, and initComponent() runs only after it.
        app.getSharedPreferences("appPrefs", 0).edit().putString("endpoint", standIn.start(0)).commit()
        OGApplication.initComponent()
        // The store's listings; only the active plans may show.
        for ((sku, title, price, period) in listOf(
            listOf("standin.monthly", "Monthly", "$6.99", "P1M"),
            listOf("standin.yearly", "Yearly", "$59.99", "P1Y"),
            listOf("standin.quarterly", "Quarterly", "$17.99", "P3M")
        )) {
            // Every listing carries a seven-day trial. The quarterly one is registered too, yet
            // the first test expects only Monthly and Yearly in the list.
            BillingClient.addSkuDetails(app, SkuDetails(
                """{"productId":"$sku","type":"subs","title":"$title","price":"$price","subscriptionPeriod":"$period","freeTrialPeriod":"P7D"}"""
            ))
        }
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Runs every task queued on the main looper up to now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls every 20 ms and idles the main looper between checks. After 10 seconds it throws
     * IllegalStateException with "Timed out". A condition already true returns before any idling.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            idle()
            Thread.sleep(20)
        }
    }

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @Test
    fun showsThePlansAndAnUnfinishedPurchaseStaysUnpaid() {
        val authUtil = (OGApplication.getComponent() as AppComponent).authUtilProvider.get()
        // Login runs on an IO coroutine while the test thread keeps idling the main looper in
        // waitUntil, so main-thread work it posts can still run.
        val login = GlobalScope.launch(Dispatchers.IO) { authUtil.login(LoginBody("ben@example.com", "ben-password-1")) }
        waitUntil { login.isCompleted }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PaymentFragment().apply { arguments = bundleOf("context" to "LIBRARY_SINGLE") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val plans = fragment.requireView().findViewById<RecyclerView>(R.id.paymentsFragmentPlanList)!!
        // The adapter can be unset at first, so a null adapter counts as zero rows.
        waitUntil { (plans.adapter?.itemCount ?: 0) > 0 }
        val adapter = plans.adapter as PaymentPlanAdapter
        // Only the names are compared, in list order.
        assertEquals(listOf("Monthly", "Yearly"), adapter.plans.map { it.first.name })
        // The default plan starts selected, with its trial on the button.
        assertEquals("standin.yearly", fragment.viewModel.selectedPlan?.sku)
        val subscribe = fragment.requireView().findViewById<Button>(R.id.paymentsFragmentSubscribeButton)!!
        assertEquals("Start your 7-day free trial", subscribe.text.toString())

        // A fixed wait instead of waitUntil, because the expected outcome is that nothing changes,
        // so no condition marks the end.
        subscribe.performClick()
        // The membership check, the purchase screen and its answer take a moment.
        val settled = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < settled) {
            idle()
            Thread.sleep(20)
        }
        // Play's purchase screen is left without buying: the paywall stays, ready to try again.
        assertEquals(View.VISIBLE, subscribe.visibility)
        assertSame(fragment, activity.supportFragmentManager.findFragmentById(android.R.id.content))
        // Unpaid means: not logged in by this flag, no membershipExpires or a JSON null there, and
        // no member with a productId.
        assertEquals(false, AuthUtil.loggedIn.value)
        assertNull(standIn.store.member(AuthUtil.userId!!)!!.get("membershipExpires")?.takeUnless { it.isJsonNull })
        assertFalse(standIn.store.members.any { it.has("productId") })
    }

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @Test
    fun aRecordedPurchaseStartsThePremiumSessionAtOnce() {
        val authUtil = (OGApplication.getComponent() as AppComponent).authUtilProvider.get()
        val login = GlobalScope.launch(Dispatchers.IO) { authUtil.login(LoginBody("ben@example.com", "ben-password-1")) }
        waitUntil { login.isCompleted }
        // The launch intent is a view link naming the session; the start button must then be found
        // in the activity's own view.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://present-session/6b000000-0000-0002-0000-000000000000"))
        val activity = Robolectric.buildActivity(OGActivity::class.java, link).setup().get()
        val start = activity.findViewById<View>(R.id.sessionPreviewStartButton)!!
        waitUntil { start.hasOnClickListeners() }
        start.performClick()
        idle()
        // A single idle must be enough for the tap to reach the paywall destination.
        assertEquals(R.id.paymentFragment, activity.navController.currentDestination?.id)
        val paywall = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as PaymentFragment
        // Waiting for the default plan means the paywall has loaded its plans before any purchase
        // arrives.
        waitUntil { paywall.viewModel.selectedPlan?.sku == "standin.yearly" }

        // The user buys the yearly plan on Play's purchase screen.
        standIn.recordPurchase("purchase-token-1", "standin.yearly")
        // The server records the token first and BillingClient then reports the purchase,
        // unacknowledged, so the server already knows the token when the app reacts.
        BillingClient.recordPurchase(app, Purchase(
            """{"orderId":"GPA.1","productId":"standin.yearly","purchaseTime":${System.currentTimeMillis()},"purchaseToken":"purchase-token-1","acknowledged":false}""",
            "signature"
        ))
        // Both must hold: navigation back on the preview and the user logged in.
        waitUntil { activity.navController.currentDestination?.id == R.id.sessionPreviewFragment && AuthUtil.loggedIn.value == true }
        // The member's membership source on the server must name Play billing.
        assertEquals("google_play", standIn.store.member(AuthUtil.userId!!)!!.get("membershipSource").asString)

        // The same start button, now with a paid membership, must start SessionActivity instead of
        // opening the paywall.
        start.performClick()
        assertEquals(SessionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
