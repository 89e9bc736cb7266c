package androidx.compose.material

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * The app's network module: the component hands it to the Retrofit factory. Kept under the name
 * the code calls it by, with the app's navigation helper.
 */
class r0_2 {
    companion object {
        /**
         * Navigates unless the current destination has no such action, as after a double tap
         * that already left the screen.
         */
        @JvmStatic
        fun j(navController: NavController, directions: NavDirections) {
            val current = navController.currentDestination ?: return
            if (current.getAction(directions.actionId) != null || navController.graph.findNode(directions.actionId) != null) {
                navController.navigate(directions)
            }
        }
    }
}
