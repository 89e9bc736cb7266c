/*
 * Keeps a bottom navigation view's checked item in step with the nav controller. On each
 * destination change it walks the whole menu and checks every item whose id matches the
 * destination or one of its enclosing graphs. The view is held weakly, so the listener removes
 * itself on the first change after the view is gone.
 */
package navigationui

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.ref.WeakReference

/**
 * Checks the bottom navigation item of the tab the shown destination belongs to. Once the view is
 * gone it stops listening.
 */
class BottomNavDestinationListener(
    private val viewReference: WeakReference<BottomNavigationView>,
    private val navController: NavController
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Removal happens on the next destination change, not at the moment the view is collected.
        val view = viewReference.get()
        if (view == null) {
            navController.removeOnDestinationChangedListener(this)
            return
        }
        val menu = view.menu
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)
            // hierarchy holds the destination and each graph around it, so a nested screen checks
            // its tab's item.
            if (destination.hierarchy.any { it.id == item.itemId }) {
                item.isChecked = true
            }
        }
    }
}
