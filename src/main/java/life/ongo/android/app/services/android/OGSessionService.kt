/*
 * Plays a session's background elements as an audio playlist inside a service whose media
 * notification keeps it in the foreground. onCreate takes wake and Wi-Fi locks and builds the
 * player, media session and notification manager. Each start command reads the shared view model's
 * element list from its playback index and builds playlist items, then one media source per
 * playable item, and seeks to a saved position. Player transitions go through sourceItemIndexes to
 * the matching playlist item, which updates the notification's text and artwork and may speak the
 * item's description. A stop broadcast or onDestroy saves the position into the view model and
 * broadcasts it. sessionId and playlistItems are lateinit, so reading them before the first start
 * command throws.
 */
package life.ongo.android.app.services.android

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import android.support.v4.media.session.MediaSessionCompat

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import session.ElementTypes
import app.factory.AppComponent
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.SilenceMediaSource

import com.google.android.exoplayer2.ui.PlayerNotificationManager

import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.NotificationUtil

import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.models.api.session.OGElement
import life.ongo.android.app.models.local.session.OGSessionPlaylistItem
import life.ongo.android.app.utils.MediaSourceUtil
import life.ongo.android.app.utils.TextToSpeechManager
import life.ongo.android.app.viewmodels.PlaybackPositionViewModel

/**
 * Provides the notification's title, text, artwork and tap intent, moves the service into and out
 * of the foreground as the notification is posted, and reacts to player transitions and the end of
 * the queue.
 */
class OGSessionService: Service(),
    PlayerNotificationManager.MediaDescriptionAdapter,
    PlayerNotificationManager.NotificationListener,
    Player.Listener {
    // set once a stop was requested through the broadcast receiver
    private var stopRequested: Boolean = false
    /**
     * Set in onStartCommand and read by createCurrentContentIntent to reopen the same session.
     */
    private lateinit var sessionId: String
    /**
     * Index 0 is the element at playlistStartIndex, and later items follow in element order.
     */
    private lateinit var playlistItems: ArrayList<OGSessionPlaylistItem>

    /**
     * Both locks are acquired in onCreate with no timeout, so they stay held until onDestroy
     * releases them.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    private var wifiLock: WifiManager.WifiLock? = null

    /**
     * Shared app state: it supplies the element list and the playback index, and stores the seek
     * bundles this service saves.
     */
    lateinit var sessionViewModel: PlaybackPositionViewModel
    private lateinit var exoPlayer: ExoPlayer

    private lateinit var ttsUtil: TextToSpeechManager

    private var mediaSession: MediaSessionCompat? = null

    private var playlistStartIndex: Int = 0 // if we are resuming in the middle of session, we'll start indexing from hence and add to it.
    /**
     * Changed only in onPositionDiscontinuity, so it stays 0 until the first transition or seek.
     */
    private var currentItemIndex: Int = 0
    // playlist index of the item behind each player media item index
    private var sourceItemIndexes: ArrayList<Int> = arrayListOf()

    /**
     * Passed to the notification manager; onCreate checks that it is positive.
     */
    private val notificationId = 2

    private var sessionName: String = ""
    private var currentElementId: String = ""

    /**
     * Returned as the notification's content text. Transitions replace it with the current item's
     * description, and the end of the queue replaces it with the return-to-app prompt.
     */
    private var description: String? = ""
    /**
     * Loaded by Glide in getCurrentLargeIcon as the notification artwork.
     */
    private var thumbnailUrl: String? = ""

    /**
     * Reads the position and saves it while the player still exists. It then sets stopRequested so
     * that onDestroy does not save a second time.
     */
    inner class StopReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val currentTime = exoPlayer.currentPosition
            saveSuspendedState(currentTime)
            stopRequested = true
            stopSelf()
        }
    }

    private val stopReceiver = StopReceiver()

    override fun onCreate() {
        super.onCreate()
        // Companion flag that is true from here until the end of onDestroy.
        isRunning = true

        /* Essentials */
        sessionViewModel = (OGApplication.component as AppComponent).appStateProvider.get()


        // receiver
        val intentFilters = IntentFilter()
        // Only broadcasts with this action reach stopReceiver.
        intentFilters.addAction("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.SESSION_RESUME_FOREGROUND")

        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching the receiver.
        ContextCompat.registerReceiver(this, stopReceiver, intentFilters, ContextCompat.RECEIVER_NOT_EXPORTED)

        // create components
        val pm: PowerManager =
            getSystemService(POWER_SERVICE) as PowerManager

        // A partial wake lock keeps the CPU running while the screen is off.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ogsessionservice:wakelock")
        wakeLock?.acquire()

        val wifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Keeps Wi-Fi active at high performance, because playlist items without a download are
        // streamed.
        wifiLock = wifiManager.createWifiLock(
            WifiManager.WIFI_MODE_FULL_HIGH_PERF,
            "ogsessionservice:wifilock"
        )
        wifiLock?.acquire()


        // create default audio attributes
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
            .setFlags(C.FLAG_AUDIBILITY_ENFORCED)
            .setUsage(C.USAGE_MEDIA)
            .setAllowedCapturePolicy(C.ALLOW_CAPTURE_BY_ALL)
            .setSpatializationBehavior(C.SPATIALIZATION_BEHAVIOR_AUTO)
            .build()

        // TTS service, before the player: preparing it reports its state at once
        ttsUtil = TextToSpeechManager()

        // setup MediaPlayer session plus audio session component
        exoPlayer = ExoPlayer.Builder(this).setAudioAttributes(audioAttributes, false).build().apply {
            // Routes onPositionDiscontinuity and onPlayerStateChanged to this service.
            addListener(this@OGSessionService)
            repeatMode = Player.REPEAT_MODE_OFF
            // Nothing plays until onStartCommand decides from the saved seek bundle.
            playWhenReady = false
            // Prepares an empty player. onStartCommand sets the real source and prepares again.
            prepare()
        }

        val mediaSession =
            MediaSessionCompat(this, "ogsessionservice:mediasession")

        mediaSession.isActive = true
        this.mediaSession = mediaSession

        // create default player Notification channel
        val context = applicationContext
        // Throws IllegalArgumentException if the id is not positive.
        Assertions.checkArgument(notificationId > 0)
        // The channel must exist before the manager posts to it. Low importance keeps the
        // notification silent.
        NotificationUtil.createNotificationChannel(
            context,
            "sessionAudio",
            R.string.session_audio_channel_name,
            R.string.session_audio_channel_desc,
            NotificationUtil.IMPORTANCE_LOW
        )

        // create notification manager
        val manager = PlayerNotificationManager.Builder(context, notificationId, "sessionAudio")
            .setMediaDescriptionAdapter(this)
            .setNotificationListener(this)
            .setSmallIconResourceId(R.drawable.exo_notification_small_icon)
            .setPlayActionIconResourceId(R.drawable.exo_notification_play)
            .setPauseActionIconResourceId(R.drawable.exo_notification_pause)
            .setStopActionIconResourceId(R.drawable.exo_notification_stop)
            .setRewindActionIconResourceId(R.drawable.exo_notification_rewind)
            .setFastForwardActionIconResourceId(R.drawable.exo_notification_fastforward)
            .setPreviousActionIconResourceId(R.drawable.exo_notification_previous)
            .setNextActionIconResourceId(R.drawable.exo_notification_next)
            .build()
        // enable and disable notification actions; each change refreshes the notification
        manager.setUseNextAction(true)
        manager.setUsePreviousAction(true)
        manager.setUsePlayPauseActions(true)
        manager.setUseFastForwardAction(false)
        manager.setUseRewindAction(false)
        manager.setUseStopAction(false)

        // From here the manager posts and updates the notification as the player changes, and
        // onNotificationPosted follows.
        manager.setPlayer(exoPlayer)
        val session = this.mediaSession
        if (session != null) {
            // Links the notification to the media session so that system media controls can reach
            // it.
            manager.setMediaSessionToken(session.sessionToken)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // When StopReceiver has already saved the position, saving is skipped. Otherwise the
        // position is saved here, before the player is released.
        if (!stopRequested) {
            // take care of the service destroyed by the OS
            saveSuspendedState(exoPlayer.currentPosition)
        }

        // release resources
        unregisterReceiver(stopReceiver)
        // currentPosition was read above, before stop and release invalidate the player.
        exoPlayer.stop()
        exoPlayer.release()
        mediaSession?.isActive = false
        mediaSession?.release()

        // release resources
        if (wakeLock != null && wakeLock!!.isHeld) {
            // The isHeld checks keep an unheld lock from being released.
            wakeLock!!.release()
        }
        if (wifiLock != null && wifiLock!!.isHeld) {
            wifiLock!!.release()
        }
        // Cleared last, once every resource above is released.
        isRunning = false
    }

    /**
     * Empty until the first start command supplies a session name.
     */
    override fun getCurrentContentTitle(player: Player): CharSequence {
        return sessionName
    }

    override fun getCurrentContentText(player: Player): CharSequence? {
        return description
    }

    /**
     * Returns null, so the notification first appears without artwork. Glide loads thumbnailUrl in
     * the background, and NotificationArtworkTarget passes the bitmap to the callback, which
     * updates the notification.
     */
    override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
        // make request; the artwork is handed to the notification once loaded
        Glide.with(this)
            .asBitmap()
            .load(thumbnailUrl)
            .into(NotificationArtworkTarget(callback))
        return null
    }

    override fun createCurrentContentIntent(player: Player): PendingIntent {
        // Request code 0 with FLAG_UPDATE_CURRENT makes each call update the same PendingIntent
        // with the current sessionId.
        return PendingIntent.getActivity(this,0, SessionActivity.createIntent(this, sessionId), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    override fun onRenderedFirstFrame() { }


    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {

    }


    /**
     * Player media items do not match playlist items one to one, because items without a source
     * get no media item. For example, items [audio, countdown without seconds, audio] give
     * sourceItemIndexes [0, 2], so media item 1 maps to playlist item 2.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        // -1 means no mapping, and getOrNull(-1) then returns null.
        val index = sourceItemIndexes.getOrNull(exoPlayer.currentMediaItemIndex) ?: -1
        // getOrNull turns a player index without a playlist item into null, and the event is
        // then ignored.
        val element = playlistItems.getOrNull(index)
        if (element != null) {
            currentElementId = element.elementId
            description = element.description
            thumbnailUrl = element.thumbnailUrl ?: ""
            currentItemIndex = index
            // The view model keeps the index within the full element list. For example, starting
            // at element 3 with playlist index 1 gives 4.
            sessionViewModel.playbackIndex = playlistStartIndex + index

            // Only automatic transitions and seeks speak the element. Other reasons update the
            // fields silently.
            when (reason) {
                Player.DISCONTINUITY_REASON_AUTO_TRANSITION, Player.DISCONTINUITY_REASON_SEEK -> {
                    // configure speech for element
                    val speech = element.speech
                    if (speech != null) {
                        ttsUtil.speak(speech)
                    }
                }
            }
        }
    }

    /**
     * Fires once the concatenated queue ends while play was requested.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // this is for completion of the queue
        if (playbackState == Player.STATE_ENDED && playWhenReady) {
            description = getString(R.string.session_tts_return_to_app)
            ttsUtil.speak(OGApplication.appContext.getString(R.string.session_tts_return_to_app))
        }
    }


    /* Service tasks */
    override fun onBind(intent: Intent?): IBinder? {
        // Binding is not supported, so the service is driven only by start intents and the stop
        // broadcast.
        return null
    }

    /**
     * Each call rebuilds the playlist from the view model and replaces the player's source and
     * position.
     */
    override fun onStartCommand(intent: Intent?, flag: Int, startId: Int): Int {

        // nullables
        val sessionKey = intent?.getStringExtra("sessionId")
        val sessionNameKey = intent?.getStringExtra("sessionName")
        val currentElement = intent?.getStringExtra("currentElement")


        // Index of the first element to play. The absolute indexes sent later are relative to it.
        val startIndex: Int = sessionViewModel.playbackIndex

        // session keys and meta
        val elementList: List<OGElement>? = sessionViewModel.sessionManager.elementsLiveData.value
        // -1 marks a missing list. Any startIndex of 0 or more then fails the range check below,
        // which leaves the playlist empty.
        val size: Int = if (elementList != null) elementList.size else -1

        // create an arraylist of Content elements pretty uri's for the playlistItems
        val contents: ArrayList<OGSessionPlaylistItem> = ArrayList<OGSessionPlaylistItem>()
        // startIndex equal to size passes and gives an empty sublist. For example, size 5 and
        // startIndex 5 produce no items.
        if (!(startIndex < 0) && !(startIndex > size)) { // only when startIndex lies within the elements
            val elements = elementList?.subList(startIndex, size)
            if (elements != null) {
                for (element in elements) {

                    // Background elements are collected until the first element of any other type,
                    // where the loop breaks.
                    if (ElementTypes.backgroundElementTypes.contains(element.type)) {

                        val description = if (element.title != null) element.title else ""
                        // The item counts as downloaded when localUrl is present. The URI is then
                        // downloadUrl, and otherwise streamUrl.
                        val isDownloaded = element.resourceFile?.localUrl != null
                        val uri =
                            if (isDownloaded) element.resourceFile?.downloadUrl else element.resourceFile?.streamUrl
                        val speech = TextToSpeechManager.describe(element)

                        // countdown content type
                        val countdownSeconds: Long?
                        if (element.type == "og.countdown") {
                            // Null when the content has no duration. The source loop then builds
                            // no silence for this item.
                            countdownSeconds = element.content?.duration?.toLong()
                        } else {
                            countdownSeconds = null
                        }

                        // final
                        contents.add(
                            OGSessionPlaylistItem(
                                element.objectId,
                                element.type,
                                description,
                                uri,
                                isDownloaded,
                                speech,
                                element.resourceFile?.thumbnailUrl,
                                countdownSeconds
                            )
                        )
                    } else {
                        // first non-background element: prompt to return to the app and stop here
                        val returnToApp = OGApplication.appContext.getString(R.string.session_tts_return_to_app)
                        // This last item has no URI, so the source loop builds no media source for
                        // it.
                        contents.add(OGSessionPlaylistItem(element.objectId, element.type, returnToApp, null, null, returnToApp))
                        break
                    }
                }
            }
        }
        // Missing extras become empty strings.
        this.sessionId = sessionKey ?: ""
        this.sessionName = sessionNameKey ?: ""
        this.playlistStartIndex = startIndex
        this.playlistItems = contents


        // create a local media source
        val mediaSources = arrayListOf<MediaSource>()
        // Cleared so that the mapping matches the new source list only.
        sourceItemIndexes = arrayListOf()
        for ((itemIndex, content) in contents.withIndex()) { // for the background content only.....
            // Source count before this item. Comparing it afterwards shows whether the item got a
            // media source.
            val sourceCount = mediaSources.size
            when (content.type) {
                "og.countdown" -> {
                    if (content.countdownSeconds!= null) {
                        mediaSources.add(
                            SilenceMediaSource( // lasts as long as the countdown, in microseconds
                                (content.countdownSeconds * 1000 * 1000)
                            )
                        )
                    }
                }

                "og.audio", "og.video" -> {
                    // continue skips both the source and the mapping step for an item without a
                    // URI.
                    val uri= content.uri ?: continue
                    // isDownloaded is a nullable Boolean, so null counts as not downloaded.
                    if (content.isDownloaded == true) {
                        mediaSources.add(
                            MediaSourceUtil.createProgressiveMediaSource(
                                uri,
                            )
                        )
                    } else {
                        mediaSources.add(
                            MediaSourceUtil.createHlsMediaSource(
                                uri
                            )
                        )
                    }
                }
            }
            // Records which playlist item owns the media item just added.
            if (mediaSources.size > sourceCount) {
                sourceItemIndexes.add(itemIndex)
            }
        }

        // play the sources one after another
        val arrays = mediaSources.toTypedArray()
        // The sources play in order, so media item i is mediaSources[i].
        val concatenatingMediaSource = ConcatenatingMediaSource(
            *arrays
        )
        exoPlayer.setMediaSource(concatenatingMediaSource)
        // A second prepare is needed after replacing the source.
        exoPlayer.prepare()


        // The bundle is looked up by the element id from the intent and may be null.
        val bundle = sessionViewModel.getSeekBundle(currentElement)
        val didCompleteCountDown = bundle?.let {
            bundle.getBoolean("og.countdown") ?: false
        } ?: false

        // Playback starts when no bundle exists or the countdown flag is set. Otherwise it follows
        // the saved currentElementState.
        val isPlaying: Boolean = if (didCompleteCountDown  || bundle == null) {
            true
        } else {
            bundle.getBoolean("currentElementState")
        }
        exoPlayer.playWhenReady = isPlaying
        val currentItemSeekTime = bundle?.getLong("currentItemSeekTime") ?: 0L
        // Seeks within the current media item, which after the new source is the first item of the
        // rebuilt playlist.
        exoPlayer.seekTo(currentItemSeekTime)


        // The system may recreate the service after killing it, and then calls this with a null
        // intent.
        return START_STICKY
    }


    /**
     * Ongoing notifications accompany active playback. The service stays in the foreground only
     * while the notification is ongoing.
     */
    override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
        if (ongoing) {
            // if we are on foreground, we start the service with the notification created
            startForeground(notificationId, notification);
        } else {
            // else, we remove service from foreground, leaving notification intact
            stopForeground(false);
        }
    }

    // lifecycle
    fun saveSuspendedState(currentTime: Long) {
        // Stores the position twice, as milliseconds and as seconds. For example, 12,345 ms gives
        // 12.345. The bundle is keyed by currentElementId, which only onPositionDiscontinuity
        // sets.
        val bundle = Bundle()
        bundle.putLong("currentItemSeekTime", currentTime)
        bundle.putDouble("currentTime", currentTime.toDouble() / 1000)
        sessionViewModel.saveSeekBundle(bundle, currentElementId)


        // Pauses playback after saving, so the saved position stays current.
        exoPlayer.playWhenReady = false

        val intents = Intent()
        intents.action = "app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.SESSION_BACKGROUND_SUSPENDED"
        intents.putExtra("currentItemSeekTime", currentTime)
        // Absolute element index. For example, a start of 3 and a current item of 2 send 5.
        intents.putExtra("currentItemIndex", playlistStartIndex + currentItemIndex)
        sendBroadcast(intents)
    }

    companion object {
        /**
         * Set in onCreate and cleared at the end of onDestroy, so other code can tell whether the
         * service instance exists.
         */
        var isRunning = false
    }
}
