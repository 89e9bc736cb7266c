package life.ongo.android.app.adapters.home.holder

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import api.service.ContentApi
import api.service.HomeApi
import api.service.SessionApi
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.StandInHarness
import life.ongo.android.app.datasources.home.HomeNotificationDataSource
import life.ongo.android.app.datasources.home.HomeNotificationDataSourceFactory
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.OGHomeRepository
import life.ongo.android.app.repositories.SessionDataRepository
import life.ongo.android.app.viewmodels.HomeViewModel
import notification.HomeNotification
import notifications.HomeNotificationsAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 9, the notifications inbox: unread notifications come under "New", read ones under
 * "Earlier", and a tap on a notification marks it read.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationClickListenerTest {
    private val harness = StandInHarness()

    @Before
    fun start() {
        harness.start()
        harness.login("ben@example.com", "ben-password-1")
    }

    @After
    fun stop() = harness.stop()

    @Test
    fun tappingANotificationMarksItRead() {
        val home = OGHomeRepository(harness.api(HomeApi::class.java))
        val catalog = OGCatalogRepository(harness.api(ContentApi::class.java))
        val sessions = SessionDataRepository(harness.db.sessionDao(), harness.api(SessionApi::class.java), catalog, harness.moshi)
        val viewModel = HomeViewModel(HomeNotificationDataSourceFactory(home), home, sessions, catalog)
        var rows: PagedList<HomeNotification>? = null
        viewModel.notifications.observeForever(Observer { rows = it })
        harness.await { rows?.size == 4 }

        assertEquals(
            listOf(HomeNotificationDataSource.SECTION_NEW, null, HomeNotificationDataSource.SECTION_EARLIER, null),
            rows!!.map { it?.section }
        )
        assertEquals(1, runBlocking { home.getUnreadNotificationCount() })

        val adapter = HomeNotificationsAdapter(home).apply { updateNotificationsList(rows) }
        val parent = FrameLayout(ContextThemeWrapper(harness.app, R.style.AppTheme))
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1)) as HomeNotificationViewHolder
        adapter.onBindViewHolder(holder, 1)
        // The screen's navigation is not here, so following the link fails after the item is
        // marked read.
        runCatching { holder.itemView.performClick() }

        harness.await { runBlocking { home.getUnreadNotificationCount() } == 0 }
    }
}
