package app.callbacks2

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.b0_2
import androidx.preference.Preference
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import crashlytics.NativeComponent
import crashlytics.NativeComponentProxy
import deferred.ComponentProvider
import deferred.Deferred
import intents.IntentHandler
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.fragments.library.LibraryFragment
import life.ongo.android.app.fragments.settings.DeveloperSettingsFragment
import life.ongo.android.app.fragments.settings.PreviewTracksFragment
import tasks.CompletionListener
import tasks.Task

/**
 * Several single-method callbacks share one class; the type of target depends on which method is
 * invoked and, for d(), on kind.
 */
class CallbackAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : MediaCodecUtil.f<Any?>, Deferred.DeferredHandler<Any?>, CompletionListener<Any?>, b0_2<Any?>,
    Preference.e_2 {

    override fun d(o: Any?) {
        when (kind) {
            4 -> {
                val fragment = target as LibraryFragment
                val refreshing = o as Boolean
                val layout: SwipeRefreshLayout = fragment.binding.refresh
                layout.isRefreshing = refreshing
            }
            else -> {
                val fragment = target as PreviewTracksFragment
                // A null value leaves the view unchanged.
                val visible = o as Boolean?
                if (visible != null) {
                    val view: ImageView = fragment.binding.imagePreview
                    val visibility: Int
                    if (visible) {
                        visibility = View.VISIBLE
                    } else {
                        // Hiding the preview image also ends a running preview.
                        if (fragment.viewModel.isPreviewing()) {
                            fragment.viewModel.preview(null)
                        }
                        visibility = View.GONE
                    }
                    view.visibility = visibility
                }
            }
        }
    }

    override fun handleDeferred(provider: ComponentProvider<Any?>) {
        val proxy = target as NativeComponentProxy
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        proxy.component.set(provider.get() as NativeComponent)
    }

    override fun onComplete(task: Task<Any?>) {
        IntentHandler.handle(target as Intent)
    }

    override fun b(o: Any?): Int {
        val format = target as com.google.android.exoplayer2.n_2
        val codecInfo = o as com.google.android.exoplayer2.mediacodec.d_2
        // Returns -1 when the query throws, 1 when the codec supports the format and 0 otherwise.
        var score = -1
        try {
            score = if (codecInfo.c(format)) 1 else 0
        } catch (e: MediaCodecUtil.DecoderQueryException) {
        }
        return score
    }

    override fun e(preference: Preference): Boolean {
        val fragment: Fragment = target as DeveloperSettingsFragment
        // Outside an OGActivity no message is shown, but the click is still reported as handled.
        val activity = fragment.activity as? OGActivity
        if (activity != null) {
            androidx.compose.animation.core.m_2.q0(
                activity, R.id.ogActivityTop, "Thank you for your feedback!",
                false, null, null, null, false, null, 252
            )
        }
        return true
    }
}
