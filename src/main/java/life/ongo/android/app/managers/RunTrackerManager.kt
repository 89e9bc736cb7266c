/*
 * Tracks a single run session by combining fused-location results, a java.util.Timer tick and an
 * optional ExoPlayer audio guide. It turns them into LiveData for the UI, spoken updates through
 * TextToSpeechManager, periodic autosaves and a final saved workout. A typical sequence is
 * setSessionMetaData and setRunType, then resume to start, pause and resume as needed, and finally
 * complete or stop. complete persists the run and queues sync for the Running run type; stop
 * autosaves or clears the run folder and resets all counters. Location fixes go into
 * currentSegment only while the state is Running, and each pause moves that segment into segments.
 * elapsedSeconds, distanceMeters and the segment lists are shared by the timer thread, the
 * location callback and the player callbacks, and publishStats reads them all to build a
 * RunTrackerPresenter.
 */
package life.ongo.android.app.managers

import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Timer
import java.util.UUID
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGCoordinate
import life.ongo.android.app.models.api.session.OGLocationDataPoint
import life.ongo.android.app.models.api.session.OGRunWorkoutData
import life.ongo.android.app.models.api.sync.OGSyncRecord
import life.ongo.android.app.models.local.run_tracker.AudioGuideRunner
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.models.local.run_tracker.RunTrackerTrackSessionMetaData
import life.ongo.android.app.repositories.OGRunWorkoutDataRepository
import life.ongo.android.app.utils.MediaSourceUtil
import life.ongo.android.app.utils.SingleEventLiveData
import life.ongo.android.app.utils.TextToSpeechManager
import life.ongo.android.app.utils.DurationFormatter
import life.ongo.android.app.utils.RunTrackerSaver
import life.ongo.android.app.utils.file.FileUtil
import life.ongo.android.app.utils.file.OGFolder
import life.ongo.android.app.utils.UnitMeasurementSystem
import logging.ErrorLogger
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import prefs.SessionPreferences

/**
 * Acts as both the fused-location callback and the ExoPlayer listener, which is why `this` is
 * passed to removeLocationUpdates and to addListener.
 */
class RunTrackerManager(
    val context: Context,
    val locationProviderClient: FusedLocationProviderClient,
    private val workoutRepository: OGRunWorkoutDataRepository,
    private val syncManager: OGSyncManager,
    private val runTrackerAutoSaveUtil: RunTrackerSaver,
    private val fileUtil: FileUtil,
    private val prefsUtil: SessionPreferences
) : LocationCallback(), Player.Listener {

    companion object {

        // turns "m:ss" or "h:mm:ss" into words for text-to-speech
        @JvmStatic
        fun toSpokenTime(time: String): String {
            // The number of colon-separated parts picks the wording: "5:07" gives "5 minutes, and
            // 7 seconds", "1:00" gives "1 minute", and "2:05:00" gives "2 hours, 5 minutes". Any
            // other shape, such as "--", is returned unchanged, while a non-numeric part makes
            // toInt throw NumberFormatException.
            val parts = time.split(":")
            val builder = StringBuilder()
            return when (parts.size) {
                2 -> {
                    val minutes = parts[0].toInt()
                    builder.append(if (minutes == 1) "$minutes minute" else "$minutes minutes")
                    val seconds = parts[1].toInt()
                    if (seconds > 0) {
                        builder.append(", and $seconds seconds")
                    }
                    builder.toString()
                }
                3 -> {
                    val hours = parts[0].toInt()
                    builder.append(if (hours > 1) "$hours hours" else "$hours hour")
                    builder.append(", ")
                    val minutes = parts[1].toInt()
                    builder.append(if (minutes > 1) "$minutes minutes" else "$minutes minute")
                    val seconds = parts[2].toInt()
                    if (seconds > 0) {
                        builder.append(", and $seconds seconds")
                    }
                    builder.toString()
                }
                else -> time
            }
        }
    }

    // -----------------------------------------------
    //  CONFIG
    // -----------------------------------------------
    private val locationIntervalMs = 1000L

    /**
     * Drives TickTask every second while running. pause, complete and stop cancel and null it
     * because a cancelled java.util.Timer cannot accept new tasks, so resume builds a new one
     * whenever this is null.
     */
    private var timer: Timer? = null
    /**
     * Created lazily by setTicking. tickRunnable calls publishStats once per post, and all three
     * are dropped when the audio guide ends or when complete or stop runs.
     */
    private var handler: Handler? = null
    private var tickRunnable: Runnable? = null

    /**
     * Exposed to Java as a plain field with no getter. It feeds the presenter, the goal
     * percentage, the autosave cadence and the saved run duration, and stop resets it to zero.
     */
    @JvmField
    var elapsedSeconds: Double = 0.0
    /**
     * Sum in meters of Location.distanceTo between consecutive fixes of the same segment.
     */
    var distanceMeters: Double = 0.0
    /**
     * Measured in the units returned by DurationFormatter.convertDistance, not meters, and
     * advanced by one threshold step per announcement.
     */
    private var lastAnnouncedMark: Float = 0f // distance mark announced so far

    /**
     * autoSaveCounter counts the saves already done, and a save happens once elapsedSeconds/15
     * exceeds it: first as soon as elapsedSeconds is above zero, then after 15, after 30, and so
     * on.
     */
    private val autoSaveIntervalSeconds = 15
    private var autoSaveCounter = 0

    /**
     * Points of the stretch being recorded now; segments holds earlier stretches closed by pause
     * or complete. Each point's seg field is the index its segment takes in segments.
     */
    var currentSegment: ArrayList<OGLocationDataPoint> = ArrayList()
    var segments: ArrayList<ArrayList<OGLocationDataPoint>> = ArrayList()
    /**
     * Updated on every fix, including while idle or paused.
     */
    var lastLocation: OGLocationDataPoint? = null

    var audioPlayer: ExoPlayer? = null
    /**
     * The property setter is renamed on the JVM because its default name would clash with the
     * explicit setSessionMetaData method, which has the same signature.
     */
    @set:JvmName("assignSessionMetaData")
    var sessionMetaData: RunTrackerTrackSessionMetaData? = null
    var state: RunTrackerState = RunTrackerState.Idle
    private var runType: RunTrackerRunType = RunTrackerRunType.None
    /**
     * audioGuideLiveData receives a RunTrackerPresenter from publishStats. audioGuideRunnerData
     * carries the player's duration, position and playing flag from setTicking and the player
     * callbacks.
     */
    val audioGuideLiveData = MutableLiveData<RunTrackerPresenter>()
    val audioGuideRunnerData = SingleEventLiveData<AudioGuideRunner>()

    val speechAnnouncer: TextToSpeechManager = TextToSpeechManager()
    /**
     * When true, no start, pause, resume or distance announcements are spoken. The first three
     * also need logging enabled in preferences; the distance one does not check it.
     */
    var suppressActivityLogs = false

    /**
     * Switching to Treadmill stops location updates and discards points not yet moved into
     * segments. Other run types only change the stored value.
     */
    fun setRunType(runType: RunTrackerRunType) {
        this.runType = runType

        if (runType == RunTrackerRunType.Treadmill) {
            locationProviderClient.removeLocationUpdates(this)
            currentSegment = ArrayList<OGLocationDataPoint>()
        }
    }

    /**
     * Ends the session without resetting counters, so the final presenter still carries the
     * totals, unlike stop, which clears everything.
     */
    fun complete() {
        state = RunTrackerState.Complete
        audioPlayer?.release()
        tickRunnable?.let { handler?.removeCallbacks(it) }

        tickRunnable = null
        handler = null

        timer?.cancel()
        timer = null

        locationProviderClient.removeLocationUpdates(this)

        // Only the Running run type closes the open segment and persists the workout; other run
        // types are just marked Complete.
        if (this.runType == RunTrackerRunType.Running) {
            if (currentSegment.isNotEmpty()) {
                segments.add(currentSegment)
                currentSegment = ArrayList()
            }
            saveWorkout()
        }

        // Published last so observers receive the Complete state.
        publishStats()
    }

    /**
     * Stops the audio guide and the Timer, then closes the open segment. Later fixes start a new
     * segment, so no distance is added across the pause gap.
     */
    fun pause() {
        if (!suppressActivityLogs && prefsUtil.isLoggingEnabled()) {
            speechAnnouncer.speak("Activity Paused");
        }

        state = RunTrackerState.Paused
        setTicking(false)
        timer?.cancel()
        timer = null

        if (currentSegment.isNotEmpty()) {
            segments.add(currentSegment)
            currentSegment = ArrayList()
        }
        publishStats()


    }

    fun resume() {
        // The spoken cue depends on the state before this call: Paused gives "Activity Resumed"
        // and Idle gives "Activity Started", while Running or Complete say nothing.
        if (state == RunTrackerState.Paused) {
            if (!suppressActivityLogs && prefsUtil.isLoggingEnabled()) {
                speechAnnouncer.speak("Activity Resumed");
            }
        }
        if (state == RunTrackerState.Idle) {
            if (!suppressActivityLogs && prefsUtil.isLoggingEnabled()) {
                speechAnnouncer.speak("Activity Started");
            }
        }
        state = RunTrackerState.Running
        this.sessionMetaData?.countDown = false
        setTicking(true)

        // the tick is for the timer => every 1s
        if (timer == null) {
            // First tick after 500 ms, then every 1000 ms, both derived from locationIntervalMs.
            timer = Timer()

            timer!!.schedule(
                TickTask(this),
                locationIntervalMs / 2,
                locationIntervalMs
            )
        }

        // immediate stats publish
        publishStats()
    }

    /**
     * Builds one presenter and uses it three ways: for an optional spoken distance and pace
     * update, for the LiveData post and for the periodic autosave.
     */
    fun publishStats() {
        val audioGuideRunner = buildPresenter()
        // Speak the status

        // Speaks the current distance and current pace
        val unit: UnitMeasurementSystem = DurationFormatter.unitSystem
        val currentDuration = DurationFormatter.formatDuration(audioGuideRunner.secondsElapsed)
        val currentDistance = DurationFormatter.convertDistance(audioGuideRunner.distanceTraveled).toDouble()
        val currentPace = DurationFormatter.calculatePace(
            audioGuideRunner.distanceTraveled,
            audioGuideRunner.secondsElapsed
        )
        // A zero threshold turns spoken distance updates off.
        val threshold = prefsUtil.getDistanceThreshold()

        if (threshold != 0f) {
            var nextMark = lastAnnouncedMark + threshold
            // The mark moves by at most one threshold per call, and only when the distance is
            // strictly past it. With threshold 0.5, last mark 0 and distance 0.62, nextMark is
            // 0.5, the update is spoken and the mark becomes 0.5. A jump to 1.3 is caught up over
            // the following calls.
            if (currentDistance - nextMark > 0) {
                lastAnnouncedMark = nextMark

                if (!suppressActivityLogs) {
                    // "Current" is used when more than half a unit has been covered since the last
                    // whole unit, and "Last" otherwise; for example, 2.7 gives "Current" and 2.3
                    // gives "Last".
                    val fractional = ((currentDistance - currentDistance.toInt()) > 0.50)
                    val mainMessage = (if (fractional) "Current " else "Last ") + DurationFormatter.unitLabel(false) + " pace:"

                    val distance = DecimalFormat("0.##")
                    distance.roundingMode = RoundingMode.DOWN
                    // RoundingMode.DOWN truncates to at most two decimals, so 1.279 is spoken as
                    // "1.27" and 3.0 as "3".
                    val roundedDistance = distance.format(currentDistance)

                    var message = "Distance: $roundedDistance ${DurationFormatter.unitLabel(true)}."
                    // When calculatePace returns "--", the spoken elapsed time takes the place of
                    // the pace part.
                    if (currentPace == "--") {
                        message = "Time: ${toSpokenTime(currentDuration)}. $message"
                    } else {
                        message += " $mainMessage ${toSpokenTime(currentPace)}. per ${DurationFormatter.unitLabel(false)}"
                    }
                    speechAnnouncer.speak(message);
                }
            }
        }

        // The timer ticks on its own thread, so the value is posted.
        audioGuideLiveData.postValue(audioGuideRunner)

        // save if we've reached autoSaveInterval
        if (elapsedSeconds / autoSaveIntervalSeconds > autoSaveCounter) {
            // Runs at most once per call, so when several 15-second steps have passed, the counter
            // catches up over later calls.
            ErrorLogger.log("Saving... (secs: ${elapsedSeconds}, autoSaveCounter: $autoSaveCounter)")
            runTrackerAutoSaveUtil.saveWorkout(audioGuideRunner)
            autoSaveCounter++
        }
    }

    /**
     * Converts every fix into a data point and keeps it as lastLocation, but adds it to the route
     * and distance only while Running.
     */
    override fun onLocationResult(locationResult: LocationResult) {
        val latest: Location = locationResult.lastLocation!!
        // Index the open segment will take in segments once it is closed.
        val segment = segments.size

        // parse to OGLocationDataPoint
        val loc = OGLocationDataPoint()
        loc.objectId = UUID.randomUUID().toString()
        loc.seg = segment
        loc.lat = latest.latitude
        loc.lng = latest.longitude
        loc.altitude = latest.altitude
        val zTime = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(latest.time),
            ZoneId.systemDefault()
        )
        loc.timestamp = zTime
        loc.ha = latest.accuracy.toDouble()
        // Vertical accuracy is read only from API 26; older devices reuse the horizontal accuracy.
        loc.va = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) latest.verticalAccuracyMeters.toDouble() else latest.accuracy.toDouble()
        lastLocation = loc

        // Only proceed if actually 'Running'
        if (state != RunTrackerState.Running) return

        // Index of the previous point, or -1 when the segment is empty.
        var listPos = currentSegment.lastIndex

        currentSegment.add(loc)

        // The first point of a segment has no predecessor, so it only triggers a stats publish and
        // adds no distance.
        if (currentSegment.size == 1) {
            publishStats()
        } else if (currentSegment.size >= 2 && listPos in currentSegment.indices) {
            var i = currentSegment[listPos]
            // Walks back from the previous point past any entries equal to the new point, using
            // OGLocationDataPoint equality, and measures from the first one that differs. With [A,
            // B] plus C it measures C to B.
            while (listPos > 0) {
                i = currentSegment[listPos]

                if (i != loc) {
                    break
                }
                listPos--
            }

            // compute distance from lastValid => loc
            val newDist = latest.distanceTo(i.toLocation()).toDouble()
            // distanceTo returns meters, matching distanceMeters.
            distanceMeters += newDist
        }
    }

    /**
     * Ends the session and resets every counter. save=true autosaves the current presenter first;
     * save=false deletes the RUN_TRACKER folder instead. Unlike complete, nothing goes to the
     * repository or to sync.
     */
    fun stop(save: Boolean) {
        if (save) {
            val audioGuideRunner = buildPresenter()
            runTrackerAutoSaveUtil.saveWorkout(audioGuideRunner)
        } else {
            fileUtil.clearFolder(OGFolder.RUN_TRACKER)
        }

        audioPlayer?.release()

        tickRunnable?.let { handler?.removeCallbacks(it) }
        tickRunnable = null
        handler = null

        // Stops any speech in progress and shuts down the speech engine.
        speechAnnouncer.tts.stop()
        speechAnnouncer.tts.shutdown()

        locationProviderClient.removeLocationUpdates(this)
        timer?.cancel()
        timer = null

        state = RunTrackerState.Idle
        // None is not Treadmill, so this only resets the run type. setSessionMetaData(null) only
        // clears the metadata and builds no player.
        setRunType(RunTrackerRunType.None)
        setSessionMetaData(null)
        elapsedSeconds = 0.0
        distanceMeters = 0.0
        lastAnnouncedMark = 0f
        autoSaveCounter = 0
        lastLocation = null
        currentSegment = ArrayList()
        segments.clear()
    }

    /**
     * Flattens all closed segments, in order, into one list and stores the run locally, then
     * queues and starts sync for it and clears the autosave folder. The open currentSegment is not
     * included, which is why complete closes it first.
     */
    fun saveWorkout() {
        // figure out type
        val startLatLng = segments.firstOrNull()?.firstOrNull()
        val date = startLatLng?.timestamp ?: ZonedDateTime.now()
        val stopLatLng = segments.lastOrNull()?.lastOrNull()

        val mutableList = ArrayList<OGLocationDataPoint>();

        for (segment in segments) {
            for (point in segment) {
                mutableList.add(point)
            }
        }

        // With both a first and a last recorded point the run is "og.outdoor"; otherwise it is
        // "og.indoor", and the start date has already fallen back to now.
        val type = if (startLatLng != null && stopLatLng != null) "og.outdoor" else "og.indoor"

        val run = OGRunWorkoutData()
        run.objectId = UUID.randomUUID().toString()
        run.type = type
        run.owner = OGUser.getCurrentUserId()
        run.communityId = OGCommunityManager.communityId
        run.sessionId = sessionMetaData?.sessionId
        run.sessionTitle = sessionMetaData?.sessionTitle
        run.trackId = sessionMetaData?.trackId
        run.trackTitle = sessionMetaData?.trackTitle
        run.sessionElementId = sessionMetaData?.elementId
        run.startDate = date

        if (startLatLng != null) {
            run.startLatLng = OGCoordinate(
                arrayListOf(
                    startLatLng.lat,
                    startLatLng.lng
                )
            )
        }

        if (stopLatLng != null) {
            run.stopLatLng = OGCoordinate(
                arrayListOf(
                    stopLatLng.lat,
                    stopLatLng.lng
                )
            )
        }

        run.runDistance = distanceMeters
        run.runDuration = elapsedSeconds
        run.locations = mutableList
        run.locationIds = mutableList.map { it.objectId }

        // The run is inserted before its sync record is built, and the record's localObjRef points
        // at the run's objectId.
        workoutRepository.insertWorkout(run)

        val syncRecord = OGSyncRecord.generateSyncRecord(run)
        syncRecord.localObjRef = run.objectId

        syncManager.addRecord(syncRecord)

        syncManager.startSync()

        fileUtil.clearFolder(OGFolder.RUN_TRACKER)
    }

    /**
     * Stores the metadata and builds a new ExoPlayer for the guide only when it has an audio URL;
     * null metadata just clears the field.
     */
    fun setSessionMetaData(metaData: RunTrackerTrackSessionMetaData?) {
        sessionMetaData = metaData

        metaData?.let {
            // only build exoplayer if there's an audio URL
            val url = metaData.audioUrl
            if (url != null) {
                val builder = ExoPlayer.Builder(context)

                val attrs = AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                    .build()

                // The true flag lets ExoPlayer handle audio focus for this speech audio.
                builder.setAudioAttributes(attrs, true)

                audioPlayer = builder.build()
                audioPlayer?.addListener(this)
                audioPlayer?.repeatMode = Player.REPEAT_MODE_OFF
                // The player is prepared but stays silent until setTicking(true) sets
                // playWhenReady.
                audioPlayer?.playWhenReady = false
                audioPlayer?.prepare()
                // Downloaded sessions use an HLS source; all others use a progressive source.
                val mediaSource = if (sessionMetaData?.isDownload == true) {
                    MediaSourceUtil.createHlsMediaSource(url)
                } else {
                    MediaSourceUtil.createProgressiveMediaSource(url)
                }
                audioPlayer?.setMediaSource(mediaSource)
            }
        }
    }

    /* AUDIO GUIDE */

    fun setTicking(enabled: Boolean) {
        // Toggle media player play()/pause()
        audioPlayer?.playWhenReady = enabled

        // The no-argument Handler binds to the calling thread's Looper, so the first setTicking
        // call must come from a thread that has one.
        if (handler == null) handler = Handler()
        if (tickRunnable == null) tickRunnable = Runnable {
            publishStats()
        }

        // Emits the guide's duration and position with the requested playing state; both player
        // values are null when there is no player.
        var audioGuideRunner = AudioGuideRunner(audioPlayer?.duration, audioPlayer?.currentPosition, enabled)
        audioGuideRunnerData.setValue(audioGuideRunner)

        tickRunnable?.let {
            if (enabled) {
                // A single delayed publishStats; the runnable does not post itself again.
                handler?.postDelayed(it, 1000)
            } else {
                handler?.removeCallbacks(it)
            }
        }
    }

    //  BUILD RUN TRACKER PRESENTER
    // -----------------------------------------------
    fun buildPresenter(): RunTrackerPresenter {
        // Without metadata or a goal, the label is empty and the percentage is -1.
        val str = sessionMetaData?.goal?.goalLabel() ?: ""
        val percentage = sessionMetaData?.goal?.goalPercentage(elapsedSeconds.toInt(), distanceMeters) ?: -1

        return RunTrackerPresenter(
            state,
            runType,
            segments,
            currentSegment,
            elapsedSeconds,
            distanceMeters,
            sessionMetaData?.sessionId ?: "",
            sessionMetaData?.elementId ?: "",
            str,
            percentage,
            sessionMetaData
        )
    }

    /**
     * Replays the action for the current state, and Idle does nothing. Calling it while Paused
     * speaks "Activity Paused" again when logging is on.
     */
    fun dispatchState() {
        when (this.state) {
            RunTrackerState.Running -> {
                resume()
            }
            RunTrackerState.Paused -> {
                pause()
            }
            RunTrackerState.Complete -> {
                publishStats()
            }
            else -> {

            }
        }
    }

    /**
     * Forwards ExoPlayer's playing flag together with the current duration and position.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        var audioGuideRunner = AudioGuideRunner(audioPlayer?.duration, audioPlayer?.currentPosition, isPlaying)
        audioGuideRunnerData.setValue(audioGuideRunner)
    }

    /**
     * When the guide reaches its end, the tick handler and runnable are dropped and a stopped
     * state is emitted. The next setTicking call recreates them.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            tickRunnable?.let { handler?.removeCallbacks(it) }

            handler = null
            tickRunnable = null

            var audioGuideRunner = AudioGuideRunner(audioPlayer?.duration, audioPlayer?.currentPosition, false)
            audioGuideRunnerData.setValue(audioGuideRunner)
        }
    }

    /**
     * The remaining player events have no effect on tracking or the audio guide, so these
     * overrides are empty.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onCues(cues: MutableList<Cue>) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    /**
     * Left empty as well; only the individual callbacks above are used.
     */
    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }
}
