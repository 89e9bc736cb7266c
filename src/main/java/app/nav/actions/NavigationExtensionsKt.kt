package app.nav.actions

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.ui.AppBarConfiguration as NavigationConfig
import annotations.ExportedApi

@ExportedApi
fun NavDestination.hasDestination(destinationIds: Set<Int>): Boolean = hierarchy.any { it.id in destinationIds }

@ExportedApi
fun NavController.navigateUp(config: NavigationConfig): Boolean {
    val onBackPressedCompat = config.openableLayout
    val currentDestination = this.currentDestination
    // When an openable layout is set and the current destination lies under a top-level id, open
    // it instead of navigating up.
    return if (onBackPressedCompat != null &&
        currentDestination != null &&
        currentDestination.hasDestination(config.topLevelDestinations)
    ) {
        onBackPressedCompat.open()
        true
    } else {
        val openableLayout = config.fallbackOnNavigateUpListener
        // The fallback's onNavigateUp runs only if navigateUp() returns false.
        navigateUp() || (openableLayout != null && openableLayout.onNavigateUp())
    }
}

@ExportedApi
fun NavDestination.hasDestinationId(id: Int) = hierarchy.any { it.id == id }
