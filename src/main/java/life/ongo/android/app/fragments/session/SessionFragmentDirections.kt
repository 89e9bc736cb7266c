/*
 * Describes two navigation actions out of the session screen, each pairing a destination action id
 * with a Bundle of string arguments. Callers use the companion factories, which return the action
 * typed as NavDirections; the navigation component then reads actionId and arguments. The private
 * constructor leaves the outer class as a namespace only.
 */
package life.ongo.android.app.fragments.session

import android.os.Bundle
import androidx.navigation.NavDirections

import app.ongo.client.android.R

class SessionFragmentDirections private constructor() {
  data class ActionSessionFragmentToSessionCompleteFragment(
    val sessionCompleteId: String,
    val sessionId: String?,
    val sessionTitle: String?
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_sessionFragment_to_sessionCompleteFragment

    override val arguments: Bundle
      get() {
      // A new Bundle is built on every read, and the nullable sessionId and sessionTitle are
      // stored as null entries rather than left out.
      val result = Bundle()
      result.putString("sessionCompleteId", this.sessionCompleteId)
      result.putString("sessionId", this.sessionId)
      result.putString("sessionTitle", this.sessionTitle)
      return result
    }
  }

  data class ActionSessionFragmentToActivityElementInfoFragment(
    val templateId: String,
    val title: String,
    val description: String,
    val activityTitle: String,
    val infoResourceType: String?,
    val infoImageUrl: String?,
    val infoVideoUrl: String?,
    val infoLocalUrl: String?,
    val infoVideoThumbnailUrl: String?
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_sessionFragment_to_activityElementInfoFragment

    override val arguments: Bundle
      get() {
      // All nine keys are always written; empty info fields become null entries, so the receiving
      // screen finds each key even when it has no value.
      val result = Bundle()
      result.putString("templateId", this.templateId)
      result.putString("title", this.title)
      result.putString("description", this.description)
      result.putString("activityTitle", this.activityTitle)
      result.putString("infoResourceType", this.infoResourceType)
      result.putString("infoImageUrl", this.infoImageUrl)
      result.putString("infoVideoUrl", this.infoVideoUrl)
      result.putString("infoLocalUrl", this.infoLocalUrl)
      result.putString("infoVideoThumbnailUrl", this.infoVideoThumbnailUrl)
      return result
    }
  }

  companion object {
    fun actionSessionFragmentToSessionCompleteFragment(
      sessionCompleteId: String,
      sessionId: String?,
      sessionTitle: String?
    ): NavDirections = ActionSessionFragmentToSessionCompleteFragment(sessionCompleteId, sessionId, sessionTitle)

    /**
     * Arguments pass straight through in order: the four non-null strings and the five nullable
     * info fields map one to one onto the action's properties.
     */
    fun actionSessionFragmentToActivityElementInfoFragment(
      templateId: String,
      title: String,
      description: String,
      activityTitle: String,
      infoResourceType: String?,
      infoImageUrl: String?,
      infoVideoUrl: String?,
      infoLocalUrl: String?,
      infoVideoThumbnailUrl: String?
    ): NavDirections = ActionSessionFragmentToActivityElementInfoFragment(
      templateId, title, description, activityTitle, infoResourceType, infoImageUrl, infoVideoUrl,
      infoLocalUrl, infoVideoThumbnailUrl
    )
  }
}
