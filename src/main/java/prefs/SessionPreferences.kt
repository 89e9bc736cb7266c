package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings as the managers read them: the API endpoint, first-launch and tip flags in
 * the plain "appPrefs", the signed-in user in the encrypted "auth", and the run tracker's spoken
 * cues in the encrypted "appPrefs".
 */
class SessionPreferences(private val context: Context) {

    /**
     * The API server the app talks to, as the landing screen's endpoint picker stored it; with
     * none stored, the local server on port 9000.
     */
    fun currentEndpoint(): String = appPrefs().getString("endpoint", null) ?: DEFAULT_ENDPOINT

    fun getEncryptedPreferences(name: String): SharedPreferences = EncryptedPreferences.get(context, name)

    val firstAppLaunch: Boolean
        get() = appPrefs().getBoolean("firstAppLaunch", true)

    /** The signed-in user, or null before the first login. */
    val userId: String?
        get() = getEncryptedPreferences("auth").getString("userId", null)

    /** Whether the run tracker says when a run starts, pauses and resumes. */
    fun isLoggingEnabled(): Boolean =
        getEncryptedPreferences("appPrefs").getBoolean("audioTtsStartPauseResume", true)

    /** Distance between spoken progress cues of the run tracker; 0 turns them off. */
    fun getDistanceThreshold(): Float = getEncryptedPreferences("appPrefs").getFloat("audioCueInterval", 1f)

    fun shouldShowQuestionTip(): Boolean = appPrefs().getBoolean("shouldShowQuestionTip", true)

    fun setShouldShowQuestionTip(show: Boolean) {
        appPrefs().edit().putBoolean("shouldShowQuestionTip", show).apply()
    }

    fun shouldShowSearchTip(): Boolean = appPrefs().getBoolean("shouldShowSearchTip", true)

    fun setShouldShowSearchTip(show: Boolean) {
        appPrefs().edit().putBoolean("shouldShowSearchTip", show).apply()
    }

    private fun appPrefs(): SharedPreferences = context.getSharedPreferences("appPrefs", Context.MODE_PRIVATE)

    companion object {
        private const val DEFAULT_ENDPOINT = "http://127.0.0.1:9000"
    }
}
