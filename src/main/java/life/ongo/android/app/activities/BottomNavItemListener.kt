/*
 * Bottom navigation handler that keeps the back stack rooted at destinationId. Any item other than
 * home navigates to the destination whose id equals the menu item id.
 */
package life.ongo.android.app.activities

import android.view.MenuItem
import androidx.navigation.navOptions
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavItemListener(private val activity: OGActivity, private val destinationId: Int) :
    BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        activity.run {
            if (item.itemId == R.id.home) {
                navController.popBackStack(destinationId, false)
            } else {
                // popUpTo without inclusive keeps destinationId and drops everything above it, so
                // repeated tab switches do not pile up entries.
                val navOptions = navOptions {
                    popUpTo(destinationId)
                }
                navController.navigate(item.itemId, null, navOptions)
            }
        }
        return true
    }
}
