package app.callbacks

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.PlaybackInfo
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.CrashlyticsAnalyticsListener
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import java.util.Objects
import java.util.concurrent.TimeUnit
import life.ongo.android.app.fragments.community.CommunityEntityDetailFragment
import life.ongo.android.app.fragments.community.CommunityShareFragment
import life.ongo.android.app.fragments.library.LibraryFragment
import life.ongo.android.app.fragments.session.SessionFragment
import life.ongo.android.app.fragments.subscription.SubscriptionCancellationDialogFragment
import model.Resource

// Shared callback implementation; kind selects the behaviour where an interface has several uses
class ActionCallback(val owner: Any, val kind: Int) : ListenerSet.Event<Player.Listener>,
    Deferred.DeferredHandler<AnalyticsConnector>, Continuation<Any?, Any?>, SwipeRefreshLayout.OnRefreshListener,
    Observer<Any?> {

    /**
     * Kind 6 is the share preview, 7 the library list, 8 the resume prompt, and any other kind the
     * cancellation dialog.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            6 -> {
                val fragment = owner as CommunityShareFragment
                val bitmap = value as Bitmap?

                if (bitmap == null) {
                    val drawable = ColorDrawable(-1)
                    fragment.binding.setEnabledFlag(false)
                    fragment.binding.toggleIcon.setImageDrawable(drawable)
                }
                else {
                    fragment.binding.setEnabledFlag(true)
                    fragment.binding.toggleIcon.setImageBitmap(bitmap)
                }
                // Post types other than 1 and 2 return before the placeholder is updated.
                val editText: EditText = when (fragment.postType) {
                    1 -> fragment.binding.titleInput
                    2 -> fragment.binding.tagInput
                    else -> return
                }
                fragment.updatePlaceholderVisibility(editText.text.toString())
                return
            }
            7 -> {
                val fragment = owner as LibraryFragment
                val resource = value as Resource<*>?

                if (fragment.viewModel.isReady())
                    fragment.adapter.submit(resource)
                return
            }
            8 -> {
                SessionFragment.showResumePrompt(owner as SessionFragment, value as Boolean?)
                return
            }
            else -> {
                val fragment = owner as SubscriptionCancellationDialogFragment
                // The cast requires a non-null value; null fails here.
                val dismiss = value as Boolean

                if (dismiss)
                    fragment.h0()
                return
            }
        }
    }

    /**
     * Registers under the "clx" origin first. The "crash" origin is the fallback and logs an
     * update warning when it succeeds.
     */
    override fun handle(provider: Provider<AnalyticsConnector>) {
        val proxy = owner as AnalyticsDeferredProxy
        val logger = androidx.compose.material.v_2.a

        logger.l("AnalyticsConnector now available.")
        val analyticsConnector = provider.get()
        val originEventLogger = androidx.lifecycle.z_2(analyticsConnector)
        val listener = CrashlyticsAnalyticsListener()
        var listenerRegistration = analyticsConnector.registerAnalyticsConnectorListener("clx", listener)

        if (listenerRegistration == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null)
            }
            listenerRegistration = analyticsConnector.registerAnalyticsConnectorListener("crash", listener)
            if (listenerRegistration != null)
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
        }
        // Breadcrumbs and analytics events are wired only if one of the registrations succeeded.
        if (listenerRegistration != null) {
            logger.l("Registered Firebase Analytics listener.")
            val breadcrumbReceiver = BreadcrumbAnalyticsEventReceiver()
            val blockingLogger = BlockingAnalyticsEventLogger(originEventLogger, TimeUnit.MILLISECONDS)
            // Copying the queued handlers and swapping in the new source and logger happen as one
            // step for any code locking the same proxy.
            synchronized(proxy) {
                @Suppress("UNCHECKED_CAST")
                for (breadcrumbHandler in proxy.breadcrumbHandlerList as ArrayList<BreadcrumbHandler>) {
                    breadcrumbReceiver.registerBreadcrumbHandler(breadcrumbHandler)
                }
                listener.breadcrumbEventReceiver = breadcrumbReceiver
                listener.crashlyticsOriginEventReceiver = blockingLogger
                proxy.breadcrumbSource = breadcrumbReceiver
                proxy.analyticsEventLogger = blockingLogger
            }
        }
        else {
            logger.A("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    override fun onRefresh() {
        val fragment = owner as CommunityEntityDetailFragment

        // State is reset before reloading, so the refresh starts from a clean entity.
        fragment.viewModel.reset()
        fragment.loadEntity()
    }

    /**
     * Kind 1 sends playback parameters; any other kind sends device info.
     */
    override fun invoke(listener: Player.Listener) {
        when (kind) {
            1 -> {
                val playbackInfo = owner as PlaybackInfo
                listener.onPlaybackParametersChanged(playbackInfo.playbackParameters)
                return
            }
            else -> {
                val deviceInfo = owner as DeviceInfo
                listener.onDeviceInfoChanged(deviceInfo)
                return
            }
        }
    }

    /**
     * Forwards the task's outcome to the completion source and always returns null.
     */
    override fun then(task: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val taskCompletionSource = owner as TaskCompletionSource<Any?>

        if (task.isSuccessful)
            // trySet leaves an already completed source as it is.
            taskCompletionSource.trySetResult(task.result)
        else
            taskCompletionSource.trySetException(Objects.requireNonNull(task.exception))
        return null
    }
}
