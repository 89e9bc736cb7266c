package navigationui

import android.os.Bundle
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.AppBarConfiguration

/**
 * Shows the destination's label as the toolbar title, and an up arrow on every destination that
 * is not top level.
 */
class ToolbarDestinationListener(
    private val toolbar: Toolbar,
    private val configuration: AppBarConfiguration
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        destination.label?.let { toolbar.title = it }
        toolbar.navigationIcon = if (configuration.topLevelDestinations.contains(destination.id)) {
            null
        } else {
            DrawerArrowDrawable(toolbar.context).apply { progress = 1f }
        }
    }
}
