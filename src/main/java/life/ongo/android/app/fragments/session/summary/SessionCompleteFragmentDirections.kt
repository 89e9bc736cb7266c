/*
 * Describes the navigation action from the session-complete screen to the progress media screen;
 * the private constructor leaves the nested action class as the only usable part.
 */
package life.ongo.android.app.fragments.session.summary

import android.os.Bundle
import androidx.navigation.NavDirections
import app.ongo.client.android.R

class SessionCompleteFragmentDirections private constructor() {
  data class ActionSessionCompleteFragmentToSessionSummaryProgressMediaFragment(
    val sourceUrl: String?,
    val sourceType: String?
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_sessionCompleteFragment_to_sessionSummaryProgressMediaFragment

    override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, and putString keeps null values under their keys.
        val result = Bundle()
        result.putString("sourceUrl", this.sourceUrl)
        result.putString("sourceType", this.sourceType)
        return result
      }
  }

  companion object
}
