package app.callbacks

import android.content.Intent
import android.database.Cursor
import android.util.Log
import android.view.Display
import android.view.View
import androidx.lifecycle.Observer
import androidx.preference.Preference
import com.appsflyer.AppsFlyerLib
import com.devcycle.sdk.android.api.DVCClient
import com.facebook.login.LoginManager
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayerImpl
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.onesignal.OneSignal
import com.segment.analytics.Analytics
import io.intercom.android.sdk.Intercom
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OnboardingActivity
import life.ongo.android.app.adapters.session_summary.SessionSummaryAdapter
import life.ongo.android.app.adapters.session_summary.SessionSummaryPresenter
import life.ongo.android.app.adapters.session_summary.SessionSummaryPresenters
import life.ongo.android.app.fragments.session.summary.SessionCompleteV2Fragment
import life.ongo.android.app.fragments.settings.OGSettingsFragment
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.utils.AuthUtil
import logging.DebugLog

// Shared callback implementation; kind selects the behaviour where an interface has several uses
class MultiCallback(val owner: Any, val kind: Int) : SQLiteEventStore.Function<Cursor, Any?>,
    ListenerSet.Event<Player.Listener>, VideoFrameReleaseHelper.DisplayHelper.Listener,
    Continuation<CrashlyticsReportWithSessionId, Boolean>, Observer<Any?>, Preference.OnPreferenceClickListener {

    /**
     * Recomputes vsync timing for the new display. At 60 Hz the period is 1e9 / 60 = 16,666,666 ns
     * and the offset is 13,333,332 ns.
     */
    override fun onDefaultDisplayChanged(display: Display?) {
        val helper = owner as VideoFrameReleaseHelper
        val offset: Long
        if (display != null) {
            helper.vsyncDurationNs = (1E9 / display.refreshRate).toLong()
            // The offset is 80% of the vsync period. Multiplying before dividing keeps the integer
            // result from losing precision early.
            offset = helper.vsyncDurationNs * 80L / 100L
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Without a display, both period and offset are marked unset instead of keeping stale
            // values.
            offset = C.TIME_UNSET
            helper.vsyncDurationNs = C.TIME_UNSET
        }
        helper.vsyncOffsetNs = offset
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            // Kind 4 passes the value unchanged to the function held as owner.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val onChange = owner as (Any?) -> Any?
                onChange.invoke(value)
                return
            }
            else -> {
                val fragment = owner as SessionCompleteV2Fragment
                val presenter = value as SessionSummaryPresenter?

                val isLoading = presenter == null
                fragment.binding.sessionSummaryLoadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
                fragment.binding.sessionSummaryRecyclerView.visibility = if (!isLoading) View.VISIBLE else View.GONE
                fragment.binding.sessionSummaryOfflineContainer.visibility = if (!isLoading) View.VISIBLE else View.GONE
                // Once loaded, exactly one of the offline container or the list stays visible.
                if (presenter != null) {
                    val isOfflineState = presenter == SessionSummaryPresenters.OFFLINE
                    fragment.binding.sessionSummaryOfflineContainer.visibility = if (isOfflineState) View.VISIBLE else View.GONE
                    fragment.binding.sessionSummaryRecyclerView.visibility = if (isOfflineState) View.GONE else View.VISIBLE
                    fragment.binding.sessionSummaryDoneButton.visibility = if (isOfflineState) View.GONE else View.VISIBLE
                    // In the offline state the list gets no adapter, so no earlier rows remain
                    // bound.
                    val adapter: SessionSummaryAdapter? = if (isOfflineState) null else SessionSummaryAdapter(
                        presenter, fragment
                    )
                    fragment.binding.sessionSummaryRecyclerView.adapter = adapter
                }
                return
            }
        }
    }

    /**
     * Logout order: integrations sign out, stored credentials go, caches are cleared, then
     * onboarding starts and this activity finishes.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = owner as OGSettingsFragment

        androidx.compose.material.x.D("settings-select-logout", null)
        val authUtil = fragment.authUtil
        OneSignal.removeExternalUserId()
        LoginManager.getInstance().logOut()

        // Drop the stored credentials
        val editor = authUtil.securePreferences.getEncryptedPreferences("auth").edit()
        editor.remove("email")
        editor.remove("password")
        editor.remove("token")
        editor.remove("userId")
        editor.apply()

        // Reset the analytics and messaging integrations that are enabled
        val context = OGApplication.appContext()
        if (androidx.compose.material.x.g) {
            androidx.compose.material.x.x_2?.reset()
        }
        if (androidx.compose.material.x.p) {
            Analytics.with(context).reset()
        }
        if (androidx.compose.material.x.v) {
            DebugLog.log("AppsFlyer: User logged out")
            AppsFlyerLib.getInstance().setCustomerUserId(null)
        }
        if (androidx.compose.material.x.w) {
            Intercom.client().logout()
            // Clearing the flag keeps a later logout from calling Intercom again until it is set
            // once more.
            androidx.compose.material.x.w = false
        }
        DVCClient.h(authUtil.devCycleClient)

        // Clear the cached session state
        AuthUtil.cachedUser = null
        AuthUtil.cachedAccount = null
        AuthUtil.cachedSession = null
        authUtil.sessionStore.current = null
        OGCommunityManager.currentCommunity = null
        // Community id and name reset to empty strings, not null.
        OGCommunityManager.currentCommunityId = ""
        OGCommunityManager.currentCommunityName = ""
        OGCommunityManager.communitySettings = null

        fragment.startActivity(Intent(fragment.context, OnboardingActivity::class.java).addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        ))
        // Finishing the host activity keeps Back from returning to settings after logout.
        fragment.activity?.finish()
        return true
    }

    /**
     * Returns whether the report was enqueued. The report file is deleted only on success, and a
     * failed delete still counts as enqueued.
     */
    override fun then(task: Task<CrashlyticsReportWithSessionId>): Boolean {
        val enqueued: Boolean
        if (task.isSuccessful) {
            val report = task.result
            val logger = androidx.compose.material.v_2.a
            logger.l("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId)
            val reportFile = report.reportFile
            if (reportFile.delete()) {
                logger.l("Deleted report file: " + reportFile.path)
            } else {
                logger.A("Crashlytics could not delete report file: " + reportFile.path, null)
            }
            enqueued = true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
            enqueued = false
        }
        return enqueued
    }

    override fun invoke(listener: Player.Listener) {
        val componentListener = owner as ExoPlayerImpl.ComponentListener
        // Replays the player's current media metadata to each listener.
        listener.onMediaMetadataChanged(componentListener.`this$0`.mediaMetadata)
    }

    override fun apply(cursor: Cursor): Any? {
        val store = owner as SQLiteEventStore
        // Each row holds a drop count in column 0 and a log source in column 1, recorded as
        // dropped for reaching max retries.
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val logSource = cursor.getString(1)
            store.recordLogEventDropped(count.toLong(), LogEventDropped.Reason.MAX_RETRIES_REACHED, logSource)
        }
        return null
    }
}
