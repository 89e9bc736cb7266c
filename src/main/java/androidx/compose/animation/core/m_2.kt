package androidx.compose.animation.core

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The app's navigation helpers, kept under the name the code calls them by.
 */
object m_2 {

    /** The NavController of the host the fragment sits in. */
    @JvmStatic
    fun C(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    // Onboarding, payments and run tracker helpers

    /** Shows the title in the activity's action bar. */
    @JvmStatic
    fun k0(activity: AppCompatActivity?, context: Context, @StringRes titleRes: Int) {
        activity?.supportActionBar?.title = context.getString(titleRes)
    }
}
