package prefs

import android.app.ActivityThread
import android.content.Context
import android.content.SharedPreferences
import org.threeten.bp.ZonedDateTime

/**
 * The app's preference stores by name: plain ones ("appPrefs", "community", "appUsage") and
 * encrypted ones ("auth", and the encrypted "appPrefs"). Reached from anywhere through the
 * running application.
 */
class CommunityPrefs {

    fun getPreferences(name: String): SharedPreferences = plain(name)

    fun getPrefs(name: String): SharedPreferences = plain(name)

    fun sharedPrefs(name: String): SharedPreferences = plain(name)

    fun getEncryptedPreferences(name: String): SharedPreferences =
        EncryptedPreferences.get(appContext(), name)

    fun getServicePrefs(name: String): SharedPreferences = getEncryptedPreferences(name)

    /** Ids of the community objects the user reported; the lists put them last or leave them out. */
    fun hiddenObjectIds(): Set<String> =
        plain("community").getStringSet("hiddenObjectIds", null) ?: emptySet()

    fun getHiddenEntityIds(): Set<String> = hiddenObjectIds()

    var hasAcceptedPrayerShareConsent: Boolean
        get() = plain("community").getBoolean("hasAcceptedPrayerShareConsent", false)
        set(value) = plain("community").edit().putBoolean("hasAcceptedPrayerShareConsent", value).apply()

    var hasAcceptedPrayerReporterIdentityReveal: Boolean
        get() = plain("community").getBoolean("hasAcceptedPrayerReporterIdentityReveal", false)
        set(value) = plain("community").edit().putBoolean("hasAcceptedPrayerReporterIdentityReveal", value).apply()

    /** Keeps the signed-in account in the encrypted "auth" store. */
    fun saveCredentials(email: String?, password: String?, token: String?, userId: String) {
        getEncryptedPreferences("auth").edit()
            .putString("email", email)
            .putString("password", password)
            .putString("token", token)
            .putString("userId", userId)
            .apply()
    }

    /** When the user last asked to be asked later for a rating. */
    fun saveAskLaterTime(time: ZonedDateTime) {
        plain("appUsage").edit().putLong("askLaterTime", time.toInstant().toEpochMilli()).apply()
    }

    fun onCommunityShare() = onContentPosted()

    companion object {
        /** The plain store of that name. */
        fun getPreferences(name: String): SharedPreferences = plain(name)

        /** Counts the posts, questions, comments and answers the user made. */
        fun onContentPosted() {
            val usage = plain("appUsage")
            usage.edit().putInt("contentPostedCount", usage.getInt("contentPostedCount", 0) + 1).apply()
        }

        private fun plain(name: String): SharedPreferences =
            appContext().getSharedPreferences(name, Context.MODE_PRIVATE)

        private fun appContext(): Context = ActivityThread.currentApplication()
    }
}
