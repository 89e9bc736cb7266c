/*
 * Navigation directions from the download settings screen to the downloaded-session overview. The
 * data class holds the arguments and builds a new Bundle each time arguments is read. sessionArgs
 * is the factory for it and passes its parameters to the constructor in a different order.
 */
package life.ongo.android.app.fragments.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import java.io.Serializable
import life.ongo.android.app.models.api.session.OGSession

class DownloadSettingsFragmentDirections private constructor() {
  data class ActionDownloadSettingsFragmentToDownloadSessionOverviewFragment(
    val sessionId: String,
    val isSingle: Boolean,
    val isDownloaded: Boolean,
    val premium: String,
    val isExpert: Boolean,
    val session: OGSession?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_downloadSettingsFragment_to_downloadSessionOverviewFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("sessionId", this.sessionId)
        result.putBoolean("isSingle", this.isSingle)
        result.putBoolean("isDownloaded", this.isDownloaded)
        result.putString("premium", this.premium)
        result.putBoolean("isExpert", this.isExpert)
        // The session is stored as Parcelable if OGSession implements Parcelable, otherwise as
        // Serializable. If it implements neither, no "session" entry is written. The test is on
        // the class, not on the value, so a null session still produces a null entry.
        if (Parcelable::class.java.isAssignableFrom(OGSession::class.java)) {
          result.putParcelable("session", this.session as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OGSession::class.java)) {
          result.putSerializable("session", this.session as Serializable?)
        }
        return result
      }
  }

  companion object {
    /** The preview of a downloaded session; a missing id is passed as "". */
    fun sessionArgs(
      sessionId: String?,
      premium: String,
      session: OGSession?,
      isSingle: Boolean,
      isDownloaded: Boolean,
      isExpert: Boolean
    ): NavDirections = ActionDownloadSettingsFragmentToDownloadSessionOverviewFragment(
      sessionId.orEmpty(), isSingle, isDownloaded, premium, isExpert, session
    )
  }
}
