package life.ongo.android.app.viewmodels

import android.os.Looper
import api.service.LoginBody
import apistandin.ApiStandIn
import app.factory.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.local.subscription.SubscriptionProvider
import life.ongo.android.app.models.local.subscription.SubscriptionSurvey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The subscription screen shows where the membership was bought, and the cancellation survey
 * sends each answer.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionCancellationViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val standIn = ApiStandIn()

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @Before
    fun start() {
        app.getSharedPreferences("appPrefs", 0).edit().putString("endpoint", standIn.start(0)).commit()
        OGApplication.initComponent()
        val authUtil = (OGApplication.getComponent() as AppComponent).authUtilProvider.get()
        val login = GlobalScope.launch(Dispatchers.IO) { authUtil.login(LoginBody("ada@example.com", "ada-password-1")) }
        waitUntil { login.isCompleted }
    }

    @After
    fun stop() = standIn.stop()

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun showsTheWebMembershipAndSendsTheSurveyAnswers() {
        val viewModel = (OGApplication.getComponent() as AppComponent).subscriptionCancellationViewModelProvider.get()
        viewModel.loadSubscriptionPlan()
        waitUntil { viewModel.planState.value?.provider == SubscriptionProvider.WEB_PAYMENTS }
        assertEquals("https://account.example/subscription", viewModel.planState.value?.actionUrl)

        viewModel.step = 2
        viewModel.cancelReason = SubscriptionSurvey.CancelReason.TOO_EXPENSIVE
        viewModel.nextStep()
        waitUntil { standIn.store.surveyAnswers.isNotEmpty() }
        val answer = standIn.store.surveyAnswers.single()
        assertEquals("why_cancel", answer.get("step").asString)
        assertEquals("too_expensive", answer.get("value").asString)
        assertEquals(viewModel.sessionId, answer.get("sessionId").asString)
    }
}
