/*
 * Navigation directions for leaving the profile screen. Each nested data class pairs a navigation
 * action id with a Bundle built from its string fields under fixed keys, and the companion offers
 * a settings action that takes no arguments. A caller hands an instance to a navigate call, and
 * the destination reads the same keys back.
 */
package life.ongo.android.app.fragments.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

class ProfileFragmentDirections {
  data class ActionProfileFragmentToProfileRunSummaryFragment(
    public val workoutId: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileFragment_to_profileRunSummaryFragment

    /**
     * The Bundle is built anew on each read. Its key must match the destination's argument name;
     * ProfileRunSummaryFragmentArgs.fromBundle reads exactly workoutId.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("workoutId", this.workoutId)
        return result
      }
  }

  data class ActionProfileFragmentToSessionSummaryFragment(
    public val sessionCompleteId: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileFragment_to_sessionSummaryFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("sessionCompleteId", this.sessionCompleteId)
        return result
      }
  }

  /**
   * Both values are stored as strings under their own field names, so the destination needs both
   * entityId and type.
   */
  data class ActionProfileFragmentToCommunityEntityDetailFragment(
    public val entityId: String,
    public val type: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileFragment_to_communityEntityDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("entityId", this.entityId)
        result.putString("type", this.type)
        return result
      }
  }

  public companion object {
    public fun actionProfileFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_settingsFragment)
  }
}
