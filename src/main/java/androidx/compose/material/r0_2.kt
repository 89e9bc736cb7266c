package androidx.compose.material

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * The app's navigation guard, kept under the name the code calls it by.
 */
object r0_2 {

    /** Navigates only when the current destination has the action, so a double tap goes once. */
    @JvmStatic
    fun j(navController: NavController, directions: NavDirections) {
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }
}
