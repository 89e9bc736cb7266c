/*
 * Keeps a run-tracking session alive as a foreground service that owns a RunTrackerManager built
 * from the application component. onCreate builds the manager, takes a partial wake lock,
 * registers fifteen non-exported broadcast receivers, starts location updates when a location
 * permission is granted, observes two of the manager's LiveData streams and posts the foreground
 * notification. The rest of the app drives the session by broadcasting actions. Each receiver
 * either forwards one command to the manager (play/pause, seek, pause, resume, complete, quit, run
 * type) or answers with a reply broadcast limited to this package. onStartCommand seeds session
 * metadata and can restore a saved workout, and onDestroy releases the wake lock, location
 * updates, notification and every receiver.
 */
package life.ongo.android.app.services.android

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.MutableLiveData
import app.bundle.MultiplexCallback
import app.bundle.SwitchCallback
import app.factory.AppComponent
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.exoplayer2.Player
import com.google.android.gms.location.LocationRequest
import life.ongo.android.app.OGApplication
import life.ongo.android.app.managers.RunTrackerManager
import life.ongo.android.app.managers.RunTrackerRunType
import life.ongo.android.app.models.local.run_tracker.AudioGuideRunner
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.models.local.run_tracker.RunTrackerTrackSessionMetaData

/**
 * Extends LifecycleService so the service itself can be the LifecycleOwner passed to
 * LiveData.observe, which detaches those observers when the service is destroyed.
 */
class OGRunTrackerService : LifecycleService() {

    companion object {

    }

    /**
     * The manager must be assigned first: every receiver, the location request and the observers
     * reach it through getRunTrackerManager, which reads a lateinit field and throws if that field
     * is still unset.
     */
    override fun onCreate() {
        super.onCreate()

        val component = OGApplication.component
        // Each creation of the service builds a fresh manager, so a previous run's progress comes
        // back only through the savedWorkout extra handled in onStartCommand.
        runTrackerManager = RunTrackerManager(
            component.application,
            component.runTrackerSessionProvider.get(),
            component.authenticationRepository(),
            component.settingsRepositoryProvider.get(),
            component.workoutRepositoryProvider.get(),
            component.sessionRepositoryProvider.get(),
            component.coreRepositoryProvider.get()
        )

        val powerManager =
            getSystemService(Context.POWER_SERVICE) as PowerManager

        // A partial wake lock keeps the CPU running while the screen is off, so location callbacks
        // and timing continue. It is acquired without a timeout and stays held until onDestroy
        // releases it.
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "ogruntrackerservice:wakelock"
        )
        wakeLock?.acquire()


        // Receivers are registered as not exported, so only broadcasts from this app reach them.
        // Each one registered here must also appear in the unregister list in onDestroy.
        applyPlayPauseReceiver()
        applyAudioResumeReceiver()
        applySeekAudioReceiver()

        applyRestateReceiver()
        applyRunningTransitionReceiver()
        applyPausedTransitionReceiver()
        applyFinishedTransitionReceiver()
        applyQuitReceiver()
        applyRunTrackerRequestUserLocationReceiver()

        applyMuteVolumeReceiver()
        applyRunTrackerRequestCurrentRunReceiver()

        applySetTreadMillTypeReceiver()
        applySetRunningTypeReceiver()
        applyUpdateTreadmillActionReceiver()
        applyRunTrackerForceQuitReceiver()


        // Create a location request
        val locationRequest = LocationRequest.create().apply {
            // Updates are requested every 3000 ms at high accuracy, and delivery waits until an
            // accurate fix is available instead of starting with a coarse one.
            isWaitForAccurateLocation = true
            interval = 3000 // 3 seconds
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY // Use high accuracy
        }

        // Check for location permissions; the manager itself receives the updates
        if (ContextCompat.checkSelfPermission(
                getRunTrackerManager().context,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == 0 ||
            ContextCompat.checkSelfPermission(
                getRunTrackerManager().context,
                "android.permission.ACCESS_COARSE_LOCATION"
            ) == 0
        ) {
            // A grant for either fine or coarse location is enough, where 0 is
            // PackageManager.PERMISSION_GRANTED. The manager is the callback, and updates arrive
            // on the looper of the thread running onCreate, the main thread. With neither
            // permission granted, no updates are requested and the service still starts.
            getRunTrackerManager().locationProviderClient.requestLocationUpdates(
                locationRequest, getRunTrackerManager(), Looper.myLooper()
            )
        }
        // The two observers are attached with this service as lifecycle owner. LiveData delivers
        // values to them only while the service lifecycle is at least STARTED, which the base
        // onStartCommand brings about.
        val onSuccessElapsedTimeListener = SwitchCallback(this, 3)
        val onSuccessDistanceTraveledListener = MultiplexCallback(this, 6)
        // Judging by the casts elsewhere in this class, audioGuideLiveData carries
        // RunTrackerPresenter values and audioGuideRunnerData carries AudioGuideRunner values.
        getRunTrackerManager().audioGuideLiveData.observe(this, onSuccessElapsedTimeListener)
        getRunTrackerManager().audioGuideRunnerData.observe(this, onSuccessDistanceTraveledListener)
        //start foreground serivce here
        startForegroundActionService()
    }


    /**
     * Teardown undoes onCreate. It releases the wake lock, stops location delivery to the manager,
     * drops the notification and unregisters all fifteen receivers.
     */
    override fun onDestroy() {
        super.onDestroy()


        // Releasing a reference-counted wake lock that is not held throws, so release is guarded
        // by isHeld.
        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
        }

        getRunTrackerManager().locationProviderClient.removeLocationUpdates(getRunTrackerManager())
        // Passing true removes the foreground notification, and the cancel below clears the same
        // id through NotificationManager as well.
        stopForeground(true)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)

        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this list and the registrations in onCreate have to change together.
        unregisterReceiver(restateReceiver)
        unregisterReceiver(runningTransitionReceiver)
        unregisterReceiver(pausedTransitionReceiver)
        unregisterReceiver(finishedTransitionReceiver)
        unregisterReceiver(quitReceiver)
        unregisterReceiver(requestLocationReceiver)
        unregisterReceiver(currentRunReceiver)
        unregisterReceiver(treadmillTypeReceiver)
        unregisterReceiver(runningTypeReceiver)
        unregisterReceiver(updateTreadmillReceiver)
        unregisterReceiver(muteVolumeReceiver)
        unregisterReceiver(seekAudioReceiver)
        unregisterReceiver(playPauseReceiver)
        unregisterReceiver(audioResumeReceiver)
        unregisterReceiver(forceQuitReceiver)
    }

    /**
     * This can run several times for one service instance, and after a system restart intent can
     * be null.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Metadata from the intent is taken only while the manager has none. Later starts do not
        // overwrite it. If intent or its "metaData" extra is missing, setSessionMetaData receives
        // null.
        val isRunTrackerInit = getRunTrackerManager().sessionMetaData != null
        if (!isRunTrackerInit) {
            getRunTrackerManager().setSessionMetaData(
                intent?.extras
                    ?.getParcelable<RunTrackerTrackSessionMetaData>("metaData")
            )
        }

        // A "savedWorkout" extra restores a full session. It sets the state, run type, segment
        // lists, elapsed seconds, distance and metadata, and this metadata replaces whatever the
        // check above set.
        val savedWorkout = intent?.extras
            ?.getParcelable<RunTrackerPresenter>("savedWorkout")
        savedWorkout?.let {
            getRunTrackerManager().apply {
                state = it.runTrackerState
                setRunType(it.runType)
                // The segment lists are copied into new ArrayLists, so later changes by the
                // manager do not touch the presenter's lists.
                segments = ArrayList(it.locationSegments)
                currentSegment = ArrayList(it.currentSegmentLocations)
                elapsedSeconds = it.secondsElapsed
                distanceMeters = it.distanceTraveled
                setSessionMetaData(it.metaData)
                // The local named audioGuideRunnerData is the manager's audioGuideLiveData, which
                // gets the restored presenter.
                val audioGuideRunnerData = getRunTrackerManager().audioGuideLiveData
                (audioGuideRunnerData as? MutableLiveData<RunTrackerPresenter>)?.postValue(it)
                // postValue delivers asynchronously on the main thread, so observers see the
                // restored presenter after dispatchState has already run.
                dispatchState()
            }
            intent?.extras?.remove("savedWorkout")
        }
        // The base call moves the service lifecycle to STARTED, which activates the LiveData
        // observers, and returns Service's default start mode.
        return super.onStartCommand(intent, flags, startId)
    }


    /**
     * Set in onCreate and read in onDestroy. It stays null only if onCreate never reached the
     * wake-lock step.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    private lateinit var runTrackerManager: RunTrackerManager

    /**
     * Every receiver reaches the manager through this accessor, so any call made before onCreate
     * assigns the field throws UninitializedPropertyAccessException.
     */
    private fun getRunTrackerManager(): RunTrackerManager {
        return runTrackerManager
    }

    /**
     * Builds the notification for the ready state that startForeground needs, on CHANNEL_ID. The
     * same notificationId is cancelled in onDestroy.
     */
    private fun startForegroundActionService() {
        val id = notificationId
        val notificationBuilder = NotificationCompat.Builder(
            this,
            CHANNEL_ID
        )
        notificationBuilder.setContentTitle("Run Tracking: Ready")
        notificationBuilder.setContentText("Waiting to start.")
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
        val notification: Notification = notificationBuilder.build()
        startForeground(id, notification)
    }

    /**
     * Shared by startForeground and the cancel in onDestroy, so both refer to one notification.
     */
    val notificationId: Int = 1
    private val CHANNEL_ID: String = "runTracking"


    /**
     * Each apply function binds one receiver to one action string. The other apply functions below
     * follow the same pattern.
     */
    private fun applyPlayPauseReceiver() {
        val intentFilter =
            IntentFilter("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.AUDIO_PLAY_PAUSE")
        ContextCompat.registerReceiver(this, playPauseReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

    }

    private fun applyAudioResumeReceiver() {
        val intentFilter =
            IntentFilter("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.AUDIO_RESUME_STATE")
        ContextCompat.registerReceiver(this, audioResumeReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }


    private fun applySeekAudioReceiver() {
        val intentFilter =
            IntentFilter("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.SEEK_AUDIO")
        ContextCompat.registerReceiver(this, seekAudioReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

    }

    private fun applyRestateReceiver() {
        val intentFilter =
            IntentFilter("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_TRANSITION_RESTATE")
        ContextCompat.registerReceiver(this, restateReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun applyRunningTransitionReceiver() {
        val intentFilter =
            IntentFilter("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_TRANSITION_RUNNING")
        ContextCompat.registerReceiver(this, runningTransitionReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun applyPausedTransitionReceiver() {
        val intentFilter =
            IntentFilter("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_TRANSITION_PAUSED")
        ContextCompat.registerReceiver(this, pausedTransitionReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun applyFinishedTransitionReceiver() {
        val intentFilter =
            IntentFilter("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_TRANSITION_FINISHED")
        ContextCompat.registerReceiver(this, finishedTransitionReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun applyQuitReceiver() {
        val intentFilter =
            IntentFilter("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_QUIT_RUN_TRACKER")
        ContextCompat.registerReceiver(this, quitReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun applyRunTrackerRequestUserLocationReceiver() {
        val intentFilter =
            IntentFilter("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_REQUEST_USER_LOCATION")
        ContextCompat.registerReceiver(this, requestLocationReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun applyRunTrackerRequestCurrentRunReceiver() {
        val intentFilter =
            IntentFilter("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_REQUEST_CURRENT_RUN")
        ContextCompat.registerReceiver(this, currentRunReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }


    private fun applySetTreadMillTypeReceiver() {
        val intentFilter =
            IntentFilter("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_SET_TREADMILL_TYPE")
        ContextCompat.registerReceiver(this, treadmillTypeReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun applySetRunningTypeReceiver() {
        val intentFilter =
            IntentFilter("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_SET_RUNNING_TYPE")
        ContextCompat.registerReceiver(this, runningTypeReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun applyUpdateTreadmillActionReceiver() {
        val intentFilter =
            IntentFilter("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_UPDATE_TREADMILL_ACTION")
        ContextCompat.registerReceiver(this, updateTreadmillReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun applyRunTrackerForceQuitReceiver() {
        val intentFilter =
            IntentFilter("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_FORCE_QUIT_RUN_TRACKER")
        ContextCompat.registerReceiver(this, forceQuitReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun applyMuteVolumeReceiver() {
        val intentFilter =
            IntentFilter("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_REQUEST_MUTE_VOLUMN")
        ContextCompat.registerReceiver(this, muteVolumeReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }


    /////////////////////////////////////////////////////////////////////
//// audio controls
////////////////////////////////////////////////////////////////////

    private val playPauseReceiver = object : BroadcastReceiver() {
        // Toggles the audio guide. While audio is playing, ticking stops. Otherwise ticking starts
        // again. For example, audio paused at 30 s resumes at 30 s, while audio that has finished
        // is first rewound to 0.
        override fun onReceive(context: Context, intent: Intent) {
            val runTrackerManager = getRunTrackerManager()
            // With no audio player, isPlaying is null, so the else branch runs and ticking starts.
            if (runTrackerManager.audioPlayer?.isPlaying == true) {
                runTrackerManager.setTicking(false)
            } else {
                // 4: playback has ended, start over from the beginning
                if (runTrackerManager.audioPlayer?.playbackState == Player.STATE_ENDED) {
                    runTrackerManager.audioPlayer?.seekTo(0)
                }
                runTrackerManager.setTicking(true)
            }
        }
    }


    private val audioResumeReceiver = object : BroadcastReceiver() {
        // Acts only when audio playback has ended. It then publishes a final AudioGuideRunner with
        // ticking off, so observers can show a finished, non-ticking guide.
        override fun onReceive(context: Context, intent: Intent) {
            val runTrackerManager = getRunTrackerManager()
            if (runTrackerManager.audioPlayer?.playbackState == Player.STATE_ENDED) {
                val audioRunnerEvent =
                    runTrackerManager.audioGuideRunnerData
                // The event is posted only when the exposed LiveData is mutable. Otherwise nothing
                // is published.
                if (audioRunnerEvent is MutableLiveData<AudioGuideRunner>) {
                    audioRunnerEvent.postValue(
                        AudioGuideRunner(
                            duration = runTrackerManager.audioPlayer?.duration,
                            position = runTrackerManager.audioPlayer?.currentPosition,
                            ticking = false
                        )
                    )
                }
            }
        }
    }

    private val seekAudioReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val runTrackerManager = getRunTrackerManager()
            // -1 marks a missing extra, so a broadcast without "seekAudioArgKey" does nothing. The
            // value is a position in milliseconds: 45000 seeks 45 seconds into the guide.
            val seekTo = intent.getIntExtra("seekAudioArgKey", -1)
            if (seekTo != -1) {
                runTrackerManager.audioPlayer?.seekTo(seekTo.toLong())
                val audioRunnerEvent =
                    runTrackerManager.audioGuideRunnerData
                if (audioRunnerEvent is MutableLiveData<AudioGuideRunner>) {
                    // After the seek, observers get the new duration and position with forceTick
                    // set.
                    audioRunnerEvent.postValue(
                        AudioGuideRunner(
                            duration = runTrackerManager.audioPlayer?.duration,
                            position = runTrackerManager.audioPlayer?.currentPosition,
                            forceTick = true
                        )
                    )
                }
            }
        }
    }


    /////////////////////////////////////////////////////////////////////
//// State Transitions
////////////////////////////////////////////////////////////////////
    private val restateReceiver = object : BroadcastReceiver() {
        // Re-sends the manager's current state without changing it, so a listener that asks can
        // resynchronize.
        override fun onReceive(context: Context, intent: Intent) {
            val runTrackerManager = getRunTrackerManager()
            runTrackerManager.dispatchState()
        }
    }

    private val runningTransitionReceiver = object : BroadcastReceiver() {
        // The three transition receivers each forward their action to one manager call: resume,
        // pause or complete.
        override fun onReceive(context: Context, intent: Intent) {
            val runTrackerManager = getRunTrackerManager()
            runTrackerManager.resume()
        }
    }

    private val pausedTransitionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val runTrackerManager = getRunTrackerManager()
            runTrackerManager.pause()
        }
    }

    private val finishedTransitionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val runTrackerManager = getRunTrackerManager()
            runTrackerManager.complete()
        }
    }

    private val quitReceiver = object : BroadcastReceiver() {
        // stop(false) here and stop(true) in the force-quit receiver are the only difference
        // between the two quit paths. Both then call stopSelf, which leads to onDestroy.
        override fun onReceive(context: Context, intent: Intent) {
            val runTrackerManager = getRunTrackerManager()
            runTrackerManager.stop(false)
            stopSelf()
        }
    }

    private val requestLocationReceiver = object : BroadcastReceiver() {
        // Replies only when the manager has a last location. Otherwise the request goes
        // unanswered.
        override fun onReceive(context: Context, intent: Intent) {
            val runTrackerManager = getRunTrackerManager()
            val lastLocation = runTrackerManager.lastLocation
            lastLocation?.let {
                sendBroadcast(
                    Intent().apply {
                        // setPackage limits the reply to this app's own receivers.
                        setPackage(packageName)
                        action =
                            "app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_LOCATION_UPDATE"
                        putExtra("lastLocation", it)
                    }
                )
            }
        }
    }

    private val muteVolumeReceiver = object : BroadcastReceiver() {
        // Each broadcast flips suppressActivityLogs, so two broadcasts in a row restore the
        // original setting.
        override fun onReceive(context: Context, intent: Intent) {
            val runTrackerManager = getRunTrackerManager()
            runTrackerManager.suppressActivityLogs = !runTrackerManager.suppressActivityLogs
            // when muting, interrupt any speech in progress
            if (runTrackerManager.suppressActivityLogs) {
                val speechAnnouncer = runTrackerManager.speechAnnouncer
                if (speechAnnouncer.ready) {
                    // Queue mode 0 is TextToSpeech.QUEUE_FLUSH. Queuing a 100 ms silent utterance
                    // with it drops speech in progress and speech still queued, which cuts the
                    // announcer off at once when muting.
                    speechAnnouncer.tts.playSilentUtterance(
                        100L,
                        0,
                        ""
                    )
                }
            }
        }
    }

    private val currentRunReceiver = object : BroadcastReceiver() {
        // Replies with the current presenter only when audioGuideLiveData holds a
        // RunTrackerPresenter. A null value or any other type sends nothing.
        override fun onReceive(context: Context, intent: Intent) {
            val runTrackerManager = getRunTrackerManager()
            val presenterUpdate =
                runTrackerManager.audioGuideLiveData.value as? RunTrackerPresenter
            presenterUpdate?.let {
                sendBroadcast(
                    Intent().apply {
                        setPackage(packageName)
                        action =
                            "app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_PRESENTER_UPDATE"
                        putExtra("presenter", it)
                    }
                )
            }
        }
    }

    private val treadmillTypeReceiver = object : BroadcastReceiver() {
        // The treadmill and running receivers each set one fixed run type. Neither reads anything
        // from the intent.
        override fun onReceive(context: Context, intent: Intent) {
            val runTrackerManager = getRunTrackerManager()
            runTrackerManager.setRunType(RunTrackerRunType.Treadmill)
        }
    }

    private val runningTypeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val runTrackerManager = getRunTrackerManager()
            runTrackerManager.setRunType(RunTrackerRunType.Running)
        }
    }

    private val updateTreadmillReceiver = object : BroadcastReceiver() {
        // Missing extras default to 0.0. For example, treadmillDuration 1800.0 and
        // treadmillDistance 5000.0 store 1800 elapsed seconds and 5000 meters before the workout
        // is saved.
        override fun onReceive(context: Context, intent: Intent) {
            val elapsedTime = intent.getDoubleExtra(
                "treadmillDuration",
                0.0
            )
            val distance = intent.getDoubleExtra("treadmillDistance", 0.0)
            getRunTrackerManager().apply {
                elapsedSeconds = elapsedTime
                distanceMeters = distance
                saveWorkout()
            }
            // Saving treadmill figures also ends the service, which runs onDestroy.
            stopSelf()
        }
    }

    private val forceQuitReceiver = object : BroadcastReceiver() {
        // Shares its action with the broadcast sent from onTaskRemoved, so swiping the app away
        // stops the manager with true and stops the service.
        override fun onReceive(context: Context, intent: Intent) {
            val runTrackerManager = getRunTrackerManager()
            runTrackerManager.stop(true)
            stopSelf()
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Clean up when the app is swiped away from the task switcher
        val broadcastIntent = Intent("app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_FORCE_QUIT_RUN_TRACKER")
        // The broadcast is delivered asynchronously, so the force-quit receiver runs after this
        // method returns.
        sendBroadcast(broadcastIntent)

        super.onTaskRemoved(rootIntent)
    }
}
