package androidx.compose.material

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * The app's network module: the component hands it to the Retrofit factory. Also the app's
 * navigation guard. Kept under the name the code calls them by.
 */
class r0_2 {
    companion object {
        /** Navigates only when the current destination has the action, so a double tap goes once. */
        @JvmStatic
        fun j(navController: NavController, directions: NavDirections) {
            if (navController.currentDestination?.getAction(directions.actionId) != null) {
                navController.navigate(directions)
            }
        }
    }
}
