/*
 * Wraps an Android TextToSpeech engine and builds the spoken text for session elements.
 * Construction starts the engine, which reports back asynchronously through onInit. onInit sets US
 * English, picks a voice and only then sets ready. speak ignores every call until ready is set.
 * The chosen voice is stored in the companion, so later instances reuse it instead of searching
 * again. describe does not depend on the engine at all.
 */
package life.ongo.android.app.utils

import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import androidx.compose.material.t1_2
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.api.session.OGElement
import logging.ErrorLogger
import org.threeten.bp.Duration
import java.util.Locale

class TextToSpeechManager : TextToSpeech.OnInitListener {

    companion object {
        /**
         * Shared by all instances. Once a voice is found, onInit in later instances applies it
         * without searching.
         */
        private var preferredVoice: Voice? = null

        // Builds the text spoken for a session element, or null if it has no title
        fun describe(element: OGElement): String? {
            // Element types not listed here, and elements without a title, produce null.
            when (element.type) {
                "og.stopwatch",
                "og.activity",
                "og.counter" -> {
                    // A title of "Warm up" with description "Walk slowly" gives "Warm up. Walk
                    // slowly.". With a blank description the result is "Warm up. " with a trailing
                    // space.
                    element.title?.let { t ->
                        var result = "$t. "
                        element.description?.let { d ->
                            if (d.isNotBlank()) {
                                result += "$d."
                            }
                        }
                        return result
                    }
                }

                "og.countdown" -> {
                    // A missing duration counts as zero seconds. That leaves the time text empty,
                    // so a titled element yields "title for ".
                    val totalDuration = Duration.ofSeconds(element.content?.duration?.toLong() ?: 0)
                    val totalHours = totalDuration.toHours()
                    val totalMinutes = totalDuration.toMinutes()
                    var formattedTime = ""
                    // From one hour up, only whole hours are spoken and leftover minutes and
                    // seconds are dropped. For example, 5400 seconds gives "1", then the t1_2.r
                    // text for 1 and "hour", then a period.
                    if (totalHours > 0) {
                        formattedTime = "$totalHours ${t1_2.r(totalHours, "hour")}."
                    } else {
                        if (totalMinutes > 0) {
                            formattedTime = "$totalMinutes ${t1_2.r(totalMinutes, "minute")}"
                        }

                        // For 95 seconds, totalMinutes is 1 and remainingSeconds is 35. The time
                        // text is therefore the minute part, then " and ", then the second part.
                        val remainingSeconds = totalDuration.seconds - (totalMinutes * 60)
                        if (remainingSeconds > 0) {
                            val secondsText = "$remainingSeconds ${t1_2.r(
                                remainingSeconds,
                                "second"
                            )}"
                            formattedTime = formattedTime + if (totalMinutes > 0) " and $secondsText" else secondsText
                        }
                    }
                    // Without a title the computed time text is discarded and the function returns
                    // null.
                    element.title?.let {
                        return "$it for $formattedTime"
                    }
                }

                else -> {}
            }
            return null
        }
    }

    /**
     * The engine is bound to the Google TTS package, and initialization finishes later in onInit.
     */
    val tts = TextToSpeech(OGApplication.appContext, this, "com.google.android.tts")
    var ready = false
        private set

    val textToSpeech: TextToSpeech
        get() = tts
    val isReady: Boolean
        get() = ready

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val languageResult = tts.setLanguage(Locale.US)
            // If US English is unavailable, ready stays false, so speak never produces sound from
            // this instance.
            if (languageResult == TextToSpeech.LANG_MISSING_DATA || languageResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                ErrorLogger.logError("TTS English not supported")
            } else {
                preferredVoice?.let {
                    tts.setVoice(it)
                } ?: run {
                    // Only US-locale voices of high or very high quality are considered, split by
                    // whether they need a network connection.
                    val offlineVoice = tts.voices.firstOrNull { voice ->
                        voice.locale == Locale.US &&
                                !voice.isNetworkConnectionRequired &&
                                (voice.quality == Voice.QUALITY_HIGH ||
                                        voice.quality == Voice.QUALITY_VERY_HIGH)
                    }
                    val onlineVoice = tts.voices.firstOrNull { voice ->
                        voice.locale == Locale.US &&
                                voice.isNetworkConnectionRequired &&
                                (voice.quality == Voice.QUALITY_HIGH ||
                                        voice.quality == Voice.QUALITY_VERY_HIGH)
                    }
                    // A network voice is preferred over an offline one. If neither exists, the
                    // engine's default voice stays in use and nothing is stored.
                    preferredVoice = onlineVoice ?: offlineVoice
                    preferredVoice?.let { tts.setVoice(it) }
                }
                ready = true
            }
        } else {
            // A failed initialization also leaves ready false.
            ErrorLogger.logError("TTS failed to initialize")
        }
    }

    fun speak(text: String) {
        if (ready) {
            // QUEUE_FLUSH discards anything currently being spoken or queued, so each call
            // interrupts the previous one.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "")
        }
    }

}
