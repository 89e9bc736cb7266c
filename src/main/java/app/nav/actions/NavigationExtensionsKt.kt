package app.nav.actions

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import annotations.ExportedApi

@ExportedApi
fun NavDestination.hasDestination(destinationIds: Set<Int>): Boolean = hierarchy.any { it.id in destinationIds }

@ExportedApi
fun NavController.navigateUp(config: NavigationConfig): Boolean {
    val onBackPressedCompat = config.onBack
    val currentDestination = this.currentDestination
    // When onBack is set and the current destination lies under a top-level id, open it instead of
    // navigating up.
    return if (onBackPressedCompat != null &&
        currentDestination != null &&
        currentDestination.hasDestination(config.topLevelDestinationIds)
    ) {
        onBackPressedCompat.open()
        true
    } else {
        val openableLayout = config.openable
        // openable.onNavigateUp runs only if r() returns false.
        r() || (openableLayout != null && openableLayout.onNavigateUp())
    }
}

@ExportedApi
fun NavDestination.hasDestinationId(id: Int) = hierarchy.any { it.id == id }
