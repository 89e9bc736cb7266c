package app.listeners2

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.compose.animation.core.m_2
import androidx.compose.animation.core.r_2
import androidx.compose.material.x
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.preference.Preference
import app.ongo.client.android.R
import app.dordato.DordaToAdapter
import app.dordato.DordaToStates
import com.google.android.exoplayer2.Player
import events.EventListener
import life.ongo.android.app.adapters.library.holder.LibraryItemClickListener
import life.ongo.android.app.adapters.program_preview.DordaToPresenter
import life.ongo.android.app.fragments.community.CommunitySelectorFragment
import life.ongo.android.app.fragments.library.DordaToFragment
import life.ongo.android.app.fragments.settings.OGSettingsFragment
import life.ongo.android.app.models.api.session.OGProgramTrack
import player.PlaybackInfo
import playerutil.ListenerHolder
import trackselection.TrackSelectionParameters

/**
 * Shared implementation of several callbacks; [kind] selects which body runs
 * for observed values and player events, [target] is the object it acts on.
 */
class CallbackHandler : OnCommitContentListener, ListenerHolder.Listener, Observer<Any?>,
    Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = target as OGSettingsFragment
        x.D("settings-select-privacyPolicy", null)
        r_2.G(fragment, "https://api.example/privacy")
        return true
    }

    /**
     * Kind 4 treats the value as a nullable flag; every other kind expects a presenter.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> {
                val fragment = target as CommunitySelectorFragment
                fragment.binding.setFlag(value as Boolean?)
            }
            else -> {
                val fragment = target as DordaToFragment
                val presenter = value as DordaToPresenter?
                if (presenter != null) {
                    // Offline state hides the list contents and the start button and shows the
                    // offline container instead.
                    if (presenter == DordaToStates.OFFLINE) {
                        fragment.binding.dordaToOfflineContainer.visibility = View.VISIBLE
                        fragment.binding.dordaToRecyclerView.adapter = null
                        fragment.binding.dordaToStartButton.visibility = View.GONE
                    } else {
                        val programTrack: OGProgramTrack? = presenter.programTrack
                        val goSessionId = programTrack?.goSessionId
                        // Navigation happens only for a non-blank session id; the preview adapter
                        // below is still set up afterwards.
                        if (goSessionId != null && !goSessionId.isBlank()) {
                            // Inclusive pop removes the program preview from the back stack, so
                            // going back skips it.
                            val options = NavOptions.Builder()
                                .setPopUpTo(R.id.homeDordaToFragment, true)
                                .build()
                            m_2.C(fragment).n(R.id.homeSessionPreviewFragment, Bundle().apply {
                                putString("sessionId", goSessionId)
                                putBoolean("isSingle", true)
                            }, options, null)
                        }
                        // The start button is only shown once an adapter for this presenter is
                        // attached.
                        val adapter = DordaToAdapter(presenter, fragment.args.previewArgument)
                        fragment.binding.dordaToRecyclerView.adapter = adapter
                        fragment.binding.dordaToStartButton.visibility = View.VISIBLE
                        fragment.binding.dordaToStartButton
                            .setOnClickListener(LibraryItemClickListener(presenter, fragment, 1))
                    }
                }
            }
        }
    }

    /**
     * Kind 1 reports the playback state, kind 2 the track selection parameters, and any other kind
     * a plain event.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            1 -> {
                val playbackInfo = target as PlaybackInfo
                (listener as Player.Listener).onPlaybackStateChanged(playbackInfo.playbackState)
            }
            2 -> {
                val parameters = target as TrackSelectionParameters
                (listener as Player.Listener).onTrackSelectionParametersChanged(parameters)
            }
            else -> (listener as EventListener).onEvent()
        }
    }

    override fun onCommitContent(
        contentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {

        val view = target as View
        var opts = opts
        // The read permission is requested only when the flag asks for it and the platform is API
        // 25 or higher.
        if (Build.VERSION.SDK_INT >= 25
            && flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0
        ) {
            try {
                contentInfo.impl.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                // Returning false reports the content as not handled, so nothing is passed to the
                // view.
                return false
            }
            val info = contentInfo.impl.getInputContentInfo() as InputContentInfo
            // Changes go into a copy, so the caller's bundle is never modified.
            opts =
                if (opts == null) Bundle() else Bundle(opts) // avoid side effects
            opts.putParcelable(
                "androidx.core.view.extra.INPUT_CONTENT_INFO",
                info
            )
        }
        val data = ClipData(contentInfo.impl.getDescription(), ClipData.Item(contentInfo.impl.getContentUri()))
        val builder: ContentInfoCompat.BuilderCompat =
            if (Build.VERSION.SDK_INT >= 31) {
                ContentInfoCompat.BuilderCompat31Impl(data, 2)
            } else {
                ContentInfoCompat.BuilderCompatImpl(data, 2)
            }
        builder.setLinkUri(contentInfo.impl.getLinkUri())
        // The extras carry the input content info only when the permission branch ran; otherwise
        // they are the caller's bundle or null.
        builder.setExtras(opts)
        // The content counts as handled when nothing is left over after the view received it
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    /**
     * Fixed at construction; every callback branches on it.
     */
    val kind : Int
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }
}
