/*
 * A click finds the navigation controller above the clicked view and opens the goal screen from
 * it; the view must sit inside a NavHost.
 */
package life.ongo.android.app.adapters.profile.holder

import android.view.View
import androidx.navigation.Navigation
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

/**
 * Opens the goal editor.
 */
class ProfileGoalClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        Navigation.findNavController(view).navigate(R.id.profileGoalFragment)
    }
}
